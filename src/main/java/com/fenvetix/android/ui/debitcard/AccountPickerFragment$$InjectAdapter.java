/*
 * Dagger binding that builds AccountPickerFragment instances and fills their injected fields.
 * attach must run first: it asks the Linker for one binding per injected field, keyed by type
 * name, and tells the two CurrencyProvider fields apart by their Fiat and Crypto qualifier
 * prefixes. getDependencies reports all six bindings as members-injection dependencies. get
 * constructs the fragment with its no-arg constructor and hands it to injectMembers, which copies
 * each binding's value into the fragment's fields and then lets the BaseListFragment binding
 * inject the inherited members.
 */
package com.fenvetix.android.ui.debitcard;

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

/**
 * A binding is a collection of information about {@code @Inject}-annotated
 * members, {@code @Provides}-annotated methods and types that can be injected
 * or provided directly. This class represents an unresolved binding, shown
 * here in a human-readable format.
 * 
 * It is used to create, inject and return new instances of AccountPickerFragment.
 */
public final class AccountPickerFragment$$InjectAdapter extends Binding<AccountPickerFragment> implements Provider<AccountPickerFragment>, MembersInjector<AccountPickerFragment> {
  /**
   * Each of these stays null until attach runs, so get or injectMembers called earlier fails with
   * a NullPointerException.
   */
  private Binding<WalletsRepository> walletsRepository;
  private Binding<ExchangeService> exchangeService;
  private Binding<CurrencyProvider> selectedFiatCurrencyProvider;
  private Binding<CurrencyProvider> selectedCryptoCurrencyProvider;
  private Binding<WalletsService> walletsService;
  /**
   * Binding for the superclass's members, used to finish injection after this class's own fields
   * are set.
   */
  private Binding<BaseListFragment> supertype;

  public AccountPickerFragment$$InjectAdapter() {
    // The first key lets the fragment be provided, the second lets an existing instance be
    // injected; false means the binding is not a singleton, so every get call builds a new
    // fragment.
    super("com.fenvetix.android.ui.debitcard.AccountPickerFragment", "members/com.fenvetix.android.ui.debitcard.AccountPickerFragment", false, AccountPickerFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    walletsRepository = (Binding<WalletsRepository>) linker.requestBinding("com.fenvetix.android.data.api.WalletsRepository", AccountPickerFragment.class, getClass().getClassLoader());
    exchangeService = (Binding<ExchangeService>) linker.requestBinding("com.fenvetix.android.data.logic.exchange.ExchangeService", AccountPickerFragment.class, getClass().getClassLoader());
    selectedFiatCurrencyProvider = (Binding<CurrencyProvider>) linker.requestBinding("@com.fenvetix.android.data.logic.currency.Fiat()/com.fenvetix.android.data.logic.currency.CurrencyProvider", AccountPickerFragment.class, getClass().getClassLoader());
    selectedCryptoCurrencyProvider = (Binding<CurrencyProvider>) linker.requestBinding("@com.fenvetix.android.data.logic.currency.Crypto()/com.fenvetix.android.data.logic.currency.CurrencyProvider", AccountPickerFragment.class, getClass().getClassLoader());
    walletsService = (Binding<WalletsService>) linker.requestBinding("com.fenvetix.android.data.logic.wallets.WalletsService", AccountPickerFragment.class, getClass().getClassLoader());
    // The members/ key asks only for field injection of BaseListFragment; the trailing false
    // allows that class to have no @Inject members of its own.
    supertype = (Binding<BaseListFragment>) linker.requestBinding("members/com.fenvetix.android.ui.base.BaseListFragment", AccountPickerFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect and return the transitive dependencies of
   * this binding.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All six go into the members-injection set and none into getBindings, since the fragment's
    // constructor takes no arguments.
    injectMembersBindings.add(walletsRepository);
    injectMembersBindings.add(exchangeService);
    injectMembersBindings.add(selectedFiatCurrencyProvider);
    injectMembersBindings.add(selectedCryptoCurrencyProvider);
    injectMembersBindings.add(walletsService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public AccountPickerFragment get() {
    AccountPickerFragment result = new AccountPickerFragment();
    // A new fragment's fields start unset, so injectMembers is what makes the result usable.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AccountPickerFragment object) {
    object.walletsRepository = walletsRepository.get();
    object.exchangeService = exchangeService.get();
    object.selectedFiatCurrencyProvider = selectedFiatCurrencyProvider.get();
    object.selectedCryptoCurrencyProvider = selectedCryptoCurrencyProvider.get();
    object.walletsService = walletsService.get();
    // Superclass members are injected after this class's fields, using the binding requested with
    // the members/ key.
    supertype.injectMembers(object);
  }

}
