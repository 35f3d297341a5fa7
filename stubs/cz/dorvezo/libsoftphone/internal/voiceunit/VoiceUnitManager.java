// Stand-in for the native softphone SDK (its voice unit, the Java side of the audio engine): the
// base of the voice unit's managers, which the native engine drives.
package cz.dorvezo.libsoftphone.internal.voiceunit;

import cz.dorvezo.ali.Log;

public abstract class VoiceUnitManager {
    public static final Log LOG = new Log("VoiceUnit");
}
