package com.ixnelio.android.db.config;

/** The app's widgets (screens), as analytics names them. */
public enum GenieWidget { DASHBOARD, SURVEYS }
