/*
 * Turns one presence XML document into a presence update for the entity named by the tuple's id.
 */
package be.nordeno.cloudcall.data.sip

import be.nordeno.cloudcall.domain.models.Presence
import be.nordeno.cloudcall.domain.models.PresenceState

import cz.dorvezo.ali.Xml

class SubscriptionPresenceHandler(
    private val xml: Xml,
    private val manager: SoftphoneSipManager
) {
    suspend fun handle() {
        val tuple = xml.getChild("tuple")

        // Without a tuple or an id attribute, nothing is stored or emitted.
        val presenceEntity = tuple?.getAttribute("id")

        if (presenceEntity != null) {
            // Spaces are removed and a missing note becomes an empty string before
            // PresenceState.from, e.g. "In call" becomes "Incall".
            val noteText = xml.getChildValue("note")
                ?.replace(" ", "")
                ?: ""

            val presenceState = PresenceState.from(noteText)
            // The repository is updated before the flow emits, so collectors that read it see the
            // new state.
            manager.subscriptionRepository.setPresenceState(presenceEntity, presenceState)

            manager._presenceFlow.emit(
                Presence(
                    presenceEntity,
                    presenceState
                )
            )
        }
    }
}
