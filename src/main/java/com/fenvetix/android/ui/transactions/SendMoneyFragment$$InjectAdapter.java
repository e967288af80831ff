/*
 * Supplies SendMoneyFragment instances to the Dagger 1 object graph and fills their @Inject
 * fields. The Linker first calls attach, which looks up one binding per dependency by its string
 * key. getDependencies then reports those bindings so the graph can be validated and linked. Only
 * after that may get or injectMembers run, because both read the binding fields that attach sets.
 * injectMembers fills the fragment's own fields and then hands the same object to BaseFragment's
 * members binding.
 */
package com.fenvetix.android.ui.transactions;

import com.fenvetix.android.data.api.firebase.FirebaseDataRepository;
import com.fenvetix.android.data.logic.currency.CurrencyProvider;
import com.fenvetix.android.data.logic.exchange.DirectExchangeService;
import com.fenvetix.android.data.logic.exchange.ExchangeService;
import com.fenvetix.android.data.logic.wallets.WalletsService;
import com.fenvetix.android.ui.base.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A <code>{@link javax.inject.Provider}</code> implementation for {@link com.fenvetix.android.ui.transactions.SendMoneyFragment}.
 * SendMoneyFragment has {@link javax.inject.Inject @Inject}-annotated field,
 * constructor and method injections which this class implements.
 */
public final class SendMoneyFragment$$InjectAdapter extends Binding<SendMoneyFragment>
    implements Provider<SendMoneyFragment>, MembersInjector<SendMoneyFragment> {
  private Binding<FirebaseDataRepository> firebaseDataRepository;
  private Binding<WalletsService> walletsService;
  private Binding<ExchangeService> exchangeService;
  private Binding<DirectExchangeService> directExchangeService;
  private Binding<CurrencyProvider> cryptoCurrencyProvider;
  private Binding<CurrencyProvider> inputCurrencyProvider;
  private Binding<CurrencyProvider> fiatCurrencyProvider;
  private Binding<BaseFragment> supertype;

  /**
   * The arguments are the provide key, the members key, false so no singleton is kept, and the
   * class used in error reports.
   */
  public SendMoneyFragment$$InjectAdapter() {
    super("com.fenvetix.android.ui.transactions.SendMoneyFragment", "members/com.fenvetix.android.ui.transactions.SendMoneyFragment", false, com.fenvetix.android.ui.transactions.SendMoneyFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Keys are fully qualified type names, and SendMoneyFragment is passed as the class that
    // required the binding when the Linker reports an unresolved key.
    firebaseDataRepository = (Binding<FirebaseDataRepository>) linker.requestBinding("com.fenvetix.android.data.api.firebase.FirebaseDataRepository", com.fenvetix.android.ui.transactions.SendMoneyFragment.class, getClass().getClassLoader());
    walletsService = (Binding<WalletsService>) linker.requestBinding("com.fenvetix.android.data.logic.wallets.WalletsService", com.fenvetix.android.ui.transactions.SendMoneyFragment.class, getClass().getClassLoader());
    exchangeService = (Binding<ExchangeService>) linker.requestBinding("com.fenvetix.android.data.logic.exchange.ExchangeService", com.fenvetix.android.ui.transactions.SendMoneyFragment.class, getClass().getClassLoader());
    directExchangeService = (Binding<DirectExchangeService>) linker.requestBinding("com.fenvetix.android.data.logic.exchange.DirectExchangeService", com.fenvetix.android.ui.transactions.SendMoneyFragment.class, getClass().getClassLoader());
    // A qualified key puts the qualifier annotation in front of the type, so this resolves only a
    // CurrencyProvider bound under @Crypto.
    cryptoCurrencyProvider = (Binding<CurrencyProvider>) linker.requestBinding("@com.fenvetix.android.data.logic.currency.Crypto()/com.fenvetix.android.data.logic.currency.CurrencyProvider", com.fenvetix.android.ui.transactions.SendMoneyFragment.class, getClass().getClassLoader());
    // inputCurrencyProvider and fiatCurrencyProvider ask for the same @Fiat key, so both fields
    // are fed by one binding.
    inputCurrencyProvider = (Binding<CurrencyProvider>) linker.requestBinding("@com.fenvetix.android.data.logic.currency.Fiat()/com.fenvetix.android.data.logic.currency.CurrencyProvider", com.fenvetix.android.ui.transactions.SendMoneyFragment.class, getClass().getClassLoader());
    fiatCurrencyProvider = (Binding<CurrencyProvider>) linker.requestBinding("@com.fenvetix.android.data.logic.currency.Fiat()/com.fenvetix.android.data.logic.currency.CurrencyProvider", com.fenvetix.android.ui.transactions.SendMoneyFragment.class, getClass().getClassLoader());
    // The "members/" prefix asks for BaseFragment's members injector rather than a provider, so
    // the superclass's own injected fields are handled by its adapter.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.fenvetix.android.ui.base.BaseFragment", com.fenvetix.android.ui.transactions.SendMoneyFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies at run time.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes into injectMembersBindings and none into getBindings, because the
    // fragment is built with a no-argument constructor and all its dependencies are fields.
    injectMembersBindings.add(firebaseDataRepository);
    injectMembersBindings.add(walletsService);
    injectMembersBindings.add(exchangeService);
    injectMembersBindings.add(directExchangeService);
    injectMembersBindings.add(cryptoCurrencyProvider);
    injectMembersBindings.add(inputCurrencyProvider);
    injectMembersBindings.add(fiatCurrencyProvider);
    injectMembersBindings.add(supertype);
  }

  @Override
  public com.fenvetix.android.ui.transactions.SendMoneyFragment get() {
    // The instance is built with the plain constructor and then gets the same field injection as
    // an object that the framework created.
    com.fenvetix.android.ui.transactions.SendMoneyFragment result = new com.fenvetix.android.ui.transactions.SendMoneyFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(com.fenvetix.android.ui.transactions.SendMoneyFragment object) {
    // Each field takes whatever its binding returns at this moment; whether that is a shared or
    // fresh instance depends on how the dependency is bound.
    object.firebaseDataRepository = firebaseDataRepository.get();
    object.walletsService = walletsService.get();
    object.exchangeService = exchangeService.get();
    object.directExchangeService = directExchangeService.get();
    object.cryptoCurrencyProvider = cryptoCurrencyProvider.get();
    object.inputCurrencyProvider = inputCurrencyProvider.get();
    object.fiatCurrencyProvider = fiatCurrencyProvider.get();
    // The superclass's fields are injected after this class's own fields, on the same object.
    supertype.injectMembers(object);
  }

}
