package com.fenvetix.android.ui.debitcard;

import com.fenvetix.android.data.api.server.debitcard.DebitcardService;
import com.fenvetix.android.data.logic.currency.CurrencyProvider;
import com.fenvetix.android.data.logic.exchange.ExchangeService;
import com.fenvetix.android.ui.base.BaseListFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that injects the DebitcardPickerFragment fields and then the BaseListFragment
 * fields.
 */
public final class DebitcardPickerFragment$$InjectAdapter extends Binding<DebitcardPickerFragment>
		implements Provider<DebitcardPickerFragment>, MembersInjector<DebitcardPickerFragment> {
	private Binding<ExchangeService> exchangeService;
	private Binding<CurrencyProvider> selectedFiatCurrencyProvider;
	private Binding<CurrencyProvider> selectedCryptoCurrencyProvider;
	private Binding<DebitcardService> debitcardService;
	private Binding<BaseListFragment> supertype;

	public DebitcardPickerFragment$$InjectAdapter() {
		// The arguments are the provide key, the members key, false for not a singleton, and the
		// class that requires the binding.
		super("com.fenvetix.android.ui.debitcard.DebitcardPickerFragment", "members/com.fenvetix.android.ui.debitcard.DebitcardPickerFragment", false,
				DebitcardPickerFragment.class);
	}

	/**
	 * Used by the graph to initialize a binding and its dependencies.
	 *
	 * @param linker Used for the duration of this call to link dependencies.
	 */
	@Override
	public void attach(Linker linker) {
		exchangeService = (Binding<ExchangeService>) linker.requestBinding("com.fenvetix.android.data.logic.exchange.ExchangeService", DebitcardPickerFragment.class,
				getClass().getClassLoader());
		// The qualifier annotation is part of the key. This is what keeps the Fiat and Crypto
		// CurrencyProvider bindings apart, so each key must match the qualifier on its field.
		selectedFiatCurrencyProvider = (Binding<CurrencyProvider>) linker.requestBinding("@com.fenvetix.android.data.logic.currency.Fiat()/com.fenvetix.android.data.logic.currency.CurrencyProvider", DebitcardPickerFragment.class, getClass().getClassLoader());
		selectedCryptoCurrencyProvider = (Binding<CurrencyProvider>) linker.requestBinding("@com.fenvetix.android.data.logic.currency.Crypto()/com.fenvetix.android.data.logic.currency.CurrencyProvider", DebitcardPickerFragment.class, getClass().getClassLoader());
		debitcardService = (Binding<DebitcardService>) linker.requestBinding("com.fenvetix.android.data.api.server.debitcard.DebitcardService", DebitcardPickerFragment.class,
				getClass().getClassLoader());
		// mustHaveInjections is false, so BaseListFragment links even with no @Inject fields of
		// its own.
		supertype = (Binding<BaseListFragment>) linker.requestBinding("members/com.fenvetix.android.ui.base.BaseListFragment", DebitcardPickerFragment.class,
				getClass().getClassLoader(), /* mustHaveInjections = */false, /* library = */true);
	}

	/**
	 * Invoked to statically add additional dependencies for a JIT-created binding.
	 *
	 * @param getBindings Ignored; only for unjitted bindings.
	 * @param injectMembersBindings Contains this method's dependencies.
	 */
	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// Every binding that injectMembers reads must be listed here, or it may not be linked
		// before use.
		injectMembersBindings.add(exchangeService);
		injectMembersBindings.add(selectedFiatCurrencyProvider);
		injectMembersBindings.add(selectedCryptoCurrencyProvider);
		injectMembersBindings.add(debitcardService);
		injectMembersBindings.add(supertype);
	}

	/**
	 * Returns a newly-created instance.
	 *
	 * @return The newly-created instance.
	 */
	@Override
	public DebitcardPickerFragment get() {
		DebitcardPickerFragment result = new DebitcardPickerFragment();
		// Creates a new fragment on each call, with no arguments set, then injects it.
		injectMembers(result);
		return result;
	}

	/**
	 * Injects fields in {@code object}.
	 *
	 * @param object The object whose fields must be injected.
	 */
	@Override
	public void injectMembers(DebitcardPickerFragment object) {
		// All four fields of this class are set before the supertype injects its own members.
		object.exchangeService = exchangeService.get();
		object.selectedFiatCurrencyProvider = selectedFiatCurrencyProvider.get();
		object.selectedCryptoCurrencyProvider = selectedCryptoCurrencyProvider.get();
		object.debitcardService = debitcardService.get();
		supertype.injectMembers(object);
	}
}
