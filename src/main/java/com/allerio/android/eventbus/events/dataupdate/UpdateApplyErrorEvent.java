package com.allerio.android.eventbus.events.dataupdate;

/** Applying a downloaded update failed. */
public class UpdateApplyErrorEvent {
}
