package com.allerio.android.eventbus.events;

/** The active app (event) has changed. */
public class AppChangedEvent {
}
