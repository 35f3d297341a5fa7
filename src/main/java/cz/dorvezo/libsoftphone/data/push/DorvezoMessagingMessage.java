/*
 * Push message variant filled from native code, carrying optional notification and badge requests
 * plus a messaging notification.
 */
package cz.dorvezo.libsoftphone.data.push;

import cz.dorvezo.ali.JNI;

import java.util.Optional;

public class DorvezoMessagingMessage implements MessageVariant
{
	@JNI
	private DorvezoMessagingMessage() {}

	@JNI
	private NotificationRequest notification;

	@JNI
	private BadgeRequest badge;

	@JNI
	private MessagingNotification messagingNotification;

	public Optional<NotificationRequest> getNotification()
	{
		return Optional.ofNullable(notification);
	}

	public Optional<BadgeRequest> getBadge()
	{
		return Optional.ofNullable(badge);
	}

	/**
	 * Returned directly, not wrapped in Optional like the other getters.
	 */
	public MessagingNotification getMessagingNotification()
	{
		return messagingNotification;
	}
}
