// Stand-in for the native softphone SDK (its push data, filled by the native layer): how prominent
// a push notification is.
package cz.dorvezo.libsoftphone.data.push;

public enum NotificationRequestPriority {
    Low, Normal, High
}
