package com.allerio.android.eventbus.events.dataupdate;

/** Data initialisation has started. */
public class InitStartEvent {
}
