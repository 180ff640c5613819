/*
 * Holds the ActivMetrics reporting switch, which is false until set. It is volatile so that a
 * change made on one thread is seen by ActivMetricsTask's worker thread.
 */
package com.allerio.android.utils.intents;

public final class Navigation {

	private static volatile boolean sActivMetricsReportingEnabled;

	public static void setActivMetricsReportingEnabled(boolean enabled) {
		sActivMetricsReportingEnabled = enabled;
	}

	public static boolean isActivMetricsReportingEnabled() {
		return sActivMetricsReportingEnabled;
	}
}
