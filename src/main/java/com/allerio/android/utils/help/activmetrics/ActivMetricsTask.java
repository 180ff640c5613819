/*
 * On a worker thread, builds a JSON report of the visitor id and activity type and posts it to the
 * active config's ActivMetrics URL, but only while Navigation's reporting flag is on.
 */
package com.allerio.android.utils.help.activmetrics;

import android.os.AsyncTask;

import com.allerio.android.AlleRioApplication;
import com.allerio.android.utils.intents.Navigation;
import com.ixnelio.android.db.datastore.DataStoreSingleton;
import com.ixnelio.android.net.providers.NetworkDownloader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports a visitor's activity to ActivMetrics, while reporting is enabled.
 */
public class ActivMetricsTask extends AsyncTask<Void, Void, Void> {

	private final String mVisitorId;
	private final int mActivityType;

	public ActivMetricsTask(String visitorId, int activityType) {
		mVisitorId = visitorId;
		mActivityType = activityType;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// The flag is read when the task runs, not when it is made, so if reporting is disabled in
		// between, nothing is sent.
		if (Navigation.isActivMetricsReportingEnabled()) {
			AlleRioApplication app = AlleRioApplication.getAppContext();
			try {
				String report = new JSONObject().put("visitor", mVisitorId).put("activity", mActivityType).toString();
				new NetworkDownloader(app, null).post(DataStoreSingleton.getInstance(app).getConfig(app, false).getActivMetricsUrl(), report);
			} catch (JSONException e) {
				// doInBackground cannot throw checked exceptions, so the JSONException is rethrown
				// unchecked.
				throw new IllegalStateException(e);
			}
		}
		return null;
	}
}
