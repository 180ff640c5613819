/*
 * Starts a task on AsyncTask.THREAD_POOL_EXECUTOR instead of the serial default executor, passing
 * the given parameters through.
 */
package com.allerio.android.utils.help;

import android.os.AsyncTask;

public final class AsyncTaskUtils {

	/**
	 * Runs the task on the thread pool, so tasks started together run side by side.
	 */
	@SafeVarargs
	public static <P> void execute(AsyncTask<P, ?, ?> task, P... params) {
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
	}
}
