/*
 * Keeps process-wide boolean switches as plain mutable companion fields that any code can read and
 * write. Each flag starts from the default shown here whenever the process starts.
 */
package be.nordeno.cloudcall.util

/**
 * Class for singleton flags.
 */
class Flags {

    companion object {
        var isHelpdeskDebug: Boolean = false
        var isPlayEnabled: Boolean = false
        var isAiAssistantEnabled: Boolean = false
        var isSubscriptionChanged: Boolean = true
        var isSoftphoneUnregistering: Boolean = true
        var isAppStarted: Boolean = false
        var isTerminated = false
        var isPhonebookEmpty: Boolean = true
        var isPickupCall: Boolean = false
        var isSelfSelectedAudioRoute: Boolean = false
    }
}
