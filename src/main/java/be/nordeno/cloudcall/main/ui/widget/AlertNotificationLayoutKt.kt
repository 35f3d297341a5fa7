package be.nordeno.cloudcall.main.ui.widget
