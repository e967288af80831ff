/*
 * Creates ReceiveMoneyFragment instances for the Dagger object graph and fills their injected
 * fields. attach must run first: it asks the linker for one binding per injected field, plus the
 * BaseFragment members binding. getDependencies then reports all of these as member-injection
 * dependencies. get builds a fragment with the no-arg constructor and hands it to injectMembers.
 * injectMembers assigns each field from its binding and then lets the supertype binding inject
 * BaseFragment's own members.
 */
package com.fenvetix.android.ui.transactions;

import com.fenvetix.android.data.api.firebase.cache.DiskCacheOperator;
import com.fenvetix.android.data.api.server.wallet.WalletAddressService;
import com.fenvetix.android.data.cache.Cache;
import com.fenvetix.android.data.logic.currency.CurrencyProvider;
import com.fenvetix.android.data.logic.wallets.WalletsService;
import com.fenvetix.android.ui.base.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ReceiveMoneyFragment$$InjectAdapter extends Binding<ReceiveMoneyFragment> implements Provider<ReceiveMoneyFragment>, MembersInjector<ReceiveMoneyFragment> {
  private Binding<WalletsService> walletsService;
  private Binding<WalletAddressService> walletAddressService;
  private Binding<Cache> cache;
  private Binding<DiskCacheOperator> diskCache;
  private Binding<CurrencyProvider> currencyProvider;
  private Binding<BaseFragment> supertype;

  public ReceiveMoneyFragment$$InjectAdapter() {
    // The first key provides the fragment and the second injects its members. The false flag marks
    // the binding as not a singleton, so each get returns a new fragment.
    super("com.fenvetix.android.ui.transactions.ReceiveMoneyFragment", "members/com.fenvetix.android.ui.transactions.ReceiveMoneyFragment", false, ReceiveMoneyFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    walletsService = (Binding<WalletsService>) linker.requestBinding("com.fenvetix.android.data.logic.wallets.WalletsService", ReceiveMoneyFragment.class, getClass().getClassLoader());
    walletAddressService = (Binding<WalletAddressService>) linker.requestBinding("com.fenvetix.android.data.api.server.wallet.WalletAddressService", ReceiveMoneyFragment.class, getClass().getClassLoader());
    cache = (Binding<Cache>) linker.requestBinding("com.fenvetix.android.data.cache.Cache", ReceiveMoneyFragment.class, getClass().getClassLoader());
    diskCache = (Binding<DiskCacheOperator>) linker.requestBinding("com.fenvetix.android.data.api.firebase.cache.DiskCacheOperator", ReceiveMoneyFragment.class, getClass().getClassLoader());
    // The key carries the Crypto qualifier, so the field receives the crypto-qualified
    // CurrencyProvider rather than an unqualified one.
    currencyProvider = (Binding<CurrencyProvider>) linker.requestBinding("@com.fenvetix.android.data.logic.currency.Crypto()/com.fenvetix.android.data.logic.currency.CurrencyProvider", ReceiveMoneyFragment.class, getClass().getClassLoader());
    // The two extra flags request BaseFragment's members binding without requiring it to have
    // injectable members, so linking still succeeds if BaseFragment declares none.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.fenvetix.android.ui.base.BaseFragment", ReceiveMoneyFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding is reported as a members dependency and none as a get dependency, because the
    // fragment receives everything through fields rather than constructor arguments.
    injectMembersBindings.add(walletsService);
    injectMembersBindings.add(walletAddressService);
    injectMembersBindings.add(cache);
    injectMembersBindings.add(diskCache);
    injectMembersBindings.add(currencyProvider);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully injected instance, invoking its no-arg
   * constructor then its {@code @Inject}-annotated members.
   */
  @Override
  public ReceiveMoneyFragment get() {
    ReceiveMoneyFragment result = new ReceiveMoneyFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the members of {@code object}, recursively injecting its
   * superclass and interfaces.
   */
  @Override
  public void injectMembers(ReceiveMoneyFragment object) {
    // These reads depend on attach having run; before it, every binding field is still null.
    object.walletsService = walletsService.get();
    object.walletAddressService = walletAddressService.get();
    object.cache = cache.get();
    object.diskCache = diskCache.get();
    object.currencyProvider = currencyProvider.get();
    // The superclass is injected after the subclass fields, so BaseFragment's members are assigned
    // last.
    supertype.injectMembers(object);
  }

}
