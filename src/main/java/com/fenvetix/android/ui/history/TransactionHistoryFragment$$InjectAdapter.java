/*
 * Supplies the fragment's injected dependencies through the Dagger runtime. attach asks the Linker
 * for seven bindings by key: six for the fragment's own fields and one for the members of
 * BaseListFragment. getDependencies reports all seven as members-injection dependencies. get
 * builds a fresh fragment and passes it to injectMembers, which fills the six fields and then lets
 * the supertype binding inject the inherited members. attach must run before get or injectMembers,
 * because the binding fields are null until it does.
 */
package com.fenvetix.android.ui.history;

import com.fenvetix.android.data.api.TransactionHistoryRepository;
import com.fenvetix.android.data.api.server.transaction.TransactionServiceImpl;
import com.fenvetix.android.data.db.AddressDatabase;
import com.fenvetix.android.data.logic.exchange.ExchangeService;
import com.fenvetix.android.ui.base.BaseListFragment;
import com.fenvetix.android.ui.settings.LanguagePreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing an object that can have its members injected.
 * This binding injects the following members:<ul>
 * <li>com.fenvetix.android.ui.history.TransactionHistoryFragment.historyRepository [com.fenvetix.android.data.api.TransactionHistoryRepository]</li>
 * <li>com.fenvetix.android.ui.history.TransactionHistoryFragment.transactionServiceImpl [com.fenvetix.android.data.api.server.transaction.TransactionServiceImpl]</li>
 * <li>com.fenvetix.android.ui.history.TransactionHistoryFragment.addressDatabase [com.fenvetix.android.data.db.AddressDatabase]</li>
 * <li>com.fenvetix.android.ui.history.TransactionHistoryFragment.historyAddressBookFinder [com.fenvetix.android.ui.history.HistoryAddressBookFinder]</li>
 * <li>com.fenvetix.android.ui.history.TransactionHistoryFragment.exchangeService [com.fenvetix.android.data.logic.exchange.ExchangeService]</li>
 * <li>com.fenvetix.android.ui.history.TransactionHistoryFragment.languagePreferences [com.fenvetix.android.ui.settings.LanguagePreferences]</li>
 * <li>members/com.fenvetix.android.ui.base.BaseListFragment</li>
 * </ul>
 */
public final class TransactionHistoryFragment$$InjectAdapter extends Binding<TransactionHistoryFragment> implements Provider<TransactionHistoryFragment>, MembersInjector<TransactionHistoryFragment> {

  /**
   * Each field stays null until attach resolves it, so injectMembers depends on the Linker having
   * called attach first.
   */
  private Binding<TransactionHistoryRepository> historyRepository;
  private Binding<TransactionServiceImpl> transactionServiceImpl;
  private Binding<AddressDatabase> addressDatabase;
  private Binding<HistoryAddressBookFinder> historyAddressBookFinder;
  private Binding<ExchangeService> exchangeService;
  private Binding<LanguagePreferences> languagePreferences;
  private Binding<BaseListFragment> supertype;

  public TransactionHistoryFragment$$InjectAdapter() {
    // The arguments are the provide key, the members key, a false singleton flag and the requiring
    // class, so each get call builds a new fragment rather than reusing one.
    super("com.fenvetix.android.ui.history.TransactionHistoryFragment", "members/com.fenvetix.android.ui.history.TransactionHistoryFragment", false, TransactionHistoryFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    // Each key is the dependency's fully qualified class name. The fragment class is passed as the
    // requester, so a binding that cannot be resolved is reported against it.
    historyRepository = (Binding<TransactionHistoryRepository>) linker.requestBinding("com.fenvetix.android.data.api.TransactionHistoryRepository", TransactionHistoryFragment.class, getClass().getClassLoader());
    transactionServiceImpl = (Binding<TransactionServiceImpl>) linker.requestBinding("com.fenvetix.android.data.api.server.transaction.TransactionServiceImpl", TransactionHistoryFragment.class, getClass().getClassLoader());
    addressDatabase = (Binding<AddressDatabase>) linker.requestBinding("com.fenvetix.android.data.db.AddressDatabase", TransactionHistoryFragment.class, getClass().getClassLoader());
    historyAddressBookFinder = (Binding<HistoryAddressBookFinder>) linker.requestBinding("com.fenvetix.android.ui.history.HistoryAddressBookFinder", TransactionHistoryFragment.class, getClass().getClassLoader());
    exchangeService = (Binding<ExchangeService>) linker.requestBinding("com.fenvetix.android.data.logic.exchange.ExchangeService", TransactionHistoryFragment.class, getClass().getClassLoader());
    languagePreferences = (Binding<LanguagePreferences>) linker.requestBinding("com.fenvetix.android.ui.settings.LanguagePreferences", TransactionHistoryFragment.class, getClass().getClassLoader());
    // The members key and the extra false and true flags request the supertype as a library
    // binding that does not need injections of its own.
    supertype = (Binding<BaseListFragment>) linker.requestBinding("members/com.fenvetix.android.ui.base.BaseListFragment", TransactionHistoryFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies of injected members and
   * injectable supertypes.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes into injectMembersBindings and none into getBindings, because get uses
    // the no-argument constructor and injects nothing through it.
    injectMembersBindings.add(historyRepository);
    injectMembersBindings.add(transactionServiceImpl);
    injectMembersBindings.add(addressDatabase);
    injectMembersBindings.add(historyAddressBookFinder);
    injectMembersBindings.add(exchangeService);
    injectMembersBindings.add(languagePreferences);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully injected instance of {@code T}.
   */
  @Override public TransactionHistoryFragment get() {
    TransactionHistoryFragment result = new TransactionHistoryFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any members of {@code object} that this {@code
   * Binding} has been configured to handle. The fields and methods
   * of superclasses are injected before those of subclasses.
   */
  @Override public void injectMembers(TransactionHistoryFragment object) {
    // Each field takes whatever instance its resolved binding supplies at this moment.
    object.historyRepository = historyRepository.get();
    object.transactionServiceImpl = transactionServiceImpl.get();
    object.addressDatabase = addressDatabase.get();
    object.historyAddressBookFinder = historyAddressBookFinder.get();
    object.exchangeService = exchangeService.get();
    object.languagePreferences = languagePreferences.get();
    // The same object is passed on so that fields declared in BaseListFragment are filled as well.
    supertype.injectMembers(object);
  }

}
