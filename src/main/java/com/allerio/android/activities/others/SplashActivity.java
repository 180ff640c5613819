/*
 * Shows a full-screen splash image while two background tasks run. One task fetches the app entity
 * for the current namespace and stores its JSON in the application context. The other opens or
 * upgrades the local database, prepares caches, and holds the splash for at least one second when
 * a database already exists. When the database task finishes, its onPostExecute picks the next
 * step from mHasDB and the dev-build and proofer flags read in onCreate: packaged data
 * initialisation, proofer app selection, or the home screen followed by a live data sync, metrics
 * and an optional update check.
 */
package com.allerio.android.activities.others;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;

import com.allerio.android.AlleRioApplication;
import com.allerio.android.R;
import com.allerio.android.activities.base.GenieBaseActivity;
import com.allerio.android.utils.Log;
import com.allerio.android.utils.help.AsyncTaskUtils;
import com.allerio.android.utils.help.activmetrics.ActivMetricsTask;
import com.allerio.android.utils.intents.Navigation;
import com.ixnelio.android.db.access.GenieConnectDatabase;
import com.ixnelio.android.db.caching.PersistentStringCache;
import com.ixnelio.android.db.caching.imageloader.GenieImageLoader;
import com.ixnelio.android.db.config.GenieWidget;
import com.ixnelio.android.db.datastore.DataStoreSingleton;
import com.ixnelio.android.db.datastore.Datastore;
import com.ixnelio.android.db.datastore.acl.Acl;
import com.ixnelio.android.net.analytics.geniemobile.Analytics;
import com.ixnelio.android.net.container.LoginCredentials;
import com.ixnelio.android.net.providers.NetworkDownloader;
import com.ixnelio.android.net.providers.NetworkUtils;
import com.ixnelio.android.prefs.GlobalPreferences;
import com.ixnelio.android.prefs.PreferencesManager;
import com.ixnelio.android.security.CmsLoginManager;
import com.ixnelio.android.security.VisitorLoginManager;
import com.ixnelio.android.services.ServiceManager;
import com.ixnelio.common.db.entityfactory.GenieEntity;
import com.ixnelio.common.net.container.NetworkResultJsonContent;
import com.ixnelio.common.platform.json.IJsonObject;

public class SplashActivity extends GenieBaseActivity {
	
    /**
     * Read from global preferences in onCreate; after a normal start it decides, with the
     * secure-app rule, whether updates are checked.
     */
    private boolean mAutoUpdate;
    private boolean mIsFirstRun;
    private boolean mIsProofer;
    /**
     * Written on the background thread by InitialiseAppTask and read in its onPostExecute; it is
     * true when the database needs no create or upgrade, or when a non-zero data instance is
     * active.
     */
    private boolean mHasDB;
    private boolean mIsDevBuild;
    /**
     * Minimum splash time in milliseconds, applied only when mHasDB is true.
     */
    private final int SPLASH_DURATION = 1000;
    private Datastore mDataStore = null;
    
    /**
     * Does nothing, so Back cannot leave the splash while initialisation is running.
     */
    public void onBackPressed() {
        return;
    }

    /**
     * Returns false so this screen opts out of the lockout check the base activity asks about.
     */
    @Override
	protected boolean shouldMakeLockoutCheck() {
		return false;
	}
    
    /** Called when the activity is first created. */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Covers status + action bars
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mDataStore = DataStoreSingleton.getInstance(this);
        
        setContentView(R.layout.activity_splash);
        
        // Get some global preferences
        GlobalPreferences prefs = PreferencesManager.getGlobalPreferences(this);
        mAutoUpdate = prefs.isAutoUpdateEnabled();
        mIsFirstRun = prefs.isFirstRun();

        mIsProofer  = AlleRioApplication.getBuildInfo().isProoferAvailable();
        mIsDevBuild = AlleRioApplication.getBuildInfo().isDevModeEnabled();
        
