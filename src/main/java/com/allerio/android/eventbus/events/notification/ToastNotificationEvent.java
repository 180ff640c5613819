/*
 * Pairs a message with a ToastType. When the event is posted on the bus, UserNotificationManager
 * shows the message as a short toast without reading the type.
 */
package com.allerio.android.eventbus.events.notification;

import com.allerio.android.utils.managers.UserNotificationManager.ToastType;

/** A message to show the user as a toast. */
public class ToastNotificationEvent {

	private final String mMessage;
	private final ToastType mType;

	public ToastNotificationEvent(String message, ToastType type) {
		mMessage = message;
		mType = type;
	}

	public String getMessage() {
		return mMessage;
	}

	public ToastType getType() {
		return mType;
	}
}
