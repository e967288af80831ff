/*
 * Supplies TrendingValueServiceImpl instances to the dependency graph. attach looks up the
 * SharedPreferences and Gson bindings through the linker, getDependencies reports both so the
 * graph can be checked, and get builds a new instance from their current values. attach has to run
 * before get, because both fields stay null until then.
 */
package com.fenvetix.android.data.logic.historic;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing objects of type {@code com.fenvetix.android.data.logic.historic.TrendingValueServiceImpl}.
 *
 * @see Dagger
 */
public final class TrendingValueServiceImpl$$InjectAdapter extends Binding<TrendingValueServiceImpl> implements Provider<TrendingValueServiceImpl> {
  public TrendingValueServiceImpl$$InjectAdapter() {
    // The false argument means the binding is not flagged as a singleton, and the "members/" key
    // names the members-injection binding for the same class.
    super("com.fenvetix.android.data.logic.historic.TrendingValueServiceImpl", "members/com.fenvetix.android.data.logic.historic.TrendingValueServiceImpl", false, TrendingValueServiceImpl.class);
  }

  private Binding<SharedPreferences> sharedPreferences;
  private Binding<Gson> gson;

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", TrendingValueServiceImpl.class, getClass().getClassLoader());
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", TrendingValueServiceImpl.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(sharedPreferences);
    getBindings.add(gson);
  }

  @Override
  public TrendingValueServiceImpl get() {
    TrendingValueServiceImpl result = new TrendingValueServiceImpl(sharedPreferences.get(), gson.get());
    return result;
  }

}
