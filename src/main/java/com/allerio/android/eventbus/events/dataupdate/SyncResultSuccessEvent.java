package com.allerio.android.eventbus.events.dataupdate;

/** A data download has finished. */
public class SyncResultSuccessEvent {
}
