/*
 * Supplies DebitcardFragment instances and fills their injected fields for the Dagger object
 * graph. The linker first calls attach, which resolves one binding per injected field by its key
 * string, plus one for the BaseFragment members. getDependencies then reports those bindings so
 * the graph can check them. After linking, get builds a fragment and injectMembers copies each
 * binding's value into the matching field, then lets the supertype binding fill the inherited
 * ones, so attach must run before either of them.
 */
package com.fenvetix.android.ui.debitcard;

import com.fenvetix.android.data.api.server.debitcard.DebitcardService;
import com.fenvetix.android.data.logic.currency.CurrencyProvider;
import com.fenvetix.android.data.logic.exchange.ExchangeService;
import com.fenvetix.android.data.logic.wallets.WalletsService;
import com.fenvetix.android.ui.base.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing a method to inject members onto DebitcardFragment and so populate its
 * {@code @Inject} annotated fields.
 */
public final class DebitcardFragment$$InjectAdapter extends Binding<DebitcardFragment> implements Provider<DebitcardFragment>, MembersInjector<DebitcardFragment> {
  private Binding<WalletsService> walletsService;
  private Binding<DebitcardService> debitcardService;
  private Binding<CurrencyProvider> cryptoCurrencyProvider;
  private Binding<CurrencyProvider> inputCurrencyProvider;
  private Binding<CurrencyProvider> fiatCurrencyProvider;
  private Binding<ExchangeService> exchangeService;
  private Binding<BaseFragment> supertype;

  /**
   * The provide key is the class name and the members key adds the members/ prefix; false marks
   * the binding as not a singleton, and the class is recorded as the object that requires it.
   */
  public DebitcardFragment$$InjectAdapter() {
    super("com.fenvetix.android.ui.debitcard.DebitcardFragment", "members/com.fenvetix.android.ui.debitcard.DebitcardFragment", false, DebitcardFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    walletsService = (Binding<WalletsService>) linker.requestBinding("com.fenvetix.android.data.logic.wallets.WalletsService", DebitcardFragment.class, getClass().getClassLoader());
    debitcardService = (Binding<DebitcardService>) linker.requestBinding("com.fenvetix.android.data.api.server.debitcard.DebitcardService", DebitcardFragment.class, getClass().getClassLoader());
    // Qualified keys put the annotation before the type as @Qualifier()/Type; the input and fiat
    // providers request the same Fiat key, so both fields are resolved from one binding.
    cryptoCurrencyProvider = (Binding<CurrencyProvider>) linker.requestBinding("@com.fenvetix.android.data.logic.currency.Crypto()/com.fenvetix.android.data.logic.currency.CurrencyProvider", DebitcardFragment.class, getClass().getClassLoader());
    inputCurrencyProvider = (Binding<CurrencyProvider>) linker.requestBinding("@com.fenvetix.android.data.logic.currency.Fiat()/com.fenvetix.android.data.logic.currency.CurrencyProvider", DebitcardFragment.class, getClass().getClassLoader());
    fiatCurrencyProvider = (Binding<CurrencyProvider>) linker.requestBinding("@com.fenvetix.android.data.logic.currency.Fiat()/com.fenvetix.android.data.logic.currency.CurrencyProvider", DebitcardFragment.class, getClass().getClassLoader());
    exchangeService = (Binding<ExchangeService>) linker.requestBinding("com.fenvetix.android.data.logic.exchange.ExchangeService", DebitcardFragment.class, getClass().getClassLoader());
    // The members/ key asks for the BaseFragment field injector rather than a way to construct it,
    // so only inherited fields are filled through it.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.fenvetix.android.ui.base.BaseFragment", DebitcardFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All seven bindings, the supertype included, go to the members set only; the fragment is
    // built with its no-argument constructor, so nothing is added to getBindings.
    injectMembersBindings.add(walletsService);
    injectMembersBindings.add(debitcardService);
    injectMembersBindings.add(cryptoCurrencyProvider);
    injectMembersBindings.add(inputCurrencyProvider);
    injectMembersBindings.add(fiatCurrencyProvider);
    injectMembersBindings.add(exchangeService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public DebitcardFragment get() {
    // Injection happens before the instance is returned, so callers never see a fragment with
    // unset fields.
    DebitcardFragment result = new DebitcardFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DebitcardFragment object) {
    object.walletsService = walletsService.get();
    object.debitcardService = debitcardService.get();
    object.cryptoCurrencyProvider = cryptoCurrencyProvider.get();
    object.inputCurrencyProvider = inputCurrencyProvider.get();
    object.fiatCurrencyProvider = fiatCurrencyProvider.get();
    object.exchangeService = exchangeService.get();
    // Inherited fields are filled last, after this class's own six.
    supertype.injectMembers(object);
  }

}
