/*
 * An IntentService base class that records, per subclass, whether an instance exists, and that
 * sets a cancel flag when a local broadcast of its cancel action arrives. Subclasses are expected
 * to poll mCancelled while they work. onCreate registers the receiver and onDestroy removes it.
 */
package com.ixnelio.android.services;

import android.app.IntentService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.allerio.android.utils.Log;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A sync service that is running from its creation to its destruction, and that a local
 * broadcast of its cancel action cancels.
 */
public abstract class CancellableSyncService extends IntentService {

	/**
	 * Keyed by class, so each subclass is tracked on its own; a concurrent set because isRunning
	 * may be called from other threads.
	 */
	private static final Set<Class<?>> RUNNING = ConcurrentHashMap.newKeySet();

	private final String mCancelAction;
	/**
	 * volatile because the receiver sets it on the main thread while the work reads it on the
	 * worker thread.
	 */
	protected volatile boolean mCancelled;

	private final BroadcastReceiver mCancelReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.warn("^ " + getClass().getSimpleName() + ": cancelled");
			mCancelled = true;
		}
	};

	protected CancellableSyncService(String name, String cancelAction) {
		super(name);
		mCancelAction = cancelAction;
	}

	protected static boolean isRunning(Class<? extends CancellableSyncService> service) {
		return RUNNING.contains(service);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		RUNNING.add(getClass());
		// Registered in onCreate, so a cancel broadcast is heard for the service's whole lifetime.
		LocalBroadcastManager.getInstance(this).registerReceiver(mCancelReceiver, new IntentFilter(mCancelAction));
	}

	@Override
	public void onDestroy() {
		// The receiver is removed and the class leaves RUNNING before the base class tears down.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mCancelReceiver);
		RUNNING.remove(getClass());
		super.onDestroy();
	}
}
