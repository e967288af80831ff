/*
 * Dagger binding that creates MainSettingsFragment and injects its five fields plus those of
 * BaseListFragment. attach looks up each binding by key string. The two CurrencyProvider bindings
 * differ only in their qualifier prefix, @Fiat() or @Crypto(), which is how one type resolves to
 * two separate providers. getDependencies reports all six as members-injection dependencies. get
 * builds the fragment with its no-argument constructor, and injectMembers assigns each field
 * before delegating to the superclass binding.
 */
package com.fenvetix.android.ui.settings;

import com.fenvetix.android.data.logic.currency.CurrencyProvider;
import com.fenvetix.android.ui.base.BaseListFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * This code is generated using dagger-compiler.  Do not modify by hand.
 */
public final class MainSettingsFragment$$InjectAdapter extends Binding<MainSettingsFragment> implements Provider<MainSettingsFragment>, MembersInjector<MainSettingsFragment> {
  private Binding<CurrencyProvider> fiatCurrencyProvider;
  private Binding<CurrencyProvider> cryptoCurrencyProvider;
  private Binding<LanguagePreferences> languagePreferences;
  private Binding<HomeViewPreferences> homeViewPreferences;
  private Binding<AlertsSettingsActivity.AlertsSettingsManager> alertsSettingsManager;
  private Binding<BaseListFragment> supertype;

  public MainSettingsFragment$$InjectAdapter() {
    super("com.fenvetix.android.ui.settings.MainSettingsFragment", "members/com.fenvetix.android.ui.settings.MainSettingsFragment", false, MainSettingsFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    // The key format is "@qualifier()/type". It has to match the key under which a module provides
    // the Fiat-qualified CurrencyProvider, or that dependency cannot be resolved when linking.
    fiatCurrencyProvider = (Binding<CurrencyProvider>) linker.requestBinding("@com.fenvetix.android.data.logic.currency.Fiat()/com.fenvetix.android.data.logic.currency.CurrencyProvider", MainSettingsFragment.class, getClass().getClassLoader());
    cryptoCurrencyProvider = (Binding<CurrencyProvider>) linker.requestBinding("@com.fenvetix.android.data.logic.currency.Crypto()/com.fenvetix.android.data.logic.currency.CurrencyProvider", MainSettingsFragment.class, getClass().getClassLoader());
    languagePreferences = (Binding<LanguagePreferences>) linker.requestBinding("com.fenvetix.android.ui.settings.LanguagePreferences", MainSettingsFragment.class, getClass().getClassLoader());
    homeViewPreferences = (Binding<HomeViewPreferences>) linker.requestBinding("com.fenvetix.android.ui.settings.HomeViewPreferences", MainSettingsFragment.class, getClass().getClassLoader());
    // A nested class is keyed by its binary name, with a $ between the outer and inner class.
    alertsSettingsManager = (Binding<AlertsSettingsActivity.AlertsSettingsManager>) linker.requestBinding("com.fenvetix.android.ui.settings.AlertsSettingsActivity$AlertsSettingsManager", MainSettingsFragment.class, getClass().getClassLoader());
    // The members key with flags false and true lets BaseListFragment resolve even if it declares
    // no injected fields itself.
    supertype = (Binding<BaseListFragment>) linker.requestBinding("members/com.fenvetix.android.ui.base.BaseListFragment", MainSettingsFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(fiatCurrencyProvider);
    injectMembersBindings.add(cryptoCurrencyProvider);
    injectMembersBindings.add(languagePreferences);
    injectMembersBindings.add(homeViewPreferences);
    injectMembersBindings.add(alertsSettingsManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public MainSettingsFragment get() {
    MainSettingsFragment result = new MainSettingsFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MainSettingsFragment object) {
    // The fragment's fields are package-private, which lets this adapter in the same package
    // assign them directly.
    object.fiatCurrencyProvider = fiatCurrencyProvider.get();
    object.cryptoCurrencyProvider = cryptoCurrencyProvider.get();
    object.languagePreferences = languagePreferences.get();
    object.homeViewPreferences = homeViewPreferences.get();
    object.alertsSettingsManager = alertsSettingsManager.get();
    // Fills the fields declared in BaseListFragment, which this fragment inherits.
    supertype.injectMembers(object);
  }

}
