/*
 * Fetches a bitmap on a shared background pool and hands it to the main thread to set on an
 * ImageView. The constructor fixes the base URL that relative image URLs are resolved against. The
 * view's tag ties a request to its view: callers set the tag to the URL before calling
 * displayImage.
 */
package com.ixnelio.android.db.caching.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.allerio.android.utils.Log;
import com.ixnelio.android.db.datastore.DataStoreSingleton;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads images off the UI thread and shows them.
 */
@Deprecated
public class GenieImageLoader {

	private final String mBaseUrl;

	/** Relative image URLs are resolved against baseUrl, or the backend's when it is empty. */
	public GenieImageLoader(Context context, String baseUrl) {
		// The backend's URL comes from the config of the app that is active at construction time.
		mBaseUrl = TextUtils.isEmpty(baseUrl) ? DataStoreSingleton.getInstance(context).getConfig(context, false).getBaseUrl() : baseUrl;
	}

	/** Shows the image if the view's tag is still that URL when it has arrived. */
	public void displayImage(final String url, final ImageView view) {
		AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
			public void run() {
				// An absolute url replaces the base entirely; a relative one is resolved against
				// the base, as with links in a page.
				try (InputStream in = new URL(new URL(mBaseUrl), url).openStream()) {
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					// An ImageView may be changed only on the main thread, so the result is posted
					// to the main looper.
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						public void run() {
							// The tag check drops a late image when the view has been reused for
							// another URL in the meantime; a null bitmap, from data that won't
							// decode, leaves the view as it is.
							if (bitmap != null && url.equals(view.getTag())) {
								view.setImageBitmap(bitmap);
							}
						}
					});
				} catch (IOException e) {
					// A failed download is only logged, and the view keeps whatever image it
					// already has.
					Log.warn("^ IMAGELOADER: " + url + ": " + e);
				}
			}
		});
	}
}
