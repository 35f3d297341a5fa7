/*
 * Chooses the ringtone for a call event from the ringtone preference rather than from the event
 * itself.
 */
package be.nordeno.cloudcall.data.sip

import android.media.RingtoneManager

import be.nordeno.cloudcall.util.ext.getFileDescriptor

import cz.dorvezo.ali.AndroidUtil
import cz.dorvezo.libsoftphone.event.CallEvent
import cz.dorvezo.libsoftphone.support.Listeners

class RingtoneListeners(
    private val manager: SoftphoneSipManager
) : Listeners() {
    override fun getRingtone(event: CallEvent): Any? {
        // An empty preference yields the system default ringtone URI, which Android may return as
        // null; otherwise getFileDescriptor resolves the stored value, so the two branches return
        // different types, hence Any?.
        return if (manager.preferenceService.ringTone.isEmpty()) {
            RingtoneManager.getActualDefaultRingtoneUri(AndroidUtil.getApplicationContext(), RingtoneManager.TYPE_RINGTONE)
        } else {
            manager.context.getFileDescriptor(manager.preferenceService.ringTone)
        }
    }
}
