package com.fenvetix.android.ui.settings;

import com.fenvetix.android.data.logic.currency.CurrencyProvider;
import com.fenvetix.android.ui.base.BaseListFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding for BaseCurrencySettingsFragment. It creates instances and injects fields into
 * fragments the framework constructs.
 */
public final class BaseCurrencySettingsFragment$$InjectAdapter extends Binding<BaseCurrencySettingsFragment>
        implements Provider<BaseCurrencySettingsFragment>, MembersInjector<BaseCurrencySettingsFragment> {
    private Binding<CurrencyProvider> currencyProvider;
    private Binding<CurrencyProvider> currencyCryptoProvider;
    private Binding<BaseListFragment> supertype;

    public BaseCurrencySettingsFragment$$InjectAdapter() {
        // The keys must match the class's binary name. false marks the binding as not a singleton.
        super("com.fenvetix.android.ui.settings.BaseCurrencySettingsFragment", "members/com.fenvetix.android.ui.settings.BaseCurrencySettingsFragment", false, BaseCurrencySettingsFragment.class);
    }

    /**
     * Links any bindings needed by the constructor or the fields by performing
     * injected lookups using the specified {@code linker}.
     */
    @Override public void attach(Linker linker) {
        // The key is the qualifier annotation followed by the type. It must match the @Fiat and
        // @Crypto qualifiers on the fields, so renaming or moving either annotation breaks the
        // lookup.
        currencyProvider = (Binding<CurrencyProvider>) linker.requestBinding("@com.fenvetix.android.data.logic.currency.Fiat()/com.fenvetix.android.data.logic.currency.CurrencyProvider", BaseCurrencySettingsFragment.class, getClass().getClassLoader());
        currencyCryptoProvider = (Binding<CurrencyProvider>) linker.requestBinding("@com.fenvetix.android.data.logic.currency.Crypto()/com.fenvetix.android.data.logic.currency.CurrencyProvider", BaseCurrencySettingsFragment.class, getClass().getClassLoader());
        // Lets BaseListFragment inject its own members. The base class is not required to have
        // injections.
        supertype = (Binding<BaseListFragment>) linker.requestBinding("members/com.fenvetix.android.ui.base.BaseListFragment", BaseCurrencySettingsFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Adds the binding's bindings to the specified sets. If constructor injection
     * is requested, the constructor's parameters should be added as well.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings,
                                          Set<Binding<?>> injectMembersBindings) {
        // The no-argument constructor needs nothing, so getBindings stays empty and only member
        // bindings are added.
        injectMembersBindings.add(currencyProvider);
        injectMembersBindings.add(currencyCryptoProvider);
        injectMembersBindings.add(supertype);
    }

    /**
     * Returns an instance for the injectable class. Dependencies should
     * have already been retrieved from {@code attach}'s linker.
     */
    @Override public BaseCurrencySettingsFragment get() {
        BaseCurrencySettingsFragment result = new BaseCurrencySettingsFragment();
        injectMembers(result);
        return result;
    }

    /**
     * Injects dependencies into the fields and methods of {@code object}. May
     * be used to inject into instances not constructed by Dagger.
     */
    @Override public void injectMembers(BaseCurrencySettingsFragment object) {
        // Assigns the package-private fields directly, so they cannot become private. Subclass
        // fields are filled before the base class's members.
        object.currencyProvider = currencyProvider.get();
        object.currencyCryptoProvider = currencyCryptoProvider.get();
        supertype.injectMembers(object);
    }
}
