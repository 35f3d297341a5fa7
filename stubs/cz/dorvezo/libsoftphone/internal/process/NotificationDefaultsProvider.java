// Stand-in for the native softphone SDK (its process keeper: services kept in the foreground): the
// id and channel of the SDK's foreground notification.
package cz.dorvezo.libsoftphone.internal.process;

interface NotificationDefaultsProvider {
    int getNotificationId();

    String getChannelId();

    String getChannelName();
}
