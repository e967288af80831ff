/*
 * Registers AnxModule's provider methods with the Dagger 1 runtime. getBindings contributes one
 * binding per provider method under its string key, and each nested adapter forwards get() to that
 * method on the single module instance it was built with. Adapters whose method takes a parameter
 * first ask the Linker in attach for that parameter's binding, then report it in getDependencies
 * so the graph links it before get() runs. The singleton flag passed to each ProvidesBinding
 * decides which providers the linker caches as one instance per graph.
 */
package com.fenvetix.android;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.inputmethod.InputMethodManager;

import com.fenvetix.android.data.api.ApiModule;
import com.fenvetix.android.data.auth.AuthorizationService;
import com.fenvetix.android.data.auth.AuthorizationServiceImpl;
import com.fenvetix.android.data.db.AddressDatabase;
import com.fenvetix.android.data.db.RecentAddressDatabase;
import com.fenvetix.android.data.db.RecentAddressDatabaseImpl;
import com.fenvetix.android.data.db.SharedPreferencesAddressDatabase;
import com.fenvetix.android.data.logic.currency.CurrencyProvider;
import com.fenvetix.android.data.logic.exchange.ExchangeService;
import com.fenvetix.android.data.logic.exchange.IntermediateCurrencyExchangeService;
import com.fenvetix.android.data.logic.historic.TrendingValueServiceImpl;
import com.fenvetix.android.data.logic.historic.TrendingValuesService;
import com.fenvetix.android.data.logic.ticker.TickerService;
import com.fenvetix.android.data.logic.ticker.TickerServiceImpl;
import com.fenvetix.android.data.model.money.Currency;
import com.fenvetix.android.ui.UiModule;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;
/**
 * Runtime adapter for AnxModule, written by hand like ApiModule$$ModuleAdapter: keys, method
 * names and singleton flags must stay in step with AnxModule. A qualified key is the qualifier's
 * toString() and "/" in front of the type, as dagger.internal.Keys builds it.
 */
public final class AnxModule$$ModuleAdapter extends ModuleAdapter<AnxModule> {
  /**
   * Members-injection keys of the classes this graph accepts as injection entry points; the
   * "members/" prefix names field injection into an existing object, as opposed to providing a new
   * one.
   */
  private static final String[] INJECTS = {
      "members/com.fenvetix.android.data.api.server.debitcard.DebitcardService",
      "members/com.fenvetix.android.services.transactions.SendMoneyService",
  };
  /**
   * No static fields are injected by this module.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * The adapters of these modules are loaded along with this one, so their bindings join the same
   * graph.
   */
  private static final Class<?>[] INCLUDES = { ApiModule.class, UiModule.class };

