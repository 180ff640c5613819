/*
 * Passes every argument unchanged to SimpleAdapter, which binds each map's values under the keys
 * in from to the views whose ids are in to.
 */
package com.allerio.android.adapters.other;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * The rows of a surveys list.
 */
public class SurveysAdapter extends SimpleAdapter {

	public SurveysAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
	}
}
