/*
 * Dagger Binding that builds IntermediateCurrencyExchangeService from five constructor arguments:
 * the @IntermediateCurrency Currency, a DirectExchangeService and three CurrencyProviders. attach
 * resolves each argument by key through the Linker. getDependencies reports them along with the
 * superclass members binding, and get constructs the service and then applies BaseExchangeService
 * member injection. attach has to run first, because the fields stay null until it does. Each call
 * to get makes a new instance, since the binding is declared non-singleton.
 */
package com.fenvetix.android.data.logic.exchange;

import com.fenvetix.android.data.logic.currency.CurrencyProvider;
import com.fenvetix.android.data.model.money.Currency;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binder} of {@linkplain IntermediateCurrencyExchangeService}.
 */
public final class IntermediateCurrencyExchangeService$$InjectAdapter extends Binding<IntermediateCurrencyExchangeService>
		implements Provider<IntermediateCurrencyExchangeService>, MembersInjector<IntermediateCurrencyExchangeService> {
	private Binding<Currency> intermediateCurrency;
	private Binding<DirectExchangeService> directExchangeService;
	private Binding<CurrencyProvider> fiatCurrencyProvider;
	private Binding<CurrencyProvider> cryptoCurrencyProvider;
	private Binding<CurrencyProvider> inputCurrencyProvider;
	private Binding<BaseExchangeService> supertype;

	public IntermediateCurrencyExchangeService$$InjectAdapter() {
		super("com.fenvetix.android.data.logic.exchange.IntermediateCurrencyExchangeService", "members/com.fenvetix.android.data.logic.exchange.IntermediateCurrencyExchangeService", false,
				IntermediateCurrencyExchangeService.class);
	}

	@SuppressWarnings("unchecked")
	@Override public void attach(Linker linker) {
		// The key combines the qualifier and the type, so only a Currency bound with
		// @IntermediateCurrency satisfies it, and no other Currency binding does.
		intermediateCurrency = (Binding<Currency>)linker.requestBinding("@com.fenvetix.android.data.logic.exchange.IntermediateCurrency()/com.fenvetix.android.data.model.money.Currency", IntermediateCurrencyExchangeService.class,
				getClass().getClassLoader());
		// This key matches the provide key of DirectExchangeService's adapter, which supplies the
		// instance used for both conversion hops.
		directExchangeService = (Binding<DirectExchangeService>)linker.requestBinding("com.fenvetix.android.data.logic.exchange.DirectExchangeService", IntermediateCurrencyExchangeService.class, getClass().getClassLoader());
		fiatCurrencyProvider = (Binding<CurrencyProvider>)linker.requestBinding("@com.fenvetix.android.data.logic.currency.Fiat()/com.fenvetix.android.data.logic.currency.CurrencyProvider", IntermediateCurrencyExchangeService.class,
				getClass().getClassLoader());
		cryptoCurrencyProvider = (Binding<CurrencyProvider>)linker.requestBinding("@com.fenvetix.android.data.logic.currency.Crypto()/com.fenvetix.android.data.logic.currency.CurrencyProvider", IntermediateCurrencyExchangeService.class,
				getClass().getClassLoader());
		// As in the direct adapter, the input provider uses the @Fiat key, so it resolves to the
		// same binding as fiatCurrencyProvider.
		inputCurrencyProvider = (Binding<CurrencyProvider>)linker.requestBinding("@com.fenvetix.android.data.logic.currency.Fiat()/com.fenvetix.android.data.logic.currency.CurrencyProvider", IntermediateCurrencyExchangeService.class,
				getClass().getClassLoader());
		supertype = (Binding<BaseExchangeService>)linker.requestBinding("members/com.fenvetix.android.data.logic.exchange.BaseExchangeService", IntermediateCurrencyExchangeService.class,
				getClass().getClassLoader(), false, true);
	}

	@Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		getBindings.add(intermediateCurrency);
		getBindings.add(directExchangeService);
		getBindings.add(fiatCurrencyProvider);
		getBindings.add(cryptoCurrencyProvider);
		getBindings.add(inputCurrencyProvider);
		// The superclass binding is only used to inject members into an object that is already
		// built, so it goes in the members set.
		injectMembersBindings.add(supertype);
	}

	@Override public IntermediateCurrencyExchangeService get() {
		// The argument order must match the constructor: intermediate currency, direct service,
		// then the fiat, crypto and input providers.
		IntermediateCurrencyExchangeService result = new IntermediateCurrencyExchangeService(intermediateCurrency.get(), directExchangeService.get(), fiatCurrencyProvider.get(), cryptoCurrencyProvider.get(), inputCurrencyProvider
				.get());
		injectMembers(result);
		return result;
	}

	@Override public void injectMembers(IntermediateCurrencyExchangeService object) {
		supertype.injectMembers(object);
	}

}
