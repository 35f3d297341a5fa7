/*
 * Singleton holder of the current call redirection: which call is being transferred, blind or
 * attended, and which call is queued to join a conference. beginTransfer and beginAttTransfer
 * record the call and mode through setRedirect, which also pushes a true/false flag to
 * callTransferringFlow. cancelRedirection, checkAndCancelTransfer and completeTransfer reset the
 * mode to NONE and callId to null. completeTransfer and setCallToAdd emit from coroutines launched
 * on the injected dispatcher, so those emissions arrive after the call returns.
 */
package be.nordeno.cloudcall.data.sip

import be.nordeno.cloudcall.di.Default
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@Singleton
class CallRedirection @Inject constructor(@Default dispatcher: CoroutineDispatcher) {

    private val scope = CoroutineScope(dispatcher)
    private var redirectMode = Redirection.NONE

    var callId: String? = null
        private set

    var callToAddId: String? = null
        private set

    private val _callTransferringFlow = MutableStateFlow(false)
    val callTransferringFlow: StateFlow<Boolean> = _callTransferringFlow.asStateFlow()

    @Suppress("MemberVisibilityCanBePrivate")
    val isTransferring: Boolean
        get() = redirectMode === Redirection.TRANSFER

    val isAttTransferring: Boolean
        get() = redirectMode === Redirection.ATT_TRANSFER

    private val _startConfFlow = MutableStateFlow<String?>(null)
    val startConfFlow: StateFlow<String?> = _startConfFlow.asStateFlow()

    /**
     * Has no replay or buffer, so a completion emitted while nothing collects is dropped; with
     * collectors, emit suspends until they receive it, which is why it runs inside launch.
     */
    private val _transferCompleteFlow = MutableSharedFlow<Boolean>()
    val transferCompleteFlow: SharedFlow<Boolean> = _transferCompleteFlow.asSharedFlow()

    /**
     * Resets only when the given id matches the call under transfer; any other id leaves the state
     * unchanged.
     */
    fun checkAndCancelTransfer(callId: String) {
        if (callId == this.callId) {
            cancelRedirection()
        }
    }

    fun cancelRedirection() {
        setToDefault()
    }

    fun completeTransfer() {
        setToDefault()
        scope.launch {
            _transferCompleteFlow.emit(true)
        }
    }

    fun beginTransfer(callId: String) {
        setRedirect(callId, Redirection.TRANSFER)
    }

    fun beginAttTransfer(callId: String) {
        setRedirect(callId, Redirection.ATT_TRANSFER)
    }

    /**
     * callToAddId changes at once, but startConfFlow updates later in the launched coroutine;
     * passing emitChange false skips the flow entirely.
     */
    fun setCallToAdd(callId: String?, emitChange: Boolean = true) {
        if (emitChange) {
            scope.launch {
                _startConfFlow.emit(callId)
            }
        }
        callToAddId = callId
    }

    private fun setToDefault() {
        setRedirect(null, Redirection.NONE)
    }

    private fun setRedirect(callId: String?, redirection: Redirection) {
        _callTransferringFlow.update { redirection === Redirection.TRANSFER || redirection === Redirection.ATT_TRANSFER }
        this.callId = callId
        redirectMode = redirection
    }

    enum class Redirection {
        NONE,
        TRANSFER,
        ATT_TRANSFER
    }
}
