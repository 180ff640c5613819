/*
 * Sends GET and POST requests to the backend over HttpURLConnection and wraps each result with its
 * status and the parsed JSON. Every failure becomes a result instead of an exception: status and
 * null content for an HTTP error, status 0 for an I/O or parse failure.
 */
package com.ixnelio.android.net.providers;

import android.content.Context;

import com.allerio.android.utils.Log;
import com.ixnelio.android.db.datastore.DataStoreSingleton;
import com.ixnelio.android.platform.json.AndroidJsonObject;
import com.ixnelio.common.db.entityfactory.GenieEntity;
import com.ixnelio.common.net.container.NetworkResultJsonContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Requests to the backend, made with the given auth string (none when null). Paths are relative
 * to the configured base URL; absolute URLs are taken as they are.
 */
public class NetworkDownloader {

	private final String mBaseUrl;
	private final String mAuth;

	public NetworkDownloader(Context context, String auth) {
		// The base URL is fixed here, so switching the active app later doesn't change where this
		// instance sends requests.
		mBaseUrl = DataStoreSingleton.getInstance(context).getConfig(context, false).getBaseUrl();
		mAuth = auth;
	}

	public NetworkResultJsonContent getEntity(GenieEntity entity, long id) {
		// For example, an entity named "surveys" with id 5 gives the path "entities/surveys/5".
		return get("entities/" + entity.entityName + "/" + id);
	}

	public NetworkResultJsonContent get(String path) {
		return request("GET", path, null);
	}

	public NetworkResultJsonContent post(String path, String body) {
		return request("POST", path, body);
	}

	private NetworkResultJsonContent request(String method, String path, String body) {
		try {
			// Like the image loader, an absolute path replaces the base URL and a relative one is
			// resolved against it.
			HttpURLConnection connection = (HttpURLConnection) new URL(new URL(mBaseUrl), path).openConnection();
			connection.setRequestMethod(method);
			if (mAuth != null) {
				connection.setRequestProperty("Authorization", "Basic " + mAuth);
			}
			if (body != null) {
				// setDoOutput has to come before getOutputStream, or the request can't carry a
				// body.
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/json");
				try (OutputStream out = connection.getOutputStream()) {
					out.write(body.getBytes(StandardCharsets.UTF_8));
				}
			}
			int status = connection.getResponseCode();
			// Any status of 300 or higher is returned with null content and the body is never
			// read; redirects are not followed here as data.
			if (status >= 300) {
				Log.warn("^ NETWORK: " + method + " " + path + " answered " + status);
				return new NetworkResultJsonContent(status, null);
			}
			ByteArrayOutputStream content = new ByteArrayOutputStream();
			try (InputStream in = connection.getInputStream()) {
				in.transferTo(content);
			}
			// The body has to be a single JSON object; an array or plain text raises JSONException
			// and leads to the status-0 result below.
			return new NetworkResultJsonContent(status, new AndroidJsonObject(new JSONObject(content.toString("UTF-8"))));
		} catch (IOException | JSONException e) {
			Log.warn("^ NETWORK: " + method + " " + path + " failed: " + e);
			// Status 0 stands for "no HTTP answer", so callers can tell it apart from an HTTP
			// error.
			return new NetworkResultJsonContent(0, null);
		}
	}
}
