package com.ixnelio.android.db.config.misc;

/** The texts the config gives, under these names. */
public enum Label { FAVOURITES_DISABLED, FAVOURITES_SECURED, SURVEY_PERMISSION_DENIED }
