/*
 * Supplies the object graph's shared objects from the Application: its context, the default
 * SharedPreferences, one Datastore made here, the active app's config read from that Datastore,
 * and one EventBus. The @Named values and the injects list must agree with the keys and INJECTS in
 * AlleRioModule$$ModuleAdapter.
 */
package com.allerio.android;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixnelio.android.db.config.AppConfig;
import com.ixnelio.android.db.datastore.Datastore;
import com.ixnelio.android.repository.SurveyRepository;
import com.ixnelio.android.security.VisitorLoginManager;
import com.ixnelio.android.services.UpdatesManager;

import dagger.Module;
import dagger.Provides;
import de.greenrobot.event.EventBus;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * The app's object graph. Its adapter, AlleRioModule$$ModuleAdapter, is kept in the source as
 * Dagger's compiler would write it.
 */
@Module(injects = { VisitorLoginManager.class, UpdatesManager.class, SurveyRepository.class, Datastore.class, EventBus.class })
public class AlleRioModule {

	private final Application mApplication;
	private final Datastore mDatastore;

	public AlleRioModule(Application application) {
		mApplication = application;
		// Made once per module, so every graph request for Datastore returns this instance.
		mDatastore = new Datastore(application);
	}

	@Provides @Named("appContext") Context provideAppContext() {
		return mApplication;
	}

	@Provides @Named("defaultPrefs") SharedPreferences provideDefaultPrefs() {
		return PreferenceManager.getDefaultSharedPreferences(mApplication);
	}

	@Provides Datastore provideDatastore() {
		return mDatastore;
	}

	/** The config of the active app. */
	@Provides AppConfig provideAppConfig() {
		// Called on each request; the result is not kept here.
		return mDatastore.getConfig(mApplication, false);
	}

	@Provides @Singleton EventBus provideEventBus() {
		return new EventBus();
	}
}
