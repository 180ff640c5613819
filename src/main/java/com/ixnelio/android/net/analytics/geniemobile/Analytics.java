/*
 * Builds a JSON event on the calling thread and posts it to the backend's "analytics" path on the
 * shared background pool. Each notify method names the event and its name/value pairs.
 */
package com.ixnelio.android.net.analytics.geniemobile;

import android.content.Context;
import android.os.AsyncTask;

import com.ixnelio.android.db.config.GenieWidget;
import com.ixnelio.android.net.providers.NetworkDownloader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts the app's analytics events to the backend, off the calling thread.
 */
public final class Analytics {

	public static void notifyAppOpened(Context context, boolean isFirstRun) {
		post(context, "appOpened", "firstRun", isFirstRun);
	}

	public static void notifyWidgetOpen(Context context, GenieWidget widget) {
		post(context, "widgetOpen", "widget", widget.name());
	}

	public static void notifySurveyOpened(Context context, String widget, Long surveyId) {
		post(context, "surveyOpened", "widget", widget, "survey", surveyId);
	}

	public static void notifyLoginStateChange(Context context, boolean isLoggedIn) {
		post(context, "loginStateChange", "loggedIn", isLoggedIn);
	}

	private static void post(Context context, String event, Object... namesAndValues) {
		final JSONObject json = new JSONObject();
		try {
			json.put("event", event);
			// namesAndValues alternates names and values, so i steps by 2. notifySurveyOpened, for
			// example, gives {"event":"surveyOpened","widget":..., "survey":...}. An odd count
			// would read past the end of the array.
			for (int i = 0; i < namesAndValues.length; i += 2) {
				json.put((String) namesAndValues[i], namesAndValues[i + 1]);
			}
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		// Created on the calling thread, so the base URL comes from the config that is active when
		// the event is raised.
		final NetworkDownloader net = new NetworkDownloader(context, null);
		AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
			public void run() {
				// The result is ignored; NetworkDownloader only logs failures.
				net.post("analytics", json.toString());
			}
		});
	}
}
