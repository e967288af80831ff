/*
 * Dagger binding that builds RecentAddressDatabaseImpl from four other bindings. attach must run
 * first: it resolves the AddressDatabase, Context, Gson and SharedPreferences bindings by key.
 * getDependencies reports those same four to the graph. get then pulls one value from each and
 * calls the injectable constructor.
 */
package com.fenvetix.android.data.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class RecentAddressDatabaseImpl$$InjectAdapter extends Binding<RecentAddressDatabaseImpl>
        implements Provider<RecentAddressDatabaseImpl> {
  private Binding<AddressDatabase> addressDatabase;
  private Binding<Context> context;
  private Binding<Gson> gson;
  private Binding<SharedPreferences> sharedPreferences;

  public RecentAddressDatabaseImpl$$InjectAdapter() {
    // The false flag registers the binding as non-singleton, so each get call builds a new
    // instance, which reloads recents from preferences in its constructor.
    super("com.fenvetix.android.data.db.RecentAddressDatabaseImpl", "members/com.fenvetix.android.data.db.RecentAddressDatabaseImpl", false, RecentAddressDatabaseImpl.class);
  }

  @Override
  public void attach(Linker linker) {
    addressDatabase = (Binding<AddressDatabase>) linker.requestBinding("com.fenvetix.android.data.db.AddressDatabase", RecentAddressDatabaseImpl.class, getClass().getClassLoader());
    context = (Binding<Context>) linker.requestBinding("android.content.Context", RecentAddressDatabaseImpl.class, getClass().getClassLoader());
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", RecentAddressDatabaseImpl.class, getClass().getClassLoader());
    sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", RecentAddressDatabaseImpl.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(addressDatabase);
    getBindings.add(context);
    getBindings.add(gson);
    getBindings.add(sharedPreferences);
  }

  @Override
  public RecentAddressDatabaseImpl get() {
    // Argument order must match the constructor's parameter order; calling this before attach
    // leaves the binding fields null.
    RecentAddressDatabaseImpl result = new RecentAddressDatabaseImpl(addressDatabase.get(), context.get(), gson.get(), sharedPreferences.get());
    return result;
  }
}
