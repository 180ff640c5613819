/*
 * Shows the names of the primary config's proofer apps in a plain list. Tapping one sets the
 * matching data instance active, posts AppChangedEvent and starts initialising that app's data at
 * the backend's current version; the base class then opens home.
 */
package com.allerio.android.activities.others;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.allerio.android.activities.base.GenieBaseActivity;
import com.allerio.android.eventbus.events.AppChangedEvent;
import com.ixnelio.android.db.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the apps the config names for proofing; the one chosen becomes the active app and its
 * data is initialised.
 */
public class ProoferAppSelection extends GenieBaseActivity implements AdapterView.OnItemClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<String> names = new ArrayList<String>();
		for (AppConfig app : getDataStore().getPrimaryConfig(this, false).getProoferApps()) {
			names.add(app.getName());
		}
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		list.setOnItemClickListener(this);
		setContentView(list);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row position is shifted by one: the first row, position 0, selects data instance 1.
		getDataStore().setActiveDataInstance(position + 1);
		mEventBus.post(new AppChangedEvent());
		initialiseData(this, null);
	}
}
