/*
 * Dagger binding that builds LanguagePreferences through its constructor. attach resolves the
 * SharedPreferences binding from the linker, getDependencies reports it as a constructor
 * dependency, and get asks that binding for an instance and passes it to the constructor. attach
 * has to run before get, because until then the field is null.
 */
package com.fenvetix.android.ui.settings;

import android.content.SharedPreferences;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * This code is generated using dagger-compiler.  Do not modify by hand.
 */
public final class LanguagePreferences$$InjectAdapter extends Binding<LanguagePreferences> implements Provider<LanguagePreferences> {
  private Binding<SharedPreferences> sharedPreferences;

  public LanguagePreferences$$InjectAdapter() {
    // The false singleton flag means this binding itself keeps no instance, so each get call
    // builds a new LanguagePreferences.
    super("com.fenvetix.android.ui.settings.LanguagePreferences", "members/com.fenvetix.android.ui.settings.LanguagePreferences", false, LanguagePreferences.class);
  }

  @Override
  public void attach(Linker linker) {
    sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", LanguagePreferences.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(sharedPreferences);
  }

  @Override
  public LanguagePreferences get() {
    LanguagePreferences result = new LanguagePreferences(sharedPreferences.get());
    return result;
  }

}
