package com.allerio.android.eventbus.events.dataupdate;

/** The backend has no newer data version. */
public class DataUpToDateEvent {
}
