// Stand-in for the native softphone SDK (its push data, filled by the native layer): a chat message
// notification.
package cz.dorvezo.libsoftphone.data.push;

public class MessagingNotification {
}
