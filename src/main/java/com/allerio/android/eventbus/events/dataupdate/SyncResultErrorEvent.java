package com.allerio.android.eventbus.events.dataupdate;

/** A data download failed. */
public class SyncResultErrorEvent {
}
