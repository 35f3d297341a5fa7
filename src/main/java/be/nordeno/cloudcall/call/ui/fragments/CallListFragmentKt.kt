package be.nordeno.cloudcall.call.ui.fragments
