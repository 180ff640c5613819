/*
 * Gson fills these fields from the JSON by field name, and nested classes mirror nested JSON
 * objects. The fields have no setters, so values come only from the JSON. A key missing from the
 * JSON leaves null, false or 0.
 */
package com.ixnelio.android.db.config;

import android.content.Context;
import android.content.Intent;

import com.ixnelio.android.db.config.features.ActionsAllowed;
import com.ixnelio.android.db.config.misc.Label;

import java.util.List;
import java.util.Map;

/**
 * The app's configuration, read by Gson from the packaged config.json.
 */
public class AppConfig {

	private String name;
	private long namespace;
	private boolean secureApp;
	private boolean secureFavourites;
	private String baseUrl;
	private String activMetricsUrl;
	private String cmsUsername;
	private String cmsPassword;
	private Artwork artwork;
	private WidgetConfig homeWidget;
	private FeatureConfig featureConfig;
	/**
	 * Keyed by the names of the Label constants.
	 */
	private Map<String, String> labels;
	/**
	 * Datastore copies one of these entries over the primary's top-level keys to make a proofer
	 * app's config.
	 */
	private List<AppConfig> prooferApps;

	public String getName() {
		return name;
	}

	public long getNamespace() {
		return namespace;
	}

	public boolean isSecureApp() {
		return secureApp;
	}

	public boolean isSecureFavourites() {
		return secureFavourites;
	}

	/** The backend's base URL, ending in '/'. */
	public String getBaseUrl() {
		return baseUrl;
	}

	public String getActivMetricsUrl() {
		return activMetricsUrl;
	}

	public String getCmsUsername() {
		return cmsUsername;
	}

	public String getCmsPassword() {
		return cmsPassword;
	}

	public Artwork getArtwork() {
		return artwork;
	}

	public WidgetConfig getHomeWidget() {
		return homeWidget;
	}

	public FeatureConfig getFeatureConfig() {
		return featureConfig;
	}

	public String getLabel(Label label) {
		// The JSON key has to match the constant's name exactly, for example
		// SURVEY_PERMISSION_DENIED. A missing key gives null, and a config with no labels object
		// throws NullPointerException.
		return labels.get(label.name());
	}

	/** The apps a proofer build may switch to: a name, and what they change of this config. */
	public List<AppConfig> getProoferApps() {
		return prooferApps;
	}

	public static class Artwork {
		private String loadingScreenUrl;
		private String loadingScreenLongUrl;

		/** The loading screen for a long screen when there is one; one image serves every scale. */
		public String getLoadingScreenUrl(float scale, boolean isLong) {
			// Gives loadingScreenLongUrl only when isLong is true and that URL is configured;
			// otherwise gives loadingScreenUrl.
			return isLong && loadingScreenLongUrl != null ? loadingScreenLongUrl : loadingScreenUrl;
		}
	}

	public static class WidgetConfig {
		private String title;
		private String activity;
		private String advertUrl;

		public String getTitle() {
			return title;
		}

		public String getAdvertUrl() {
			return advertUrl;
		}

		public Intent getHomeActivityIntent(Context context) {
			// activity must be a full class name within this app's package, because setClassName
			// takes the package from context.
			return new Intent().setClassName(context, activity);
		}
	}

	public static class FeatureConfig {
		private MyEventFeatures myEventFeatures;

		public MyEventFeatures getMyEventFeatures() {
			return myEventFeatures;
		}
	}

	public static class MyEventFeatures {
		private ActionsAllowed allowedActions;

		public ActionsAllowed getAllowedActions() {
			return allowedActions;
		}
	}
}
