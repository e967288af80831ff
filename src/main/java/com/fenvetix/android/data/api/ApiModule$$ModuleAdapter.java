/*
 * Lets Dagger 1 build ApiModule's bindings without reflection. getBindings registers one
 * ProvidesBinding per provider method, keyed by the fully qualified name of the type it returns.
 * Each nested adapter follows the same order: its constructor records the key, the singleton flag
 * and the method name; attach asks the Linker for a binding for each parameter type;
 * getDependencies reports those bindings so the graph can be checked; and get fetches each
 * dependency and calls the matching ApiModule method. The state is the ApiModule instance passed
 * to every adapter plus the dependency bindings cached by attach, so get relies on attach having
 * run first.
 */
package com.fenvetix.android.data.api;

import android.content.Context;

import com.fenvetix.android.data.api.firebase.FirebaseDataRepository;
import com.fenvetix.android.data.api.server.RemoteServerAPI;
import com.fenvetix.android.data.api.server.alert.RemoteAlertService;
import com.fenvetix.android.data.api.server.alert.RemoteAlertServiceImpl;
import com.fenvetix.android.data.api.server.auth.RemoteAuthService;
import com.fenvetix.android.data.api.server.auth.RemoteAuthServiceImpl;
import com.fenvetix.android.data.api.server.buysellcurrency.BuySellCurrencyService;
import com.fenvetix.android.data.api.server.buysellcurrency.BuySellCurrencyServiceImpl;
import com.fenvetix.android.data.api.server.register.RemoteRegisterService;
import com.fenvetix.android.data.api.server.register.RemoteRegisterServiceImpl;
import com.fenvetix.android.data.api.server.register.RemoteVerifyRegistrationService;
import com.fenvetix.android.data.api.server.register.RemoteVerifyRegistrationServiceImpl;
import com.fenvetix.android.data.api.server.transaction.TransactionService;
import com.fenvetix.android.data.api.server.transaction.TransactionServiceImpl;
import com.fenvetix.android.data.api.server.verify.RemoteVerifyService;
import com.fenvetix.android.data.api.server.verify.RemoteVerifyServiceImpl;
import com.fenvetix.android.data.api.server.wallet.WalletAddressService;
import com.fenvetix.android.data.api.server.wallet.WalletAddressServiceImpl;
import com.firebase.client.Firebase;
import com.google.gson.Gson;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ApiModule$$ModuleAdapter extends ModuleAdapter<ApiModule> {
  /**
   * Empty because the module declares no injects, static injections or includes; its bindings
   * reach the graph only through getBindings.
   */
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public ApiModule$$ModuleAdapter() {
    // The two trailing flags mirror complete = false and library = true on ApiModule, and the
    // false before INCLUDES means these bindings do not override others with the same key.
    super(ApiModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public ApiModule newModule() {
    // Lets the graph build the module itself when none is supplied; this needs ApiModule's
    // no-argument constructor.
    return new ApiModule();
  }

  @Override
  public void getBindings(BindingsGroup bindings,
                          ApiModule module) {
    // One binding per provider method; the string keys are matched against requested keys with no
    // compiler check. For example, a typo in "com.google.gson.Gson" would leave every Gson request
    // unresolved.
    bindings.contributeProvidesBinding("com.firebase.client.Firebase", new ProvideFirebaseProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.google.gson.Gson", new ProvideGsonProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.fenvetix.android.data.api.TickerRepository", new ProvideTickerRepositoryProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.fenvetix.android.data.api.TransactionHistoryRepository", new TransactionHistoryRepositoryProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.fenvetix.android.data.api.WalletsRepository", new ProvideWalletsRepositoryProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.fenvetix.android.data.api.ExchangeRateRepository", new ProvideExchangeRateRepositoryProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.fenvetix.android.data.api.server.RemoteServerAPI", new ProvideServerAPIProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.fenvetix.android.data.api.server.wallet.WalletAddressService", new ProvideWalletAddressServiceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.fenvetix.android.data.api.server.transaction.TransactionService", new ProvideTransactionServiceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.fenvetix.android.data.api.server.auth.RemoteAuthService", new ProvideRemoteAuthServiceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.fenvetix.android.data.api.server.alert.RemoteAlertService", new ProvideAlertRemoteServiceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.fenvetix.android.data.api.server.register.RemoteRegisterService", new ProvideRegisterServiceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.fenvetix.android.data.api.server.register.RemoteVerifyRegistrationService", new ProvideVerifyRegistrationServiceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.fenvetix.android.data.api.server.buysellcurrency.BuySellCurrencyService", new ProvideBuySellCurrencyServiceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.fenvetix.android.data.api.server.verify.RemoteVerifyService", new ProvideRemoteVerifyServiceProvidesAdapter(module));
  }

  /**
   * Singleton binding for the Firebase client; it depends only on the Context binding.
   */
  public static final class ProvideFirebaseProvidesAdapter extends ProvidesBinding<Firebase> implements Provider<Firebase> {
    private final ApiModule module;
    /**
     * Filled by attach; it stays null until the Linker has processed this binding.
     */
    private Binding<Context> context;

    public ProvideFirebaseProvidesAdapter(ApiModule module) {
      // The true argument makes the graph keep the first Firebase it creates and return it on
      // every later request.
      super("com.firebase.client.Firebase", true, "com.fenvetix.android.data.api.ApiModule", "provideFirebase");
      this.module = module;
      // Library status stops the graph from reporting this binding as an error when nothing
      // injects Firebase.
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Context is not provided by this module, so the Linker must find it elsewhere in the graph;
      // this is why the module is declared incomplete.
      context = (Binding<Context>) linker.requestBinding("android.content.Context", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reporting the dependency lets graph validation include Context when it checks the graph,
      // for example for cycles.
      getBindings.add(context);
    }

    @Override
    public Firebase get() {
      // Resolves Context through its own binding on each call; because this binding is a
      // singleton, the graph calls this at most once per graph.
      return module.provideFirebase(context.get());
    }
  }

  /**
   * Gson has no dependencies, so this adapter overrides neither attach nor getDependencies.
   */
  public static final class ProvideGsonProvidesAdapter extends ProvidesBinding<Gson> implements Provider<Gson> {
    private final ApiModule module;

    public ProvideGsonProvidesAdapter(ApiModule module) {
      // Marked singleton, so the same Gson is handed both to direct injections and to the server
      // API binding.
      super("com.google.gson.Gson", true, "com.fenvetix.android.data.api.ApiModule", "provideGson");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Gson get() {
      return module.provideGson();
    }
  }

  /**
   * Unscoped (false). Every injection of TickerRepository calls provideTickerRepository again,
   * which returns whatever the FirebaseDataRepository binding yields.
   */
  public static final class ProvideTickerRepositoryProvidesAdapter extends ProvidesBinding<TickerRepository> implements Provider<TickerRepository> {
    private final ApiModule module;
    /**
     * Shared pattern for the four repository adapters: each resolves the same
     * FirebaseDataRepository key, so all four repository interfaces are served by whatever that
     * one binding yields.
     */
    private Binding<FirebaseDataRepository> repository;

    public ProvideTickerRepositoryProvidesAdapter(ApiModule module) {
      super("com.fenvetix.android.data.api.TickerRepository", false, "com.fenvetix.android.data.api.ApiModule", "provideTickerRepository");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      repository = (Binding<FirebaseDataRepository>) linker.requestBinding("com.fenvetix.android.data.api.firebase.FirebaseDataRepository", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(repository);
    }

    @Override
    public TickerRepository get() {
      return module.provideTickerRepository(repository.get());
    }
  }

  /**
   * Unscoped binding that exposes the FirebaseDataRepository binding's result as
   * TransactionHistoryRepository.
   */
  public static final class TransactionHistoryRepositoryProvidesAdapter extends ProvidesBinding<TransactionHistoryRepository> implements Provider<TransactionHistoryRepository> {
    private final ApiModule module;
    private Binding<FirebaseDataRepository> repository;

    public TransactionHistoryRepositoryProvidesAdapter(ApiModule module) {
      // The method name recorded here is transactionHistoryRepository, without the provide prefix
      // the other adapters use, because it must equal the ApiModule method it calls in get.
      super("com.fenvetix.android.data.api.TransactionHistoryRepository", false, "com.fenvetix.android.data.api.ApiModule", "transactionHistoryRepository");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      repository = (Binding<FirebaseDataRepository>) linker.requestBinding("com.fenvetix.android.data.api.firebase.FirebaseDataRepository", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(repository);
    }

    @Override
    public TransactionHistoryRepository get() {
      // No caching happens here; each request runs the module method again.
      return module.transactionHistoryRepository(repository.get());
    }
  }

  /**
   * The key is WalletsRepository and the method name is provideWalletsRepository. Both strings
   * must match ApiModule as it stands.
   */
  public static final class ProvideWalletsRepositoryProvidesAdapter extends ProvidesBinding<WalletsRepository> implements Provider<WalletsRepository> {
    private final ApiModule module;
    private Binding<FirebaseDataRepository> repository;

    public ProvideWalletsRepositoryProvidesAdapter(ApiModule module) {
      super("com.fenvetix.android.data.api.WalletsRepository", false, "com.fenvetix.android.data.api.ApiModule", "provideWalletsRepository");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Requests the same key as the other repository adapters; the Linker returns one binding per
      // key, so they share it.
      repository = (Binding<FirebaseDataRepository>) linker.requestBinding("com.fenvetix.android.data.api.firebase.FirebaseDataRepository", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(repository);
    }

    @Override
    public WalletsRepository get() {
      return module.provideWalletsRepository(repository.get());
    }
  }

  /**
   * Unscoped binding that exposes FirebaseDataRepository as ExchangeRateRepository; it follows the
   * same attach, getDependencies and get pattern.
   */
  public static final class ProvideExchangeRateRepositoryProvidesAdapter extends ProvidesBinding<ExchangeRateRepository> implements Provider<ExchangeRateRepository> {
    private final ApiModule module;
    private Binding<FirebaseDataRepository> repository;

    public ProvideExchangeRateRepositoryProvidesAdapter(ApiModule module) {
      super("com.fenvetix.android.data.api.ExchangeRateRepository", false, "com.fenvetix.android.data.api.ApiModule", "provideExchangeRateRepository");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      repository = (Binding<FirebaseDataRepository>) linker.requestBinding("com.fenvetix.android.data.api.firebase.FirebaseDataRepository", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(repository);
    }

    @Override
    public ExchangeRateRepository get() {
      // Whether this returns the same object as the other repository bindings depends only on how
      // FirebaseDataRepository itself is scoped.
      return module.provideExchangeRateRepository(repository.get());
    }
  }

  /**
   * Singleton binding for the remote server interface; unlike the others it needs two
   * dependencies, Gson and Context.
   */
  public static final class ProvideServerAPIProvidesAdapter extends ProvidesBinding<RemoteServerAPI> implements Provider<RemoteServerAPI> {
    private final ApiModule module;
    private Binding<Gson> gson;
    private Binding<Context> context;

    public ProvideServerAPIProvidesAdapter(ApiModule module) {
      // Singleton, so the server interface built in ApiModule is created once and then reused by
      // every service that injects it.
      super("com.fenvetix.android.data.api.server.RemoteServerAPI", true, "com.fenvetix.android.data.api.ApiModule", "provideServerAPI");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The order of these two requests does not matter; the order that matters is the argument
      // order in get, which must match provideServerAPI's parameter list.
      gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", ApiModule.class, getClass().getClassLoader());
      context = (Binding<Context>) linker.requestBinding("android.content.Context", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Both dependencies are reported so validation sees the path from RemoteServerAPI to Gson
      // and Context.
      getBindings.add(gson);
      getBindings.add(context);
    }

    @Override
    public RemoteServerAPI get() {
      // Arguments are passed as gson first, then context, exactly as provideServerAPI declares
      // them.
      return module.provideServerAPI(gson.get(), context.get());
    }
  }

  /**
   * Maps the WalletAddressService interface to the WalletAddressServiceImpl binding; the service
   * adapters that follow use the same interface-to-implementation form.
   */
  public static final class ProvideWalletAddressServiceProvidesAdapter extends ProvidesBinding<WalletAddressService> implements Provider<WalletAddressService> {
    private final ApiModule module;
    private Binding<WalletAddressServiceImpl> addressService;

    public ProvideWalletAddressServiceProvidesAdapter(ApiModule module) {
      // Unscoped: each injection calls provideWalletAddressService again, and sharing depends on
      // how WalletAddressServiceImpl is bound.
      super("com.fenvetix.android.data.api.server.wallet.WalletAddressService", false, "com.fenvetix.android.data.api.ApiModule", "provideWalletAddressService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // No ApiModule method returns WalletAddressServiceImpl, so this key must be satisfied
      // elsewhere in the graph.
      addressService = (Binding<WalletAddressServiceImpl>) linker.requestBinding("com.fenvetix.android.data.api.server.wallet.WalletAddressServiceImpl", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(addressService);
    }

    @Override
    public WalletAddressService get() {
      return module.provideWalletAddressService(addressService.get());
    }
  }

  /**
   * Exposes the TransactionServiceImpl binding as TransactionService, unscoped.
   */
  public static final class ProvideTransactionServiceProvidesAdapter extends ProvidesBinding<TransactionService> implements Provider<TransactionService> {
    private final ApiModule module;
    private Binding<TransactionServiceImpl> transactionService;

    public ProvideTransactionServiceProvidesAdapter(ApiModule module) {
      super("com.fenvetix.android.data.api.server.transaction.TransactionService", false, "com.fenvetix.android.data.api.ApiModule", "provideTransactionService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Keyed by the implementation class, which this module does not provide; linking succeeds
      // only if another source in the graph supplies that key.
      transactionService = (Binding<TransactionServiceImpl>) linker.requestBinding("com.fenvetix.android.data.api.server.transaction.TransactionServiceImpl", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(transactionService);
    }

    @Override
    public TransactionService get() {
      // Whatever the implementation binding returns is handed back unchanged, typed as the
      // interface.
      return module.provideTransactionService(transactionService.get());
    }
  }

  /**
   * Exposes the RemoteAuthServiceImpl binding as RemoteAuthService, unscoped.
   */
  public static final class ProvideRemoteAuthServiceProvidesAdapter extends ProvidesBinding<RemoteAuthService> implements Provider<RemoteAuthService> {
    private final ApiModule module;
    private Binding<RemoteAuthServiceImpl> remoteAuthService;

    public ProvideRemoteAuthServiceProvidesAdapter(ApiModule module) {
      super("com.fenvetix.android.data.api.server.auth.RemoteAuthService", false, "com.fenvetix.android.data.api.ApiModule", "provideRemoteAuthService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // If RemoteAuthServiceImpl is moved or renamed, this string must change to match, or the
      // binding cannot be linked.
      remoteAuthService = (Binding<RemoteAuthServiceImpl>) linker.requestBinding("com.fenvetix.android.data.api.server.auth.RemoteAuthServiceImpl", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(remoteAuthService);
    }

    @Override
    public RemoteAuthService get() {
      // Every call goes through the implementation's binding, so any scoping on that binding
      // carries through to this interface.
      return module.provideRemoteAuthService(remoteAuthService.get());
    }
  }

  /**
   * The adapter name follows the method name provideAlertRemoteService, while the key it serves is
   * RemoteAlertService.
   */
  public static final class ProvideAlertRemoteServiceProvidesAdapter extends ProvidesBinding<RemoteAlertService> implements Provider<RemoteAlertService> {
    private final ApiModule module;
    private Binding<RemoteAlertServiceImpl> remoteService;

    public ProvideAlertRemoteServiceProvidesAdapter(ApiModule module) {
      // The method name string must equal provideAlertRemoteService in ApiModule, even though the
      // word order differs from the key.
      super("com.fenvetix.android.data.api.server.alert.RemoteAlertService", false, "com.fenvetix.android.data.api.ApiModule", "provideAlertRemoteService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Requests the implementation key; no ApiModule method provides RemoteAlertServiceImpl.
      remoteService = (Binding<RemoteAlertServiceImpl>) linker.requestBinding("com.fenvetix.android.data.api.server.alert.RemoteAlertServiceImpl", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(remoteService);
    }

    @Override
    public RemoteAlertService get() {
      // Passes the resolved RemoteAlertServiceImpl straight to the module method, which returns it
      // as the interface.
      return module.provideAlertRemoteService(remoteService.get());
    }
  }

  /**
   * The implementation key uses the class name RemoteRegisterServiceImpl exactly as spelled. A
   * rename of that class must be mirrored in this string, which the compiler does not check.
   */
  public static final class ProvideRegisterServiceProvidesAdapter extends ProvidesBinding<RemoteRegisterService> implements Provider<RemoteRegisterService> {
    private final ApiModule module;
    private Binding<RemoteRegisterServiceImpl> remoteService;

    public ProvideRegisterServiceProvidesAdapter(ApiModule module) {
      super("com.fenvetix.android.data.api.server.register.RemoteRegisterService", false, "com.fenvetix.android.data.api.ApiModule", "provideRegisterService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // This string is the only link between the interface binding and its implementation; the
      // Linker resolves it when the graph is linked.
      remoteService = (Binding<RemoteRegisterServiceImpl>) linker.requestBinding("com.fenvetix.android.data.api.server.register.RemoteRegisterServiceImpl", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(remoteService);
    }

    @Override
    public RemoteRegisterService get() {
      // Unscoped, so each request runs provideRegisterService again.
      return module.provideRegisterService(remoteService.get());
    }
  }

  /**
   * As above, the RemoteVerifyRegistrationServiceImpl spelling in the requested key must match the
   * actual class name.
   */
  public static final class ProvideVerifyRegistrationServiceProvidesAdapter extends ProvidesBinding<RemoteVerifyRegistrationService> implements Provider<RemoteVerifyRegistrationService> {
    private final ApiModule module;
    private Binding<RemoteVerifyRegistrationServiceImpl> remoteService;

    public ProvideVerifyRegistrationServiceProvidesAdapter(ApiModule module) {
      super("com.fenvetix.android.data.api.server.register.RemoteVerifyRegistrationService", false, "com.fenvetix.android.data.api.ApiModule", "provideVerifyRegistrationService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Registration and verification have separate implementation keys in the same package, so
      // this must not be confused with the RemoteRegisterServiceImpl key above.
      remoteService = (Binding<RemoteVerifyRegistrationServiceImpl>) linker.requestBinding("com.fenvetix.android.data.api.server.register.RemoteVerifyRegistrationServiceImpl", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(remoteService);
    }

    @Override
    public RemoteVerifyRegistrationService get() {
      // Returns the implementation typed as RemoteVerifyRegistrationService.
      return module.provideVerifyRegistrationService(remoteService.get());
    }
  }

  /**
   * Unscoped binding for BuySellCurrencyService. The string key for BuySellCurrencyServiceImpl is
   * not compiler-checked, so it must follow any rename of that class.
   */
  public static final class ProvideBuySellCurrencyServiceProvidesAdapter extends ProvidesBinding<BuySellCurrencyService> implements Provider<BuySellCurrencyService> {
    private final ApiModule module;
    private Binding<BuySellCurrencyServiceImpl> remoteService;

    public ProvideBuySellCurrencyServiceProvidesAdapter(ApiModule module) {
      super("com.fenvetix.android.data.api.server.buysellcurrency.BuySellCurrencyService", false, "com.fenvetix.android.data.api.ApiModule", "provideBuySellCurrencyService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Resolved by the Linker when the graph is linked; the implementation must be available from
      // some other source in the graph.
      remoteService = (Binding<BuySellCurrencyServiceImpl>) linker.requestBinding("com.fenvetix.android.data.api.server.buysellcurrency.BuySellCurrencyServiceImpl", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(remoteService);
    }

    @Override
    public BuySellCurrencyService get() {
      // Each request yields whatever the BuySellCurrencyServiceImpl binding returns.
      return module.provideBuySellCurrencyService(remoteService.get());
    }
  }

  /**
   * Exposes the RemoteVerifyServiceImpl binding as RemoteVerifyService, unscoped.
   */
  public static final class ProvideRemoteVerifyServiceProvidesAdapter extends ProvidesBinding<RemoteVerifyService> implements Provider<RemoteVerifyService> {
    private final ApiModule module;
    private Binding<RemoteVerifyServiceImpl> remoteService;

    public ProvideRemoteVerifyServiceProvidesAdapter(ApiModule module) {
      // Unscoped, like the other service adapters; only the Firebase, Gson and RemoteServerAPI
      // bindings are singletons.
      super("com.fenvetix.android.data.api.server.verify.RemoteVerifyService", false, "com.fenvetix.android.data.api.ApiModule", "provideRemoteVerifyService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The requested key must name RemoteVerifyServiceImpl exactly, or linking reports a missing
      // binding.
      remoteService = (Binding<RemoteVerifyServiceImpl>) linker.requestBinding("com.fenvetix.android.data.api.server.verify.RemoteVerifyServiceImpl", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reports the single implementation dependency for graph validation.
      getBindings.add(remoteService);
    }

    @Override
    public RemoteVerifyService get() {
      // Returns the implementation typed as RemoteVerifyService.
      return module.provideRemoteVerifyService(remoteService.get());
    }
  }
}
