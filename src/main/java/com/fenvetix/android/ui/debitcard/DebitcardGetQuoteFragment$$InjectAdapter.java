/*
 * Supplies DebitcardGetQuoteFragment instances and fills their injected fields through Dagger's
 * runtime linker. attach must run first: it looks up one binding per injected field plus the
 * members binding of BaseFragment, and keeps them in the fields below. getDependencies reports all
 * seven to the graph as members-injection dependencies. get builds a fragment with the no-argument
 * constructor and hands it to injectMembers. injectMembers copies a value from each binding into
 * the fragment, then lets the BaseFragment binding fill the inherited fields.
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
 * Dagger binding that links and injects the {@code @Inject} fields of
 * {@link DebitcardGetQuoteFragment}.
 */
public final class DebitcardGetQuoteFragment$$InjectAdapter extends Binding<DebitcardGetQuoteFragment>
    implements Provider<DebitcardGetQuoteFragment>, MembersInjector<DebitcardGetQuoteFragment> {
  /**
   * Resolved under the Crypto-qualified key, unlike the two Fiat-keyed bindings below.
   */
  private Binding<CurrencyProvider> cryptoCurrencyProvider;
  /**
   * Looked up under the same Fiat-qualified key as fiatCurrencyProvider, so both fields are fed
   * from the same binding entry.
   */
  private Binding<CurrencyProvider> inputCurrencyProvider;
  private Binding<CurrencyProvider> fiatCurrencyProvider;
  private Binding<DebitcardService> debitcardService;
  private Binding<ExchangeService> exchangeService;
  private Binding<WalletsService> walletsService;
  /**
   * Members binding of BaseFragment: it injects only the inherited fields and never constructs
   * anything.
   */
  private Binding<BaseFragment> supertype;

  public DebitcardGetQuoteFragment$$InjectAdapter() {
    // Registers under both the plain provide key and the members/ key; the false flag leaves the
    // binding unscoped, so every get builds a new fragment.
    super("com.fenvetix.android.ui.debitcard.DebitcardGetQuoteFragment", "members/com.fenvetix.android.ui.debitcard.DebitcardGetQuoteFragment", false, DebitcardGetQuoteFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    walletsService = (Binding<WalletsService>) linker.requestBinding("com.fenvetix.android.data.logic.wallets.WalletsService", DebitcardGetQuoteFragment.class, getClass().getClassLoader());
    debitcardService = (Binding<DebitcardService>) linker.requestBinding("com.fenvetix.android.data.api.server.debitcard.DebitcardService", DebitcardGetQuoteFragment.class, getClass().getClassLoader());
    // Keys take the form @Qualifier()/type, so this asks for the CurrencyProvider bound with the
    // Crypto qualifier.
    cryptoCurrencyProvider = (Binding<CurrencyProvider>) linker.requestBinding("@com.fenvetix.android.data.logic.currency.Crypto()/com.fenvetix.android.data.logic.currency.CurrencyProvider", DebitcardGetQuoteFragment.class, getClass().getClassLoader());
    inputCurrencyProvider = (Binding<CurrencyProvider>) linker.requestBinding("@com.fenvetix.android.data.logic.currency.Fiat()/com.fenvetix.android.data.logic.currency.CurrencyProvider", DebitcardGetQuoteFragment.class, getClass().getClassLoader());
    fiatCurrencyProvider = (Binding<CurrencyProvider>) linker.requestBinding("@com.fenvetix.android.data.logic.currency.Fiat()/com.fenvetix.android.data.logic.currency.CurrencyProvider", DebitcardGetQuoteFragment.class, getClass().getClassLoader());
    exchangeService = (Binding<ExchangeService>) linker.requestBinding("com.fenvetix.android.data.logic.exchange.ExchangeService", DebitcardGetQuoteFragment.class, getClass().getClassLoader());
    // The members/ prefix asks only for field injection of BaseFragment, not for a way to build
    // one.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.fenvetix.android.ui.base.BaseFragment", DebitcardGetQuoteFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies at run time.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Nothing goes into getBindings because get uses the no-argument constructor, which leaves
    // every dependency to field injection.
    injectMembersBindings.add(walletsService);
    injectMembersBindings.add(debitcardService);
    injectMembersBindings.add(cryptoCurrencyProvider);
    injectMembersBindings.add(inputCurrencyProvider);
    injectMembersBindings.add(fiatCurrencyProvider);
    injectMembersBindings.add(exchangeService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully provisioned instance satisfying this binding.
   */
  @Override
  public DebitcardGetQuoteFragment get() {
    DebitcardGetQuoteFragment result = new DebitcardGetQuoteFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance.
   */
  @Override
  public void injectMembers(DebitcardGetQuoteFragment object) {
    object.walletsService = walletsService.get();
    object.debitcardService = debitcardService.get();
    object.cryptoCurrencyProvider = cryptoCurrencyProvider.get();
    object.inputCurrencyProvider = inputCurrencyProvider.get();
    object.fiatCurrencyProvider = fiatCurrencyProvider.get();
    object.exchangeService = exchangeService.get();
    // Superclass fields are filled after the subclass's own six, by the BaseFragment members
    // binding.
    supertype.injectMembers(object);
  }

}
