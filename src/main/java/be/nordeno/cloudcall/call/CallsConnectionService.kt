/*
 * Softphone telecom connection service whose only addition is a debug log on creation.
 */
package be.nordeno.cloudcall.call

import be.nordeno.cloudcall.log.Logger
import cz.dorvezo.libsoftphone.telecom.ConnectionService

class CallsConnectionService : ConnectionService() {

    override fun onCreate() {
        super.onCreate()
        Logger.d("onCreate")
    }
}
