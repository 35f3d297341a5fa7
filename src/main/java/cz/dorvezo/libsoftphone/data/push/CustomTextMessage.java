/*
 * Push message variant whose notification and optional badge requests are filled in from native
 * code through the private constructor.
 */
package cz.dorvezo.libsoftphone.data.push;

import cz.dorvezo.ali.JNI;

import java.util.Optional;

public class CustomTextMessage implements MessageVariant
{

	@JNI
	private CustomTextMessage()
	{

	}

	@JNI
	private NotificationRequest notification;

	@JNI
	private BadgeRequest badge;

	public NotificationRequest getNotification()
	{
		return notification;
	}

	public Optional<BadgeRequest> getBadge()
	{
		return Optional.ofNullable(badge);
	}
}
