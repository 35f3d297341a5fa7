package be.nordeno.cloudcall.main.ui.fragments
