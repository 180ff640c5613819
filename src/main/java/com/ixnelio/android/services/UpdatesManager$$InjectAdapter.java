/*
 * Dagger binding that builds UpdatesManager and fills its six injected fields. The linker calls
 * attach first, which looks up one binding per field by its key. getDependencies then reports
 * those bindings for graph checks, and get or injectMembers copy each binding's value into the
 * target. attach must run before get or injectMembers, because until then every binding field is
 * null. The target's fields are assigned directly, so they must stay visible from this package.
 */
package com.ixnelio.android.services;

import android.content.Context;
import android.content.SharedPreferences;

import com.allerio.android.utils.managers.UserNotificationManager;
import com.ixnelio.android.db.config.AppConfig;
import com.ixnelio.android.db.datastore.Datastore;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;
import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code com.ixnelio.android.services.UpdatesManager}
 * Injected members:
 *    mPrefs, mConfig, mDataStore, mUserNotificationManager, mEventBus, appContext
 * Provided Bindings:
 *    com.ixnelio.android.services.UpdatesManager
 */
public final class UpdatesManager$$InjectAdapter extends Binding<UpdatesManager>
implements Provider<UpdatesManager>, MembersInjector<UpdatesManager> {
  /**
   * One binding per injected field of UpdatesManager. Each is set once in attach and only read
   * after that.
   */
  private Binding<SharedPreferences> mPrefs;
  private Binding<AppConfig> mConfig;
  private Binding<Datastore> mDataStore;
  private Binding<UserNotificationManager> mUserNotificationManager;
  private Binding<EventBus> mEventBus;
  private Binding<Context> appContext;

  public UpdatesManager$$InjectAdapter() {
    // Registers UpdatesManager's provide key and members key. The true argument marks the binding
    // as a singleton.
    super("com.ixnelio.android.services.UpdatesManager", "members/com.ixnelio.android.services.UpdatesManager", true, UpdatesManager.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Keys must match what the modules provide, character for character. The @Named prefix selects
    // the qualified SharedPreferences and Context, so an unqualified binding of either type is not
    // used here.
    mPrefs = (Binding<SharedPreferences>) linker.requestBinding("@javax.inject.Named(value=defaultPrefs)/android.content.SharedPreferences", UpdatesManager.class, getClass().getClassLoader());
    mConfig = (Binding<AppConfig>) linker.requestBinding("com.ixnelio.android.db.config.AppConfig", UpdatesManager.class, getClass().getClassLoader());
    mDataStore = (Binding<Datastore>) linker.requestBinding("com.ixnelio.android.db.datastore.Datastore", UpdatesManager.class, getClass().getClassLoader());
    mUserNotificationManager = (Binding<UserNotificationManager>) linker.requestBinding("com.allerio.android.utils.managers.UserNotificationManager", UpdatesManager.class, getClass().getClassLoader());
    mEventBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", UpdatesManager.class, getClass().getClassLoader());
    appContext = (Binding<Context>) linker.requestBinding("@javax.inject.Named(value=appContext)/android.content.Context", UpdatesManager.class, getClass().getClassLoader());
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All six go into the members set and none into getBindings, because UpdatesManager is built
    // with its no-argument constructor and gets everything through fields.
    injectMembersBindings.add(mPrefs);
    injectMembersBindings.add(mConfig);
    injectMembersBindings.add(mDataStore);
    injectMembersBindings.add(mUserNotificationManager);
    injectMembersBindings.add(mEventBus);
    injectMembersBindings.add(appContext);
  }

  @Override
  public UpdatesManager get() {
    // The new instance has no dependencies until injectMembers fills them, which happens before it
    // is returned.
    UpdatesManager result = new UpdatesManager();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(UpdatesManager object) {
    // Values are read from the bindings at injection time. An instance made elsewhere can be
    // passed in, and all six of its fields are then overwritten.
    object.mPrefs = mPrefs.get();
    object.mConfig = mConfig.get();
    object.mDataStore = mDataStore.get();
    object.mUserNotificationManager = mUserNotificationManager.get();
    object.mEventBus = mEventBus.get();
    object.appContext = appContext.get();
  }

}
