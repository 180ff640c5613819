package com.allerio.android.eventbus.events.dataupdate;

/** A downloaded update has been applied. */
public class UpdateApplySuccessEvent {
}
