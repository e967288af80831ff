/*
 * Wires Dagger's field injection for HomescreenFragment: attach looks up one binding per injected
 * field plus the BaseFragment members binding, getDependencies reports them all as member
 * dependencies, and injectMembers copies each binding's value into the fragment before handing it
 * to the superclass binding. The linker must call attach before get or injectMembers, since every
 * binding field is null until then. get builds the fragment with its no-argument constructor, so
 * all wiring happens through fields and none through a constructor.
 */
package com.fenvetix.android.ui.homescreen;

import android.content.SharedPreferences;

import com.fenvetix.android.data.api.WalletsRepository;
import com.fenvetix.android.data.api.server.RemoteServerAPI;
import com.fenvetix.android.data.api.server.verify.RemoteVerifyService;
import com.fenvetix.android.data.cache.Cache;
import com.fenvetix.android.data.logic.currency.CurrencyProvider;
import com.fenvetix.android.data.logic.ticker.TickerService;
import com.fenvetix.android.data.logic.wallets.WalletsService;
import com.fenvetix.android.ui.base.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A <code>dagger.internal.Binding</code> implementation of {@link HomescreenFragment}.
 */
public final class HomescreenFragment$$InjectAdapter extends Binding<HomescreenFragment> implements Provider<HomescreenFragment>, MembersInjector<HomescreenFragment> {

  /**
   * Each field holds the binding resolved for the same-named field of the fragment; the two
   * currency providers share a type and are told apart only by their qualifier keys.
   */
  private Binding<TickerService> tickerService;
  private Binding<CurrencyProvider> cryptoCurrencyProvider;
  private Binding<CurrencyProvider> fiatCurrencyProvider;
  private Binding<WalletsRepository> walletsRepository;
  private Binding<WalletsService> walletsService;
  private Binding<Cache> cache;
  private Binding<RemoteVerifyService> verifyService;
  private Binding<SharedPreferences> sharedPreferences;
  private Binding<RemoteServerAPI> remoteServerAPI;
  private Binding<BaseFragment> supertype;

  public HomescreenFragment$$InjectAdapter() {
    // The first key is the provided type and the second the members-injection key; false marks the
    // binding as not a singleton, so each get builds a new fragment.
    super("com.fenvetix.android.ui.homescreen.HomescreenFragment", "members/com.fenvetix.android.ui.homescreen.HomescreenFragment", false, HomescreenFragment.class);
  }

  /**
   * {@inheritDoc}
   *
   * <p>This method links the dependencies for interface and the class fields.
   */
  @Override
  public void attach(Linker linker) {
    tickerService = (Binding<TickerService>)linker.requestBinding("com.fenvetix.android.data.logic.ticker.TickerService", HomescreenFragment.class, getClass().getClassLoader());
    // The "@...Crypto()/" prefix makes this a qualified key, so it resolves the provider bound
    // with the Crypto qualifier and not a plain CurrencyProvider; the next line does the same for
    // Fiat.
    cryptoCurrencyProvider = (Binding<CurrencyProvider>)linker.requestBinding("@com.fenvetix.android.data.logic.currency.Crypto()/com.fenvetix.android.data.logic.currency.CurrencyProvider", HomescreenFragment.class, getClass().getClassLoader());
    fiatCurrencyProvider = (Binding<CurrencyProvider>)linker.requestBinding("@com.fenvetix.android.data.logic.currency.Fiat()/com.fenvetix.android.data.logic.currency.CurrencyProvider", HomescreenFragment.class, getClass().getClassLoader());
    walletsRepository = (Binding<WalletsRepository>)linker.requestBinding("com.fenvetix.android.data.api.WalletsRepository", HomescreenFragment.class, getClass().getClassLoader());
    walletsService = (Binding<WalletsService>)linker.requestBinding("com.fenvetix.android.data.logic.wallets.WalletsService", HomescreenFragment.class, getClass().getClassLoader());
    cache = (Binding<Cache>)linker.requestBinding("com.fenvetix.android.data.cache.Cache", HomescreenFragment.class, getClass().getClassLoader());
    verifyService = (Binding<RemoteVerifyService>)linker.requestBinding("com.fenvetix.android.data.api.server.verify.RemoteVerifyService", HomescreenFragment.class, getClass().getClassLoader());
    sharedPreferences = (Binding<SharedPreferences>)linker.requestBinding("android.content.SharedPreferences", HomescreenFragment.class, getClass().getClassLoader());
    remoteServerAPI = (Binding<RemoteServerAPI>)linker.requestBinding("com.fenvetix.android.data.api.server.RemoteServerAPI", HomescreenFragment.class, getClass().getClassLoader());
    // The superclass binding is requested with mustHaveInjections set to false and library set to
    // true, so linking does not demand that BaseFragment declare injected fields of its own.
    supertype = (Binding<BaseFragment>)linker.requestBinding("members/com.fenvetix.android.ui.base.BaseFragment", HomescreenFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * {@inheritDoc}
   *
   * <p>This method collects the dependencies for interface and the class fields.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All ten bindings go into the members set and none into getBindings, because the fragment's
    // constructor takes no injected arguments.
    injectMembersBindings.add(tickerService);
    injectMembersBindings.add(cryptoCurrencyProvider);
    injectMembersBindings.add(fiatCurrencyProvider);
    injectMembersBindings.add(walletsRepository);
    injectMembersBindings.add(walletsService);
    injectMembersBindings.add(cache);
    injectMembersBindings.add(verifyService);
    injectMembersBindings.add(sharedPreferences);
    injectMembersBindings.add(remoteServerAPI);
    injectMembersBindings.add(supertype);
  }

  /**
   * {@inheritDoc}
   *
   * <p>This method provides the instance annotated with {@link javax.inject.Inject}.
   * It is used to construct instance of a class.
   */
  @Override
  public HomescreenFragment get() {
    HomescreenFragment result = new HomescreenFragment();
    injectMembers(result);
    return result;
  }

  /**
   * {@inheritDoc}
   *
   * <p>This method injects dependencies for fields annotated with {@link javax.inject.Inject}.
   * This method is used to inject dependencies into super classes or classes where has been mentioned
   * for only their fields (members) to be injected.
   */
  @Override
  public void injectMembers(HomescreenFragment object) {
    // Fields are filled in this fixed order, and the superclass binding fills BaseFragment's
    // fields last; a binding whose get throws stops injection partway and leaves the later fields
    // unset.
    object.tickerService = tickerService.get();
    object.cryptoCurrencyProvider = cryptoCurrencyProvider.get();
    object.fiatCurrencyProvider = fiatCurrencyProvider.get();
    object.walletsRepository = walletsRepository.get();
    object.walletsService = walletsService.get();
    object.cache = cache.get();
    object.verifyService = verifyService.get();
    object.sharedPreferences = sharedPreferences.get();
    object.remoteServerAPI = remoteServerAPI.get();
    supertype.injectMembers(object);
  }

}
