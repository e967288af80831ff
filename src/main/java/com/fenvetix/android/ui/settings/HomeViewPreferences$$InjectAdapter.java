package com.fenvetix.android.ui.settings;

import android.content.SharedPreferences;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Constructor-injected binding. There are no injected fields, so it implements no MembersInjector.
 */
public final class HomeViewPreferences$$InjectAdapter extends Binding<HomeViewPreferences> implements Provider<HomeViewPreferences> {
  private Binding<SharedPreferences> sharedPreferences;

  public HomeViewPreferences$$InjectAdapter() {
    super("com.fenvetix.android.ui.settings.HomeViewPreferences", "members/com.fenvetix.android.ui.settings.HomeViewPreferences", false, HomeViewPreferences.class);
  }

  /**
   * Links any bindings needed by the constructor or the fields by performing
   * injected lookups using the specified {@code linker}.
   */
  @Override public void attach(Linker linker) {
    // Requests the unqualified SharedPreferences binding. Adding a qualifier to the constructor
    // parameter would require a different key here.
    sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", HomeViewPreferences.class, getClass().getClassLoader());
  }

  /**
   * Adds the binding's bindings to the specified sets. If constructor injection
   * is requested, the constructor's parameters should be added as well.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    // This dependency belongs to the constructor, so it goes in getBindings, not
    // injectMembersBindings.
    getBindings.add(sharedPreferences);
  }

  /**
   * Returns an instance for the injectable class. Dependencies should
   * have already been retrieved from {@code attach}'s linker.
   */
  @Override public HomeViewPreferences get() {
    HomeViewPreferences result = new HomeViewPreferences(sharedPreferences.get());
    return result;
  }

}