  public AnxModule$$ModuleAdapter() {
    // Not overriding, complete, library: the flags of the module annotation.
    super(AnxModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  /**
   * Bindings are looked up by exact string, so each key here must equal the key consumers request;
   * a key that differs by one character leaves the binding unmatched and the consumer's dependency
   * missing when the graph links.
   */
  @Override
  public void getBindings(BindingsGroup bindings, AnxModule module) {
    bindings.contributeProvidesBinding("android.content.Context", new ProvideContextProvidesAdapter(module));
    bindings.contributeProvidesBinding("android.content.SharedPreferences", new ProvideSharedPreferencesProvidesAdapter(module));
    bindings.contributeProvidesBinding("android.app.NotificationManager", new ProvideNotificationManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("android.view.inputmethod.InputMethodManager", new ProvideInputMethodManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.fenvetix.android.data.auth.AuthorizationService", new ProvideAuthorizationServiceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.fenvetix.android.data.db.AddressDatabase", new ProvideAddressDatabaseProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.fenvetix.android.data.db.RecentAddressDatabase", new ProvideRecentAddressDatabaseProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.fenvetix.android.data.logic.exchange.ExchangeService", new ProvideExchangeServiceProvidesAdapter(module));
    // Qualified key: only a Currency request marked @IntermediateCurrency matches it, and a plain
    // Currency request does not.
    bindings.contributeProvidesBinding("@com.fenvetix.android.data.logic.exchange.IntermediateCurrency()/com.fenvetix.android.data.model.money.Currency", new ProvideIntermediateCurrencyProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.fenvetix.android.data.logic.ticker.TickerService", new ProvideTickerServiceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.fenvetix.android.data.logic.historic.TrendingValuesService", new ProvideTrendingValuesServiceProvidesAdapter(module));
    // The Fiat and Crypto keys differ only in the qualifier, so the two CurrencyProvider bindings
    // stay separate and each keeps its own cached instance.
    bindings.contributeProvidesBinding("@com.fenvetix.android.data.logic.currency.Fiat()/com.fenvetix.android.data.logic.currency.CurrencyProvider", new ProvideFiatCurrencyProviderProvidesAdapter(module));
    bindings.contributeProvidesBinding("@com.fenvetix.android.data.logic.currency.Crypto()/com.fenvetix.android.data.logic.currency.CurrencyProvider", new ProvideCryptoCurrencyProviderProvidesAdapter(module));
  }

  /**
   * The method takes no parameters, so attach and getDependencies keep the base Binding's
   * behaviour of requesting nothing.
   */
  public static final class ProvideContextProvidesAdapter extends ProvidesBinding<Context> implements Provider<Context> {
    private final AnxModule module;

    public ProvideContextProvidesAdapter(AnxModule module) {
      // Not a singleton, so provideContext runs on every request; it returns the same application
      // object each time anyway.
      super("android.content.Context", false, "com.fenvetix.android.AnxModule", "provideContext");
      this.module = module;
      // Marks the binding as library, so validation does not report it when nothing in the graph
      // uses it.
      setLibrary(true);
    }

    @Override
    public Context get() {
      return module.provideContext();
    }
  }

  public static final class ProvideSharedPreferencesProvidesAdapter extends ProvidesBinding<SharedPreferences> implements Provider<SharedPreferences> {
    private final AnxModule module;

    public ProvideSharedPreferencesProvidesAdapter(AnxModule module) {
      // Singleton: the linker keeps the first result, so every consumer, the two CurrencyProviders
      // included, shares one SharedPreferences instance.
      super("android.content.SharedPreferences", true, "com.fenvetix.android.AnxModule", "provideSharedPreferences");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public SharedPreferences get() {
      return module.provideSharedPreferences();
    }
  }

  public static final class ProvideNotificationManagerProvidesAdapter extends ProvidesBinding<NotificationManager> implements Provider<NotificationManager> {
    private final AnxModule module;

    public ProvideNotificationManagerProvidesAdapter(AnxModule module) {
      // Not a singleton: getSystemService is called again for every request.
      super("android.app.NotificationManager", false, "com.fenvetix.android.AnxModule", "provideNotificationManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public NotificationManager get() {
      return module.provideNotificationManager();
    }
  }

  public static final class ProvideInputMethodManagerProvidesAdapter extends ProvidesBinding<InputMethodManager> implements Provider<InputMethodManager> {
    private final AnxModule module;

    public ProvideInputMethodManagerProvidesAdapter(AnxModule module) {
      super("android.view.inputmethod.InputMethodManager", false, "com.fenvetix.android.AnxModule", "provideInputMethodManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public InputMethodManager get() {
      return module.provideInputMethodManager();
    }
  }

  public static final class ProvideAuthorizationServiceProvidesAdapter extends ProvidesBinding<AuthorizationService> implements Provider<AuthorizationService> {
    private final AnxModule module;
    /**
     * Set by attach; it stays null until the graph links this binding, so get() must not run
     * before linking.
     */
    private Binding<AuthorizationServiceImpl> authorizationService;

    public ProvideAuthorizationServiceProvidesAdapter(AnxModule module) {
      super("com.fenvetix.android.data.auth.AuthorizationService", true, "com.fenvetix.android.AnxModule", "provideAuthorizationService");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
      // Requests the concrete class's binding, which no module method here provides, so the linker
      // resolves it from that class itself; the cast is needed because requestBinding returns an
      // untyped binding.
      authorizationService = (Binding<AuthorizationServiceImpl>) linker.requestBinding("com.fenvetix.android.data.auth.AuthorizationServiceImpl", AnxModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reporting the dependency makes the linker link it before this binding is used and include
      // it when the graph is checked.
      getBindings.add(authorizationService);
    }

    @Override
    public AuthorizationService get() {
      // The module returns its argument unchanged, so the interface key hands out the object the
      // implementation binding made; the singleton flag keeps that one object for the whole graph.
      return module.provideAuthorizationService(authorizationService.get());
    }
  }

  public static final class ProvideAddressDatabaseProvidesAdapter extends ProvidesBinding<AddressDatabase> implements Provider<AddressDatabase> {
    private final AnxModule module;
    private Binding<SharedPreferencesAddressDatabase> addressDatabase;

    public ProvideAddressDatabaseProvidesAdapter(AnxModule module) {
      // Singleton, so every consumer of AddressDatabase shares one
      // SharedPreferencesAddressDatabase.
      super("com.fenvetix.android.data.db.AddressDatabase", true, "com.fenvetix.android.AnxModule", "provideAddressDatabase");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
      addressDatabase = (Binding<SharedPreferencesAddressDatabase>) linker.requestBinding("com.fenvetix.android.data.db.SharedPreferencesAddressDatabase", AnxModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(addressDatabase);
    }

    @Override
    public AddressDatabase get() {
      return module.provideAddressDatabase(addressDatabase.get());
    }
  }

  public static final class ProvideRecentAddressDatabaseProvidesAdapter extends ProvidesBinding<RecentAddressDatabase> implements Provider<RecentAddressDatabase> {
    private final AnxModule module;
    private Binding<RecentAddressDatabaseImpl> recentAddressDatabase;

    public ProvideRecentAddressDatabaseProvidesAdapter(AnxModule module) {
      // Not a singleton: each request calls provideRecentAddressDatabase again with whatever the
      // implementation binding yields, which may be a new object each time.
      super("com.fenvetix.android.data.db.RecentAddressDatabase", false, "com.fenvetix.android.AnxModule", "provideRecentAddressDatabase");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
      recentAddressDatabase = (Binding<RecentAddressDatabaseImpl>) linker.requestBinding("com.fenvetix.android.data.db.RecentAddressDatabaseImpl", AnxModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(recentAddressDatabase);
    }

    @Override
    public RecentAddressDatabase get() {
      return module.provideRecentAddressDatabase(recentAddressDatabase.get());
    }
  }

  public static final class ProvideExchangeServiceProvidesAdapter extends ProvidesBinding<ExchangeService> implements Provider<ExchangeService> {
    private final AnxModule module;
    private Binding<IntermediateCurrencyExchangeService> exchangeService;

    public ProvideExchangeServiceProvidesAdapter(AnxModule module) {
      super("com.fenvetix.android.data.logic.exchange.ExchangeService", false, "com.fenvetix.android.AnxModule", "provideExchangeService");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
      // ExchangeService requests are served by the IntermediateCurrencyExchangeService binding,
      // which converts pairs through the intermediate currency.
      exchangeService = (Binding<IntermediateCurrencyExchangeService>) linker.requestBinding("com.fenvetix.android.data.logic.exchange.IntermediateCurrencyExchangeService", AnxModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(exchangeService);
    }

    @Override
    public ExchangeService get() {
      return module.provideExchangeService(exchangeService.get());
    }
  }

  public static final class ProvideIntermediateCurrencyProvidesAdapter extends ProvidesBinding<Currency> implements Provider<Currency> {
    private final AnxModule module;

    public ProvideIntermediateCurrencyProvidesAdapter(AnxModule module) {
      // This key must match the one used in getBindings exactly, or the contributed binding and
      // the one consumers link against would differ.
      super("@com.fenvetix.android.data.logic.exchange.IntermediateCurrency()/com.fenvetix.android.data.model.money.Currency", false, "com.fenvetix.android.AnxModule", "provideIntermediateCurrency");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Currency get() {
      // Reads SupportedCurrencies, so that class must already be initialized when the graph first
      // provides this value.
      return module.provideIntermediateCurrency();
    }
  }

  public static final class ProvideTickerServiceProvidesAdapter extends ProvidesBinding<TickerService> implements Provider<TickerService> {
    private final AnxModule module;
    private Binding<TickerServiceImpl> tickerService;

    public ProvideTickerServiceProvidesAdapter(AnxModule module) {
      // Not a singleton; each request yields whatever the TickerServiceImpl binding produces.
      super("com.fenvetix.android.data.logic.ticker.TickerService", false, "com.fenvetix.android.AnxModule", "provideTickerService");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
      tickerService = (Binding<TickerServiceImpl>) linker.requestBinding("com.fenvetix.android.data.logic.ticker.TickerServiceImpl", AnxModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(tickerService);
    }

    @Override
    public TickerService get() {
      return module.provideTickerService(tickerService.get());
    }
  }

  public static final class ProvideTrendingValuesServiceProvidesAdapter extends ProvidesBinding<TrendingValuesService> implements Provider<TrendingValuesService> {
    private final AnxModule module;
    private Binding<TrendingValueServiceImpl> trendingValuesService;

    public ProvideTrendingValuesServiceProvidesAdapter(AnxModule module) {
      // Interface and implementation names differ in spelling (Values against Value); the
      // requested key must be the implementation's exact class name.
      super("com.fenvetix.android.data.logic.historic.TrendingValuesService", false, "com.fenvetix.android.AnxModule", "provideTrendingValuesService");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
      trendingValuesService = (Binding<TrendingValueServiceImpl>) linker.requestBinding("com.fenvetix.android.data.logic.historic.TrendingValueServiceImpl", AnxModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(trendingValuesService);
    }

    @Override
    public TrendingValuesService get() {
      return module.provideTrendingValuesService(trendingValuesService.get());
    }
  }

  public static final class ProvideFiatCurrencyProviderProvidesAdapter extends ProvidesBinding<CurrencyProvider> implements Provider<CurrencyProvider> {
    private final AnxModule module;
    private Binding<SharedPreferences> sharedPreferences;

    public ProvideFiatCurrencyProviderProvidesAdapter(AnxModule module) {
      // Singleton per qualified key, so every screen that asks for the fiat provider gets the same
      // instance and sees the same chosen currency.
      super("@com.fenvetix.android.data.logic.currency.Fiat()/com.fenvetix.android.data.logic.currency.CurrencyProvider", true, "com.fenvetix.android.AnxModule", "provideFiatCurrencyProvider");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
      // The same key contributed in getBindings, so this receives the shared singleton
      // preferences.
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", AnxModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(sharedPreferences);
    }

    @Override
    public CurrencyProvider get() {
      // The module builds the provider from the preferences, its own settings key and the fiat
      // default from SupportedCurrencies.
      return module.provideFiatCurrencyProvider(sharedPreferences.get());
    }
  }

  public static final class ProvideCryptoCurrencyProviderProvidesAdapter extends ProvidesBinding<CurrencyProvider> implements Provider<CurrencyProvider> {
    private final AnxModule module;
    private Binding<SharedPreferences> sharedPreferences;

    public ProvideCryptoCurrencyProviderProvidesAdapter(AnxModule module) {
      // Singleton under the Crypto key, separate from the fiat instance even though the type is
      // the same.
      super("@com.fenvetix.android.data.logic.currency.Crypto()/com.fenvetix.android.data.logic.currency.CurrencyProvider", true, "com.fenvetix.android.AnxModule", "provideCryptoCurrencyProvider");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
      // Same shared preferences binding as the fiat adapter requests, so both providers read and
      // write one preferences file.
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", AnxModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(sharedPreferences);
    }

    @Override
    public CurrencyProvider get() {
      // The module passes its own crypto settings key and the crypto default, so the two providers
      // keep their choices under different entries.
      return module.provideCryptoCurrencyProvider(sharedPreferences.get());
    }
  }
}
