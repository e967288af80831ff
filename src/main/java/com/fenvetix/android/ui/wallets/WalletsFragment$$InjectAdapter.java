/*
 * Wires dependencies into WalletsFragment for the Dagger 1 object graph. attach asks the Linker
 * for one binding per injected field, plus the members binding of BaseListFragment.
 * getDependencies reports all of them as members-injection dependencies, so the graph can check
 * and link them. get builds a new fragment and hands it to injectMembers, which copies each
 * binding's value into the matching field and then lets the supertype binding fill the inherited
 * fields. attach must have run before get or injectMembers, or the binding fields are still null.
 */
package com.fenvetix.android.ui.wallets;

import com.fenvetix.android.data.api.WalletsRepository;
import com.fenvetix.android.data.logic.currency.CurrencyProvider;
import com.fenvetix.android.data.logic.exchange.ExchangeService;
import com.fenvetix.android.data.logic.wallets.WalletsService;
import com.fenvetix.android.ui.base.BaseListFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class WalletsFragment$$InjectAdapter extends Binding<WalletsFragment> implements Provider<WalletsFragment>, MembersInjector<WalletsFragment> {
  private Binding<WalletsRepository> walletsRepository;
  private Binding<ExchangeService> exchangeService;
  private Binding<CurrencyProvider> selectedFiatCurrencyProvider;
  private Binding<CurrencyProvider> selectedCryptoCurrencyProvider;
  private Binding<WalletsService> walletsService;
  private Binding<BaseListFragment> supertype;

  public WalletsFragment$$InjectAdapter() {
    // The keys are the provide key and the members key. The singleton flag is false, so every get
    // call builds a fresh fragment. The last argument is the class these requests are reported as
    // required by.
    super("com.fenvetix.android.ui.wallets.WalletsFragment", "members/com.fenvetix.android.ui.wallets.WalletsFragment", false, WalletsFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    walletsRepository = (Binding<WalletsRepository>) linker.requestBinding("com.fenvetix.android.data.api.WalletsRepository", WalletsFragment.class, getClass().getClassLoader());
    exchangeService = (Binding<ExchangeService>) linker.requestBinding("com.fenvetix.android.data.logic.exchange.ExchangeService", WalletsFragment.class, getClass().getClassLoader());
    // The qualifier annotation is part of the key, so the Fiat and Crypto CurrencyProvider
    // requests resolve to two separate bindings.
    selectedFiatCurrencyProvider = (Binding<CurrencyProvider>) linker.requestBinding("@com.fenvetix.android.data.logic.currency.Fiat()/com.fenvetix.android.data.logic.currency.CurrencyProvider", WalletsFragment.class, getClass().getClassLoader());
    selectedCryptoCurrencyProvider = (Binding<CurrencyProvider>) linker.requestBinding("@com.fenvetix.android.data.logic.currency.Crypto()/com.fenvetix.android.data.logic.currency.CurrencyProvider", WalletsFragment.class, getClass().getClassLoader());
    walletsService = (Binding<WalletsService>) linker.requestBinding("com.fenvetix.android.data.logic.wallets.WalletsService", WalletsFragment.class, getClass().getClassLoader());
    // A members key with mustHaveInjections set to false, so the request succeeds even if
    // BaseListFragment declares no injected fields. The library flag set to true allows the
    // binding to be unused.
    supertype = (Binding<BaseListFragment>) linker.requestBinding("members/com.fenvetix.android.ui.base.BaseListFragment", WalletsFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(walletsRepository);
    injectMembersBindings.add(exchangeService);
    injectMembersBindings.add(selectedFiatCurrencyProvider);
    injectMembersBindings.add(selectedCryptoCurrencyProvider);
    injectMembersBindings.add(walletsService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public WalletsFragment get() {
    WalletsFragment result = new WalletsFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(WalletsFragment object) {
    object.walletsRepository = walletsRepository.get();
    object.exchangeService = exchangeService.get();
    object.selectedFiatCurrencyProvider = selectedFiatCurrencyProvider.get();
    object.selectedCryptoCurrencyProvider = selectedCryptoCurrencyProvider.get();
    object.walletsService = walletsService.get();
    // Inherited fields are filled last, after the five fields declared on WalletsFragment.
    supertype.injectMembers(object);
  }

}
