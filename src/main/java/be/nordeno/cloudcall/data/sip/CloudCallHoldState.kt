/*
 * Three hold states for a call, with NONE meaning no hold is in effect.
 */
package be.nordeno.cloudcall.data.sip

enum class CloudCallHoldState {
    NONE,
    LOCAL_HOLD,
    REMOTE_HOLD,
}
