/*
 * Collects a username and password and, on a worker thread, posts an empty JSON body to the
 * backend's login endpoint with an auth string built from them. On success it stores the
 * credentials with the returned visitor record, reports the login and finishes with RESULT_OK. The
 * base class's lockout check is turned off for this screen.
 */
package com.allerio.android.activities.others;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.allerio.android.R;
import com.allerio.android.activities.base.GenieBaseActivity;
import com.allerio.android.utils.help.AsyncTaskUtils;
import com.google.gson.Gson;
import com.ixnelio.android.net.analytics.geniemobile.Analytics;
import com.ixnelio.android.net.container.LoginCredentials;
import com.ixnelio.android.net.container.gson.entities.VisitorGsonModel;
import com.ixnelio.android.net.providers.NetworkDownloader;
import com.ixnelio.android.security.VisitorLoginManager;
import com.ixnelio.common.net.container.NetworkResultJsonContent;

/**
 * Visitor login: the backend answers the visitor's record for a right username and password.
 */
public class LoginActivity extends GenieBaseActivity implements View.OnClickListener {

	@Override
	protected boolean shouldMakeLockoutCheck() {
		// This is where the lockout check leads.
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		findViewById(R.id.login).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Only the username is trimmed: "  bob " becomes "bob", while a password made of spaces
		// counts as filled in and is sent unchanged.
		final String username = ((EditText) findViewById(R.id.username)).getText().toString().trim();
		final String password = ((EditText) findViewById(R.id.password)).getText().toString();
		if (username.isEmpty() || password.isEmpty()) {
			Toast.makeText(this, R.string.login_fields_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		final VisitorLoginManager visitorLoginManager = VisitorLoginManager.instance();
		// The auth string is made before the task starts and is held by this downloader, so the
		// request carries these credentials.
		final NetworkDownloader net = new NetworkDownloader(this, visitorLoginManager.getAuthString(new LoginCredentials(username, password)));
		AsyncTaskUtils.execute(new AsyncTask<Void, Void, NetworkResultJsonContent>() {
			@Override
			protected NetworkResultJsonContent doInBackground(Void... params) {
				return net.post("login", "{}");
			}

			@Override
			protected void onPostExecute(NetworkResultJsonContent result) {
				if (!result.isSuccesful()) {
					Toast.makeText(LoginActivity.this, R.string.login_failed, Toast.LENGTH_SHORT).show();
					return;
				}
				VisitorGsonModel visitor = new Gson().fromJson(result.getJsonObject().toString(), VisitorGsonModel.class);
				visitorLoginManager.setVisitorCredentials(new LoginCredentials(username, password, visitor));
				Analytics.notifyLoginStateChange(LoginActivity.this, true);
				setResult(RESULT_OK);
				finish();
			}
		});
	}
}
