/*
 * Registers itself on the bus when constructed, so from then on every ToastNotificationEvent is
 * shown as a short toast on the main thread, using the application context. It also tracks at most
 * one blocking progress dialog.
 */
package com.allerio.android.utils.managers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.allerio.android.AlleRioApplication;
import com.allerio.android.eventbus.events.notification.ToastNotificationEvent;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Shows the notifications posted on the bus, and the blocking progress bar.
 */
@Singleton
public class UserNotificationManager {

	public enum ToastType { INFO }

	private ProgressDialog mProgressDialog;

	@Inject
	public UserNotificationManager(EventBus eventBus) {
		eventBus.register(this);
	}

	public void onEventMainThread(ToastNotificationEvent event) {
		Toast.makeText(AlleRioApplication.getAppContext(), event.getMessage(), Toast.LENGTH_SHORT).show();
	}

	public synchronized void showBlockingProgressBar(Activity activity) {
		// Any dialog already shown is dismissed first, so a second call replaces the first rather
		// than stacking on it. The new dialog is indeterminate and cannot be cancelled by the
		// user.
		hideBlockingProgressBar();
		mProgressDialog = ProgressDialog.show(activity, null, "Updating…", true, false);
	}

	public synchronized void hideBlockingProgressBar() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}
}
