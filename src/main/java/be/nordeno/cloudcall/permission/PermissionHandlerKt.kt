package be.nordeno.cloudcall.permission
