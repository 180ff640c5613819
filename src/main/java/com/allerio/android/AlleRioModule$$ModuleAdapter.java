/*
 * Connects AlleRioModule to Dagger's object graph by hand. The constructor declares which classes
 * the module injects and that it is complete and not a library. getBindings registers one binding
 * per @Provides method under a string key. Each nested adapter holds the module and forwards get()
 * to the matching provide method. Keys and method names here must change in step with
 * AlleRioModule, or lookups for those types fail.
 */
package com.allerio.android;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixnelio.android.db.config.AppConfig;
import com.ixnelio.android.db.datastore.Datastore;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;
import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * A manager of modules and provides adapters allowing for proper linking and
 * instance provision of types served by {@code @Provides} methods.
 */
public final class AlleRioModule$$ModuleAdapter extends ModuleAdapter<AlleRioModule> {
  private static final String[] INJECTS = { "members/com.ixnelio.android.security.VisitorLoginManager", "members/com.ixnelio.android.services.UpdatesManager", "members/com.ixnelio.android.repository.SurveyRepository", "members/com.ixnelio.android.db.datastore.Datastore", "members/de.greenrobot.event.EventBus", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public AlleRioModule$$ModuleAdapter() {
    // Complete means every dependency of the injected classes must be met by this module alone,
    // which has no includes.
    super(AlleRioModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, false /*library*/);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getBindings(BindingsGroup bindings, AlleRioModule module) {
    // A qualified key is the @Named annotation, a slash, then the type, so an injection point
    // asking for @Named("appContext") Context finds this binding. A type without a qualifier uses
    // its class name alone.
    bindings.contributeProvidesBinding("@javax.inject.Named(value=appContext)/android.content.Context", new ProvideAppContextProvidesAdapter(module));
    bindings.contributeProvidesBinding("@javax.inject.Named(value=defaultPrefs)/android.content.SharedPreferences", new ProvideDefaultPrefsProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixnelio.android.db.datastore.Datastore", new ProvideDatastoreProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixnelio.android.db.config.AppConfig", new ProvideAppConfigProvidesAdapter(module));
    bindings.contributeProvidesBinding("de.greenrobot.event.EventBus", new ProvideEventBusProvidesAdapter(module));
  }

  /**
   * A {@code Binding<Context>} implementation which satisfies
   * Dagger's infrastructure requirements including:
   *
   * Being a {@code Provider<Context>} and handling creation and
   * preparation of object instances.
   */
  public static final class ProvideAppContextProvidesAdapter extends ProvidesBinding<Context>
      implements Provider<Context> {
    private final AlleRioModule module;

    public ProvideAppContextProvidesAdapter(AlleRioModule module) {
      // NOT_SINGLETON makes the graph call provideAppContext on every request instead of caching a
      // result. The last two strings name the module and the method this binding stands for.
      super("@javax.inject.Named(value=appContext)/android.content.Context", NOT_SINGLETON, "com.allerio.android.AlleRioModule", "provideAppContext");
      this.module = module;
      setLibrary(false);
    }

    /**
     * Returns the fully provisioned instance satisfying the contract for
     * {@code Provider<Context>}.
     */
    @Override
    public Context get() {
      return module.provideAppContext();
    }
  }

  public static final class ProvideDefaultPrefsProvidesAdapter extends ProvidesBinding<SharedPreferences>
      implements Provider<SharedPreferences> {
    private final AlleRioModule module;

    public ProvideDefaultPrefsProvidesAdapter(AlleRioModule module) {
      super("@javax.inject.Named(value=defaultPrefs)/android.content.SharedPreferences", NOT_SINGLETON, "com.allerio.android.AlleRioModule", "provideDefaultPrefs");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public SharedPreferences get() {
      return module.provideDefaultPrefs();
    }
  }

  public static final class ProvideDatastoreProvidesAdapter extends ProvidesBinding<Datastore>
      implements Provider<Datastore> {
    private final AlleRioModule module;

    public ProvideDatastoreProvidesAdapter(AlleRioModule module) {
      // Though the binding is not a singleton, every request gets the same Datastore, because the
      // module method returns the one it created in its constructor.
      super("com.ixnelio.android.db.datastore.Datastore", NOT_SINGLETON, "com.allerio.android.AlleRioModule", "provideDatastore");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public Datastore get() {
      return module.provideDatastore();
    }
  }

  public static final class ProvideAppConfigProvidesAdapter extends ProvidesBinding<AppConfig>
      implements Provider<AppConfig> {
    private final AlleRioModule module;

    public ProvideAppConfigProvidesAdapter(AlleRioModule module) {
      // Each request for AppConfig calls provideAppConfig again, so the config is read from the
      // Datastore anew.
      super("com.ixnelio.android.db.config.AppConfig", NOT_SINGLETON, "com.allerio.android.AlleRioModule", "provideAppConfig");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public AppConfig get() {
      return module.provideAppConfig();
    }
  }

  public static final class ProvideEventBusProvidesAdapter extends ProvidesBinding<EventBus>
      implements Provider<EventBus> {
    private final AlleRioModule module;

    public ProvideEventBusProvidesAdapter(AlleRioModule module) {
      // The only IS_SINGLETON binding: the graph keeps the first EventBus it gets. Every class
      // that injects or looks up EventBus therefore shares one bus, which the activities and
      // UserNotificationManager rely on to see each other's posts.
      super("de.greenrobot.event.EventBus", IS_SINGLETON, "com.allerio.android.AlleRioModule", "provideEventBus");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public EventBus get() {
      return module.provideEventBus();
    }
  }
}
