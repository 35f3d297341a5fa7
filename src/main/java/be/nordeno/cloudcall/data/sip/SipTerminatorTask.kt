/*
 * Drives the softphone library's shutdown as a singleton task and publishes its progress as a
 * flow. Starting emits true before the base task runs. On completion the library instance is
 * deinitialized, then false is emitted and the global terminated flag is set, both on the main
 * dispatcher.
 */
package be.nordeno.cloudcall.data.sip

import android.content.Context

import be.nordeno.cloudcall.di.Main
import be.nordeno.cloudcall.util.Flags

import cz.dorvezo.libsoftphone.Instance
import cz.dorvezo.libsoftphone.support.TerminateTask

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@Singleton
class SipTerminatorTask @Inject constructor(
    @Main dispatcher: CoroutineDispatcher,
    @ApplicationContext private val context: Context
) : TerminateTask() {

    private val scope = CoroutineScope(dispatcher)

    /**
     * With no replay or buffer, subscribers that join later miss earlier values.
     */
    private val _terminating = MutableSharedFlow<Boolean>()
    val terminating: SharedFlow<Boolean> = _terminating.asSharedFlow()

    override fun execute() {
        scope.launch {
            _terminating.emit(true)
        }

        super.execute()
    }

    override fun onTerminated() {
        Instance.deinit()

        scope.launch {
            _terminating.emit(false)

            Flags.isTerminated = true
        }
    }

}
