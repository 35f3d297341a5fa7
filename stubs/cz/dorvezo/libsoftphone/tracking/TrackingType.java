// Stand-in for the native softphone SDK (its Java layer): kinds of tracking data.
package cz.dorvezo.libsoftphone.tracking;

public enum TrackingType {
    Event
}
