/*
 * Builds and fills MarketsFragment for the Dagger object graph. attach must run first. It asks the
 * Linker for one binding per injected field, plus a members-only binding for the
 * BaseListWithLoadProgressFragment superclass. The two CurrencyProvider fields are told apart only
 * by their Crypto and Fiat qualifier keys. getDependencies reports those nine bindings as
 * members-injection dependencies, so the graph can be checked for cycles. get constructs the
 * fragment with its no-argument constructor and passes it to injectMembers, which assigns each
 * field from its binding and ends by letting the superclass binding fill the inherited fields.
 */
package com.fenvetix.android.ui.homescreen;

import com.fenvetix.android.data.api.WalletsRepository;
import com.fenvetix.android.data.api.firebase.FirebaseDataRepository;
import com.fenvetix.android.data.api.server.RemoteServerAPI;
import com.fenvetix.android.data.logic.currency.CurrencyProvider;
import com.fenvetix.android.data.logic.ticker.TickerService;
import com.fenvetix.android.data.logic.wallets.WalletsService;
import com.fenvetix.android.ui.base.BaseListWithLoadProgressFragment;
import com.fenvetix.android.ui.settings.LanguagePreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<MarketsFragment>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>React to injection: update linked bindings via {@link #attach} and
 * inject members via {@link #injectMembers}.
 * <li>Balance requests for injectable values: return the appropriate
 * bindings in {@link #getDependencies}
 * <li>Be Provider&lt;MarketsFragment&gt;: satisfy user requests via
 * {@link #get}
 * </ul>
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public final class MarketsFragment$$InjectAdapter extends Binding<MarketsFragment> implements Provider<MarketsFragment>, MembersInjector<MarketsFragment> {
	// Each binding is null until attach runs, and get and injectMembers read them without checks,
	// so calling those first throws NullPointerException.
	private Binding<RemoteServerAPI> remoteServerAPI;
	// Both fields have the same type, CurrencyProvider; the keys requested in attach differ only
	// by the @Crypto or @Fiat prefix.
	private Binding<CurrencyProvider> cryptoCurrencyProvider;
	private Binding<CurrencyProvider> fiatCurrencyProvider;
	private Binding<WalletsRepository> walletsRepository;
	private Binding<WalletsService> walletsService;
	private Binding<TickerService> tickerService;
	private Binding<FirebaseDataRepository> firebaseDataRepository;
	private Binding<LanguagePreferences> languagePreferences;
	// Fills only the superclass's own fields, through the members/ key requested in attach; it is
	// never asked to construct anything.
	private Binding<BaseListWithLoadProgressFragment> supertype;

	public MarketsFragment$$InjectAdapter() {
		// The first key is the one used when MarketsFragment itself is requested, and the second
		// is its members-injection key. false makes the binding non-singleton, so each get builds
		// a new fragment.
		super("com.fenvetix.android.ui.homescreen.MarketsFragment", "members/com.fenvetix.android.ui.homescreen.MarketsFragment", false, MarketsFragment.class);
	}

	/**
	 * Used internally to link bindings/providers together at run time
	 * according to their dependency graph.
	 */
	@Override
	public void attach(Linker linker) {
		// Each key is the fully qualified type name, with an optional qualifier prefix, and every
		// request names MarketsFragment as the class that requires it.
		remoteServerAPI = (Binding<RemoteServerAPI>) linker.requestBinding("com.fenvetix.android.data.api.server.RemoteServerAPI", MarketsFragment.class, getClass().getClassLoader());
		cryptoCurrencyProvider = (Binding<CurrencyProvider>) linker.requestBinding("@com.fenvetix.android.data.logic.currency.Crypto()/com.fenvetix.android.data.logic.currency.CurrencyProvider", MarketsFragment.class, getClass().getClassLoader());
		fiatCurrencyProvider = (Binding<CurrencyProvider>) linker.requestBinding("@com.fenvetix.android.data.logic.currency.Fiat()/com.fenvetix.android.data.logic.currency.CurrencyProvider", MarketsFragment.class, getClass().getClassLoader());
		walletsRepository = (Binding<WalletsRepository>) linker.requestBinding("com.fenvetix.android.data.api.WalletsRepository", MarketsFragment.class, getClass().getClassLoader());
		walletsService = (Binding<WalletsService>) linker.requestBinding("com.fenvetix.android.data.logic.wallets.WalletsService", MarketsFragment.class, getClass().getClassLoader());
		tickerService = (Binding<TickerService>) linker.requestBinding("com.fenvetix.android.data.logic.ticker.TickerService", MarketsFragment.class, getClass().getClassLoader());
		firebaseDataRepository = (Binding<FirebaseDataRepository>) linker.requestBinding("com.fenvetix.android.data.api.firebase.FirebaseDataRepository", MarketsFragment.class, getClass().getClassLoader());
		languagePreferences = (Binding<LanguagePreferences>) linker.requestBinding("com.fenvetix.android.ui.settings.LanguagePreferences", MarketsFragment.class, getClass().getClassLoader());
		// The superclass is requested by its members/ key rather than its plain type key, because
		// only its field injection is needed here.
		supertype = (Binding<BaseListWithLoadProgressFragment>) linker.requestBinding("members/com.fenvetix.android.ui.base.BaseListWithLoadProgressFragment", MarketsFragment.class, getClass().getClassLoader(), false, true);
	}

	/**
	 * Used internally obtain dependency information, such as for cyclical
	 * graph detection.
	 */
	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// All nine go into the members-injection set and none into getBindings, since the
		// fragment's constructor takes no arguments and every need is met by field injection.
		injectMembersBindings.add(remoteServerAPI);
		injectMembersBindings.add(cryptoCurrencyProvider);
		injectMembersBindings.add(fiatCurrencyProvider);
		injectMembersBindings.add(walletsRepository);
		injectMembersBindings.add(walletsService);
		injectMembersBindings.add(tickerService);
		injectMembersBindings.add(firebaseDataRepository);
		injectMembersBindings.add(languagePreferences);
		injectMembersBindings.add(supertype);
	}

	/**
	 * Returns the fully provisioned instance.
	 */
	@Override
	public MarketsFragment get() {
		MarketsFragment result = new MarketsFragment();
		injectMembers(result);
		return result;
	}

	/**
	 * Injects any {@code @Inject} annotated fields in the given instance,
	 * satisfying the dependencies of {@code MarketsFragment}.
	 */
	@Override
	public void injectMembers(MarketsFragment object) {
		// Fields are filled in the same order as attach, and the inherited fields come last
		// through supertype. Whether each get returns a shared or a fresh instance depends on that
		// binding's own scope.
		object.remoteServerAPI = remoteServerAPI.get();
		object.cryptoCurrencyProvider = cryptoCurrencyProvider.get();
		object.fiatCurrencyProvider = fiatCurrencyProvider.get();
		object.walletsRepository = walletsRepository.get();
		object.walletsService = walletsService.get();
		object.tickerService = tickerService.get();
		object.firebaseDataRepository = firebaseDataRepository.get();
		object.languagePreferences = languagePreferences.get();
		supertype.injectMembers(object);
	}

}
