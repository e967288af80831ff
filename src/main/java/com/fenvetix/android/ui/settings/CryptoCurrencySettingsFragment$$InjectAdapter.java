package com.fenvetix.android.ui.settings;

import com.fenvetix.android.data.logic.currency.CurrencyProvider;
import com.fenvetix.android.ui.base.BaseListFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding for CryptoCurrencySettingsFragment. It creates instances and injects fields into
 * fragments the framework constructs.
 */
public final class CryptoCurrencySettingsFragment$$InjectAdapter extends Binding<CryptoCurrencySettingsFragment>
        implements Provider<CryptoCurrencySettingsFragment>, MembersInjector<CryptoCurrencySettingsFragment> {
    private Binding<CurrencyProvider> currencyProvider;
    private Binding<BaseListFragment> supertype;

    public CryptoCurrencySettingsFragment$$InjectAdapter() {
        // The keys must match the class's binary name. false marks the binding as not a singleton.
        super("com.fenvetix.android.ui.settings.CryptoCurrencySettingsFragment", "members/com.fenvetix.android.ui.settings.CryptoCurrencySettingsFragment", false, CryptoCurrencySettingsFragment.class);
    }

    /**
     * Links any bindings needed by the constructor or the fields by performing
     * injected lookups using the specified {@code linker}.
     */
    @Override public void attach(Linker linker) {
        // The key must match the @Crypto qualifier on the field. Renaming or moving the annotation
        // breaks the lookup.
        currencyProvider = (Binding<CurrencyProvider>) linker.requestBinding("@com.fenvetix.android.data.logic.currency.Crypto()/com.fenvetix.android.data.logic.currency.CurrencyProvider", CryptoCurrencySettingsFragment.class, getClass().getClassLoader());
        supertype = (Binding<BaseListFragment>) linker.requestBinding("members/com.fenvetix.android.ui.base.BaseListFragment", CryptoCurrencySettingsFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Adds the binding's bindings to the specified sets. If constructor injection
     * is requested, the constructor's parameters should be added as well.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings,
                                          Set<Binding<?>> injectMembersBindings) {
        // The no-argument constructor needs nothing, so only member bindings are added.
        injectMembersBindings.add(currencyProvider);
        injectMembersBindings.add(supertype);
    }

    /**
     * Returns an instance for the injectable class. Dependencies should
     * have already been retrieved from {@code attach}'s linker.
     */
    @Override public CryptoCurrencySettingsFragment get() {
        CryptoCurrencySettingsFragment result = new CryptoCurrencySettingsFragment();
        injectMembers(result);
        return result;
    }

    /**
     * Injects dependencies into the fields and methods of {@code object}. May
     * be used to inject into instances not constructed by Dagger.
     */
    @Override public void injectMembers(CryptoCurrencySettingsFragment object) {
        // Assigns the package-private field directly, so it cannot become private. The subclass
        // field is filled before the base class's members.
        object.currencyProvider = currencyProvider.get();
        supertype.injectMembers(object);
    }
}
