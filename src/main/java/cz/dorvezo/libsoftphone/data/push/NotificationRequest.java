package cz.dorvezo.libsoftphone.data.push;

import cz.dorvezo.ali.JNI;

import java.util.Optional;

/**
 * Defines the content of a notification.
 */
public class NotificationRequest
{
	/**
	 * Instances come only from native code, which fills the private fields directly.
	 */
	@JNI
	private NotificationRequest()
	{
	}

	@JNI
	private ActionRequest action;
	@JNI
	private String from;
	@JNI
	private String message;
	@JNI
	private String subTitle;
	@JNI
	private String title;
	@JNI
	private NotificationRequestPriority priority;

	/**
	 * @return Notification title or Optional.empty if not defined.
	 */
	public Optional<String> getTitle()
	{
		return Optional.ofNullable(title);
	}

	/**
	 * @return Notification sub-title or Optional.empty if not defined.
	 */
	public Optional<String> getSubTitle()
	{
		return Optional.ofNullable(subTitle);
	}

	/**
	 * @return Notification message or Optional.empty if not defined.
	 */
	public Optional<String> getMessage()
	{
		return Optional.ofNullable(message);
	}

	/**
	 * @return The sender of the notification
	 */
	public String getFrom()
	{
		// Returned as stored, without the Optional used for the title, subtitle and message.
		return from;
	}

	/**
	 * @return Action associated with this notification or Optional.empty if not defined.
	 */
	public Optional<ActionRequest> getAction()
	{
		return Optional.ofNullable(action);
	}

	/**
	 * @return Priority of this notification.
	 */
	public NotificationRequestPriority getPriority()
	{
		// Also returned as stored; the value is whatever native code set.
		return priority;
	}
}
