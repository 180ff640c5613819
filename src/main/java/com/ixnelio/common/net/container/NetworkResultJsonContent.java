/*
 * Holds a backend response's status code and its parsed body, and treats any 2xx status as
 * success.
 */
package com.ixnelio.common.net.container;

import com.ixnelio.common.platform.json.IJsonObject;

/**
 * The outcome of a request to the backend: its HTTP status (0 when none came) and its JSON body.
 */
public class NetworkResultJsonContent {

	private final int mStatusCode;
	private final IJsonObject mJsonObject;

	public NetworkResultJsonContent(int statusCode, IJsonObject jsonObject) {
		mStatusCode = statusCode;
		mJsonObject = jsonObject;
	}

	public boolean isSuccesful() {
		// The range is 200 to 299 inclusive, so a status of 0 for no response, or a 304, counts as
		// failure.
		return mStatusCode >= 200 && mStatusCode < 300;
	}

	public IJsonObject getJsonObject() {
		return mJsonObject;
	}
}