        @SuppressWarnings("deprecation")
		GenieImageLoader imageLoader = new GenieImageLoader(this, "");

        
        // The bundled splash drawable is set first, so an image is visible before any configured
        // artwork has loaded over it.
        final ImageView iv = (ImageView)findViewById(R.id.artwork);
        iv.setImageResource(R.drawable.custom_splash);

        float scale = getResources().getDisplayMetrics().density;
        boolean lng = getDeviceInfo().isScreenLong();
        
        // Load the configured loading screen artwork over the default splash, if there is one
		String url = getDataStore().getPrimaryConfig(this,false).getArtwork().getLoadingScreenUrl(scale,lng);
		if (! TextUtils.isEmpty(url)) {
			iv.setTag(url);
			imageLoader.displayImage(url, iv);
		}
       
        // Notify we're appOpened
        Analytics.notifyAppOpened(this, mIsFirstRun);
        
        // Do any feature database preparation
        AsyncTaskUtils.execute(new InitialiseAppEntityFeatures());
        
        // Initialise the databases
        AsyncTaskUtils.execute(new InitialiseAppTask(), true);
    }
    
    /**
     * Fetches the APP entity for the config namespace using the CMS user's auth string, then on
     * the UI thread stores its JSON object in the application context; a failed result or a null
     * JSON object leaves the stored features unchanged.
     */
    class InitialiseAppEntityFeatures extends AsyncTask<Void, Void, NetworkResultJsonContent> {
    	/**
    	 * Passed to getCMSUserAuthString as the caller tag.
    	 */
    	static final String TASK_TAG = "InitialiseAppEntityFeatures";
    	protected void onPreExecute() {
    		Log.debug("^ InitialiseAppEntityFeatures: Initialise the App EntityFeatures!!");
    	}
    	 
		@Override
		protected NetworkResultJsonContent doInBackground(Void... params) {
			long currentNamespace = getConfig().getNamespace();
			CmsLoginManager cmsLogin = CmsLoginManager.getCurrentCmsLoginManager(SplashActivity.this);
			NetworkDownloader net = new NetworkDownloader(SplashActivity.this,cmsLogin.getCMSUserAuthString(TASK_TAG));
			return net.getEntity(GenieEntity.APP,currentNamespace);
		}
		
		@Override
		protected void onPostExecute(NetworkResultJsonContent networkResult) {

			Log.debug("^ InitialiseAppEntityFeatures: Saving App Entity contents");
			
			if (networkResult.isSuccesful() == true ){
				IJsonObject doc = networkResult.getJsonObject();
	        	if(doc != null)
	        		AlleRioApplication.getAppContext().setAppEntityFeatures(doc);
	        }

			Log.debug("^ InitialiseAppEntityFeatures: Finish initialization of the App EntityFeatures!!");
		}
    } 
    
    /**
     * Prepares the database off the UI thread and always returns true; the outcome that matters is
     * mHasDB, which onPostExecute uses to choose the start path.
     */
    class InitialiseAppTask extends AsyncTask<Boolean, Integer, Boolean> {
    	
		@Override
		protected Boolean doInBackground(Boolean... params) {
			long startTime = System.currentTimeMillis();
			GenieConnectDatabase db = mDataStore.getDB();
			// Prepare the persistent string cache
			PersistentStringCache.getInstance(SplashActivity.this);
			
	        // Only the first data instance (0) is checked and prepared here
	        if (mDataStore.getActiveDataInstance() == 0){
	        	// Taken before the database is opened below, since opening it is what applies any
	        	// create or upgrade.
	        	mHasDB = !db.needsCreateOrUpgrade();
	
		        db.getWritableDatabase();
				Log.debug("^ SPLASH: SQLite user version is " + db.getWritableDatabase().getVersion());  // force the upgrade (if required)

		        // Just touch access to the Acl now - this creates instance        
				Acl.getInstance();
				
				// Prepare any data saved from a previous user            
		        db.initialiseCaches();
	        }else{
	        	// Any other data instance is treated as already having a database
	        	mHasDB = true; 
	        }
	        
	    	//Ensure the splash screen remains at least 1 second
			if (mHasDB) {
			    // Waits in 10 ms steps until SPLASH_DURATION has passed since startTime; if
			    // preparation took 300 ms, the loop waits about 700 ms more. An interrupt is
			    // swallowed and the loop keeps going.
			    while (startTime + SPLASH_DURATION >= System.currentTimeMillis()){
			        synchronized(this) {
			            try {
			                wait(10);
			            } catch(InterruptedException ex) {                    
			            }
		            }
			    }
			}
	    	
			return true;
		}
    	
	    // Post execute
    	@Override 
    	protected void onPostExecute(Boolean result) {
           
            Log.debug("^ SPLASH: hasDb   : " + mHasDB);
            Log.debug("^ SPLASH: Dev     : " + mIsDevBuild);
            Log.debug("^ SPLASH: Proofer : " + mIsProofer);
            Log.debug("^ SPLASH: FirstRun: " + mIsFirstRun);
    	
        	// Pick the start path depending on the build type and whether a database exists
            if (!mHasDB && mIsDevBuild && !mIsProofer) {
            	Log.debug("^ SPLASH: This is a BUILD DATA build!");                
                
                // Dev build with no database and no proofer: data is initialised from the packaged
                // data version string resource.
                initialiseData(SplashActivity.this, getString(R.string.event_packaged_data_version));
            } else if (!mHasDB && mIsProofer) {
            	// Proofer build with no database goes to app selection instead of the home screen,
            	// whatever the dev flag is.
            	Log.debug("^ SPLASH: This is a PROOFER build!");
                // Show the ProoferAppSelectionActivity
                Intent intent = new Intent(SplashActivity.this, ProoferAppSelection.class);
                startActivityCarefully(intent);
            } else {
            	Log.debug("^ SPLASH: This is a NORMAL build!");
                // Reached when a database exists, or when the build is neither dev nor proofer; a
                // full live data sync starts and the home activity comes from the widget config.
                ServiceManager.doSyncLiveDataFull(SplashActivity.this, null);
                Intent intent = getWidgetConfig().getHomeActivityIntent(SplashActivity.this);
                startActivityCarefully(intent);
                Analytics.notifyWidgetOpen(SplashActivity.this, GenieWidget.DASHBOARD);
                // The fade applies to the home activity started just above.
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            	
                // If we're online, and if its enabled by the app & user has given us permission to check for updates
                if (NetworkUtils.isConnected(SplashActivity.this)) {
                	
                	// Runs only while connected, and before the update check.
                	fireActivMetric();
                	
                	// Secure apps only check for updates once the visitor is authenticated
                	boolean doUpdateCheck = !getConfig().isSecureApp() || VisitorLoginManager.instance().isVisitorAuthenticated();
                	// Both the user's auto-update preference and the secure-app rule must allow
                	// the check.
                	if (mAutoUpdate && doUpdateCheck) {
                		
                        checkForUpdates();
                    }   
                }
            }
        }
    	
    	/**
    	 * Turns on ActivMetrics reporting only for one fixed namespace value. It then queues an
    	 * ActivMetricsTask for the visitor when credentials exist with a positive user id; null
    	 * credentials or an id of zero or less queue nothing.
    	 */
    	private final void fireActivMetric(){
    		
    		long currentNamespace = getConfig().getNamespace();
    		
    		// ActivMetrics reporting is only enabled for this one app namespace
    		if (6227252295499776L == currentNamespace){
    			
    			Navigation.setActivMetricsReportingEnabled(true);
    			
    			LoginCredentials creds = VisitorLoginManager.instance().getVisitorCredentials();
    			
    			if(creds != null){
    			
	    			long visitorId = creds.getUserId();
	    			if(visitorId > 0){
	    				// The id is passed as a decimal string, so visitor 42 becomes "42".
	    				AsyncTaskUtils.execute(new ActivMetricsTask("" + visitorId, 3));
	    			}
    			}
    		}
    	}
    }
}
