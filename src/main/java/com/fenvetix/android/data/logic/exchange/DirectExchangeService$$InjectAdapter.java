/*
 * Dagger Binding that builds DirectExchangeService. attach looks up a binding for each constructor
 * argument by key, getDependencies reports them to the graph, and get calls the constructor with
 * their values and then runs member injection for the BaseExchangeService part. attach must run
 * before get, getDependencies or injectMembers, because every field is null until then. Instances
 * are not shared, since the constructor passes false for singleton.
 */
package com.fenvetix.android.data.logic.exchange;

import com.fenvetix.android.data.api.ExchangeRateRepository;
import com.fenvetix.android.data.logic.currency.CurrencyProvider;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binder} of {@linkplain DirectExchangeService}.
 */
public final class DirectExchangeService$$InjectAdapter extends Binding<DirectExchangeService>
		implements Provider<DirectExchangeService>, MembersInjector<DirectExchangeService> {
	private Binding<ExchangeRateRepository> exchangeRateRepository;
	private Binding<CurrencyProvider> fiatCurrencyProvider;
	private Binding<CurrencyProvider> cryptoCurrencyProvider;
	private Binding<CurrencyProvider> inputCurrencyProvider;
	private Binding<BaseExchangeService> supertype;

	public DirectExchangeService$$InjectAdapter() {
		// The first key is used to provide instances; the second is used for member injection
		// only.
		super("com.fenvetix.android.data.logic.exchange.DirectExchangeService", "members/com.fenvetix.android.data.logic.exchange.DirectExchangeService", false,
				DirectExchangeService.class);
	}

	@SuppressWarnings("unchecked")
	@Override public void attach(Linker linker) {
		exchangeRateRepository = (Binding<ExchangeRateRepository>)linker.requestBinding("com.fenvetix.android.data.api.ExchangeRateRepository", DirectExchangeService.class, getClass().getClassLoader());
		// Qualified keys take the form "@Annotation()/Type", so the @Fiat and @Crypto providers
		// resolve to different bindings.
		fiatCurrencyProvider = (Binding<CurrencyProvider>)linker.requestBinding("@com.fenvetix.android.data.logic.currency.Fiat()/com.fenvetix.android.data.logic.currency.CurrencyProvider", DirectExchangeService.class, getClass().getClassLoader());
		cryptoCurrencyProvider = (Binding<CurrencyProvider>)linker.requestBinding("@com.fenvetix.android.data.logic.currency.Crypto()/com.fenvetix.android.data.logic.currency.CurrencyProvider", DirectExchangeService.class, getClass().getClassLoader());
		// The input provider is requested under the same @Fiat key as fiatCurrencyProvider, so
		// both arguments come from one binding.
		inputCurrencyProvider = (Binding<CurrencyProvider>)linker.requestBinding("@com.fenvetix.android.data.logic.currency.Fiat()/com.fenvetix.android.data.logic.currency.CurrencyProvider", DirectExchangeService.class, getClass().getClassLoader());
		// This is requested by the members key rather than the provide key, because only the
		// superclass's member injection is needed and a BaseExchangeService is never constructed.
		supertype = (Binding<BaseExchangeService>)linker.requestBinding("members/com.fenvetix.android.data.logic.exchange.BaseExchangeService", DirectExchangeService.class, getClass().getClassLoader(), false, true);
	}

	@Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		getBindings.add(exchangeRateRepository);
		getBindings.add(fiatCurrencyProvider);
		getBindings.add(cryptoCurrencyProvider);
		getBindings.add(inputCurrencyProvider);
		// The supertype goes in the members set because it is only used to inject fields into an
		// object that already exists, not to construct one.
		injectMembersBindings.add(supertype);
	}

	@Override public DirectExchangeService get() {
		DirectExchangeService result = new DirectExchangeService(exchangeRateRepository.get(), fiatCurrencyProvider.get(), cryptoCurrencyProvider.get(), inputCurrencyProvider.get());
		injectMembers(result);
		return result;
	}

	@Override public void injectMembers(DirectExchangeService object) {
		supertype.injectMembers(object);
	}

}
