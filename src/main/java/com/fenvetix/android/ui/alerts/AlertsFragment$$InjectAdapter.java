package com.fenvetix.android.ui.alerts;

import com.fenvetix.android.data.api.server.alert.RemoteAlertService;
import com.fenvetix.android.data.cache.Cache;
import com.fenvetix.android.data.logic.currency.CurrencyProvider;
import com.fenvetix.android.data.logic.ticker.TickerService;
import com.fenvetix.android.ui.base.BaseFragment;
import com.fenvetix.android.ui.settings.AlertsSettingsActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<AlertsFragment>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the AlertsFragment class direct fields</li>
 * <li>Calling injectMembers on the superclass binding.</li>
 * </ul>
 * @generated
 */
public final class AlertsFragment$$InjectAdapter extends Binding<AlertsFragment> implements Provider<AlertsFragment>, MembersInjector<AlertsFragment> {
  private Binding<CurrencyProvider> cryptoCurrencyProvider;

  private Binding<CurrencyProvider> fiatCurrencyProvider;

  private Binding<RemoteAlertService> remoteAlertService;

  private Binding<TickerService> tickerService;

  private Binding<AlertsSettingsActivity.AlertsSettingsManager> alertsSettingsManager;

  private Binding<Cache> cache;

  private Binding<BaseFragment> supertype;

  public AlertsFragment$$InjectAdapter() {
    super("com.fenvetix.android.ui.alerts.AlertsFragment", "members/com.fenvetix.android.ui.alerts.AlertsFragment", false, AlertsFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    cryptoCurrencyProvider = (Binding<CurrencyProvider>) linker.requestBinding("@com.fenvetix.android.data.logic.currency.Crypto()/com.fenvetix.android.data.logic.currency.CurrencyProvider", AlertsFragment.class, getClass().getClassLoader());
    fiatCurrencyProvider = (Binding<CurrencyProvider>) linker.requestBinding("@com.fenvetix.android.data.logic.currency.Fiat()/com.fenvetix.android.data.logic.currency.CurrencyProvider", AlertsFragment.class, getClass().getClassLoader());
    remoteAlertService = (Binding<RemoteAlertService>) linker.requestBinding("com.fenvetix.android.data.api.server.alert.RemoteAlertService", AlertsFragment.class, getClass().getClassLoader());
    tickerService = (Binding<TickerService>) linker.requestBinding("com.fenvetix.android.data.logic.ticker.TickerService", AlertsFragment.class, getClass().getClassLoader());
    alertsSettingsManager = (Binding<AlertsSettingsActivity.AlertsSettingsManager>) linker.requestBinding("com.fenvetix.android.ui.settings.AlertsSettingsActivity$AlertsSettingsManager", AlertsFragment.class, getClass().getClassLoader());
    cache = (Binding<Cache>) linker.requestBinding("com.fenvetix.android.data.cache.Cache", AlertsFragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.fenvetix.android.ui.base.BaseFragment", AlertsFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph. Adds bindings for the direct
   * fields requiring injection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(cryptoCurrencyProvider);
    injectMembersBindings.add(fiatCurrencyProvider);
    injectMembersBindings.add(remoteAlertService);
    injectMembersBindings.add(tickerService);
    injectMembersBindings.add(alertsSettingsManager);
    injectMembersBindings.add(cache);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully injected instance.
   */
  @Override
  public AlertsFragment get() {
    AlertsFragment result = new AlertsFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any @Inject annotated fields in the given instance,
   * corresponding to the @Inject annotated fields in AlertsFragment.
   */
  @Override
  public void injectMembers(AlertsFragment object) {
    object.cryptoCurrencyProvider = cryptoCurrencyProvider.get();
    object.fiatCurrencyProvider = fiatCurrencyProvider.get();
    object.remoteAlertService = remoteAlertService.get();
    object.tickerService = tickerService.get();
    object.alertsSettingsManager = alertsSettingsManager.get();
    object.cache = cache.get();
    supertype.injectMembers(object);
  }

}
