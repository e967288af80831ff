/*
 * Dagger binding for SharedPreferencesAddressDatabase. attach resolves the SharedPreferences and
 * Gson bindings, getDependencies reports them to the graph, and get passes them to the injectable
 * constructor.
 */
package com.fenvetix.android.data.db;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SharedPreferencesAddressDatabase$$InjectAdapter extends Binding<SharedPreferencesAddressDatabase>
        implements Provider<SharedPreferencesAddressDatabase> {
  private Binding<Gson> gson;
  private Binding<SharedPreferences> sharedPreferences;

  public SharedPreferencesAddressDatabase$$InjectAdapter() {
    // The true flag registers this binding as a singleton, in line with the class's @Singleton
    // annotation.
    super("com.fenvetix.android.data.db.SharedPreferencesAddressDatabase", "members/com.fenvetix.android.data.db.SharedPreferencesAddressDatabase", true, SharedPreferencesAddressDatabase.class);
  }

  @Override
  public void attach(Linker linker) {
    sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", SharedPreferencesAddressDatabase.class, getClass().getClassLoader());
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", SharedPreferencesAddressDatabase.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(sharedPreferences);
    getBindings.add(gson);
  }

  @Override
  public SharedPreferencesAddressDatabase get() {
    // Arguments follow the constructor's order, SharedPreferences first and Gson second; attach
    // must have run before this.
    SharedPreferencesAddressDatabase result = new SharedPreferencesAddressDatabase(sharedPreferences.get(), gson.get());
    return result;
  }
}
