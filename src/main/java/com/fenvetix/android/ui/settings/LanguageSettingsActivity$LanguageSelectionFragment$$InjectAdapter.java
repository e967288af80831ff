/*
 * Dagger binding that creates LanguageSelectionFragment and fills its injected fields. attach
 * requests bindings for LanguagePreferences, SharedPreferences and the members of
 * BaseListFragment. getDependencies lists all three as members-injection dependencies, since the
 * fragment is built with its no-argument constructor. get constructs the fragment and hands it to
 * injectMembers, which sets the two fields and then lets the superclass binding fill
 * BaseListFragment's own fields.
 */
package com.fenvetix.android.ui.settings;

import android.content.SharedPreferences;

import com.fenvetix.android.ui.base.BaseListFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * This code is generated using dagger-compiler.  Do not modify by hand.
 */
public final class LanguageSettingsActivity$LanguageSelectionFragment$$InjectAdapter extends Binding<LanguageSettingsActivity.LanguageSelectionFragment> implements Provider<LanguageSettingsActivity.LanguageSelectionFragment>, MembersInjector<LanguageSettingsActivity.LanguageSelectionFragment> {
  private Binding<LanguagePreferences> languagePreferences;
  private Binding<SharedPreferences> sharedPreferences;
  private Binding<BaseListFragment> supertype;

  public LanguageSettingsActivity$LanguageSelectionFragment$$InjectAdapter() {
    super("com.fenvetix.android.ui.settings.LanguageSettingsActivity$LanguageSelectionFragment", "members/com.fenvetix.android.ui.settings.LanguageSettingsActivity$LanguageSelectionFragment", false, LanguageSettingsActivity.LanguageSelectionFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    languagePreferences = (Binding<LanguagePreferences>) linker.requestBinding("com.fenvetix.android.ui.settings.LanguagePreferences", LanguageSettingsActivity.LanguageSelectionFragment.class, getClass().getClassLoader());
    sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", LanguageSettingsActivity.LanguageSelectionFragment.class, getClass().getClassLoader());
    // The "members/" key requests the superclass's members injector, not a provider. false means
    // BaseListFragment need not declare injected fields of its own, and true marks the binding as
    // a library binding.
    supertype = (Binding<BaseListFragment>) linker.requestBinding("members/com.fenvetix.android.ui.base.BaseListFragment", LanguageSettingsActivity.LanguageSelectionFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(languagePreferences);
    injectMembersBindings.add(sharedPreferences);
    injectMembersBindings.add(supertype);
  }

  @Override
  public LanguageSettingsActivity.LanguageSelectionFragment get() {
    LanguageSettingsActivity.LanguageSelectionFragment result = new LanguageSettingsActivity.LanguageSelectionFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LanguageSettingsActivity.LanguageSelectionFragment object) {
    // The target fields are package-private, which lets this adapter in the same package assign
    // them directly.
    object.languagePreferences = languagePreferences.get();
    object.sharedPreferences = sharedPreferences.get();
    // Without this call, fields injected in BaseListFragment would stay unset.
    supertype.injectMembers(object);
  }

}
