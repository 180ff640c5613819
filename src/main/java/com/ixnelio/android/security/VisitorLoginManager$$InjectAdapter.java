package com.ixnelio.android.security;

import android.content.Context;

import com.ixnelio.android.db.config.AppConfig;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code com.ixnelio.android.security.VisitorLoginManager}
 * Injected members:
 * Provided Bindings:
 *    com.ixnelio.android.security.VisitorLoginManager
 */
public final class VisitorLoginManager$$InjectAdapter extends Binding<VisitorLoginManager>
implements Provider<VisitorLoginManager>, MembersInjector<VisitorLoginManager> {
  /**
   * Bindings for the two constructor arguments and the superclass members, filled in by attach.
   */
  private Binding<Context> context;
  private Binding<AppConfig> config;
  private Binding<BaseLoginManager> supertype;

  /**
   * Creates a new binding to {@code com.ixnelio.android.security.VisitorLoginManager}, 
   * injecting to its constructor, members and superclass.
   */
  public VisitorLoginManager$$InjectAdapter() {
    // The last two arguments mark the binding as a singleton and name the class that is built.
    super("com.ixnelio.android.security.VisitorLoginManager", "members/com.ixnelio.android.security.VisitorLoginManager", true, VisitorLoginManager.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("@javax.inject.Named(value=appContext)/android.content.Context", VisitorLoginManager.class, getClass().getClassLoader());
    config = (Binding<AppConfig>) linker.requestBinding("com.ixnelio.android.db.config.AppConfig", VisitorLoginManager.class, getClass().getClassLoader());
    // Only BaseLoginManager's members are injected; the constructor is not used for this binding.
    supertype = (Binding<BaseLoginManager>) linker.requestBinding("members/com.ixnelio.android.security.BaseLoginManager", VisitorLoginManager.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Visits the classes that this binding depends on. Called by Dagger to fill out the dependency graph.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor arguments are get-bindings, while superclass members are members-injection
    // bindings.
    getBindings.add(context);
    getBindings.add(config);
    injectMembersBindings.add(supertype);
  }

  @Override
  public VisitorLoginManager get() {
    // The object is built through the constructor first. Superclass fields are injected
    // afterwards, so the constructor cannot rely on them.
    VisitorLoginManager result = new VisitorLoginManager(context.get(), config.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(VisitorLoginManager object) {
    supertype.injectMembers(object);
  }

}
