/*
 * Dagger 1 binding that builds DebitcardQuoteConfirmationFragment and fills its injected fields.
 * The linker first calls attach to look up one binding per field plus the members binding of
 * BaseFragment, then getDependencies reports them all as members-injection dependencies. get
 * creates a fragment with the no-argument constructor and hands it to injectMembers, which copies
 * each bound value into the matching field and lets the BaseFragment binding fill the inherited
 * fields. attach must run before get or injectMembers, since until then every binding field is
 * null.
 */
package com.fenvetix.android.ui.debitcard;

import com.fenvetix.android.data.api.server.debitcard.DebitcardService;
import com.fenvetix.android.data.cache.Cache;
import com.fenvetix.android.data.logic.currency.CurrencyProvider;
import com.fenvetix.android.data.logic.ticker.TickerService;
import com.fenvetix.android.ui.base.BaseFragment;
import com.fenvetix.android.ui.settings.AlertsSettingsActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Serves both as the provider of new fragments and as the injector for instances built elsewhere.
 */
public final class DebitcardQuoteConfirmationFragment$$InjectAdapter extends Binding<DebitcardQuoteConfirmationFragment> implements Provider<DebitcardQuoteConfirmationFragment>, MembersInjector<DebitcardQuoteConfirmationFragment> {
    private Binding<CurrencyProvider> cryptoCurrencyProvider;
    private Binding<CurrencyProvider> fiatCurrencyProvider;
    private Binding<DebitcardService> debitcardService;
    private Binding<TickerService> tickerService;
    private Binding<AlertsSettingsActivity.AlertsSettingsManager> alertsSettingsManager;
    private Binding<Cache> cache;
    private Binding<BaseFragment> supertype;

    public DebitcardQuoteConfirmationFragment$$InjectAdapter() {
        // Registers the plain type key for get and the members/ key for injectMembers; false marks
        // the binding as not a singleton, so each get makes a new fragment.
        super("com.fenvetix.android.ui.debitcard.DebitcardQuoteConfirmationFragment", "members/com.fenvetix.android.ui.debitcard.DebitcardQuoteConfirmationFragment", false, DebitcardQuoteConfirmationFragment.class);
    }

    @Override public void attach(Linker linker) {
        // Keys for qualified bindings carry the qualifier annotation before the type, so the
        // Crypto and Fiat providers resolve to separate bindings of the same CurrencyProvider
        // type.
        cryptoCurrencyProvider = (Binding<CurrencyProvider>) linker.requestBinding("@com.fenvetix.android.data.logic.currency.Crypto()/com.fenvetix.android.data.logic.currency.CurrencyProvider", DebitcardQuoteConfirmationFragment.class, getClass().getClassLoader());
        fiatCurrencyProvider = (Binding<CurrencyProvider>) linker.requestBinding("@com.fenvetix.android.data.logic.currency.Fiat()/com.fenvetix.android.data.logic.currency.CurrencyProvider", DebitcardQuoteConfirmationFragment.class, getClass().getClassLoader());
        debitcardService = (Binding<DebitcardService>) linker.requestBinding("com.fenvetix.android.data.api.server.debitcard.DebitcardService", DebitcardQuoteConfirmationFragment.class, getClass().getClassLoader());
        tickerService = (Binding<TickerService>) linker.requestBinding("com.fenvetix.android.data.logic.ticker.TickerService", DebitcardQuoteConfirmationFragment.class, getClass().getClassLoader());
        alertsSettingsManager = (Binding<AlertsSettingsActivity.AlertsSettingsManager>) linker.requestBinding("com.fenvetix.android.ui.settings.AlertsSettingsActivity$AlertsSettingsManager", DebitcardQuoteConfirmationFragment.class, getClass().getClassLoader());
        cache = (Binding<Cache>) linker.requestBinding("com.fenvetix.android.data.cache.Cache", DebitcardQuoteConfirmationFragment.class, getClass().getClassLoader());
        // The supertype is requested by its members/ key because only field injection of
        // BaseFragment is needed, not a way to construct it.
        supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.fenvetix.android.ui.base.BaseFragment", DebitcardQuoteConfirmationFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All seven go into the members set and none into the get set, as every dependency is a
        // field to fill rather than a constructor argument.
        injectMembersBindings.add(cryptoCurrencyProvider);
        injectMembersBindings.add(fiatCurrencyProvider);
        injectMembersBindings.add(debitcardService);
        injectMembersBindings.add(tickerService);
        injectMembersBindings.add(alertsSettingsManager);
        injectMembersBindings.add(cache);
        injectMembersBindings.add(supertype);
    }

    @Override public DebitcardQuoteConfirmationFragment get() {
        DebitcardQuoteConfirmationFragment result = new DebitcardQuoteConfirmationFragment();
        injectMembers(result);
        return result;
    }

    @Override public void injectMembers(DebitcardQuoteConfirmationFragment object) {
        object.cryptoCurrencyProvider = cryptoCurrencyProvider.get();
        object.fiatCurrencyProvider = fiatCurrencyProvider.get();
        object.debitcardService = debitcardService.get();
        object.tickerService = tickerService.get();
        object.alertsSettingsManager = alertsSettingsManager.get();
        object.cache = cache.get();
        // Inherited fields are filled after this class's own ones.
        supertype.injectMembers(object);
    }

}
