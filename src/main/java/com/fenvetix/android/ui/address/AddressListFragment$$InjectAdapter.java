/*
 * Lets Dagger create and inject AddressListFragment. attach resolves bindings for AddressDatabase
 * and for BaseListFragment's members, and getDependencies reports both as members-injection
 * dependencies. injectMembers sets the database field and then delegates to the supertype binding
 * for inherited fields. get builds a fresh fragment and injects it, so attach must have run first.
 */
package com.fenvetix.android.ui.address;

import com.fenvetix.android.data.db.AddressDatabase;
import com.fenvetix.android.ui.base.BaseListFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Binding that injects the members of AddressListFragment into the supplied object.
 */
public final class AddressListFragment$$InjectAdapter extends Binding<AddressListFragment>
        implements Provider<AddressListFragment>, MembersInjector<AddressListFragment> {
    private Binding<AddressDatabase> addressDatabase;
    private Binding<BaseListFragment> supertype;

    public AddressListFragment$$InjectAdapter() {
        // Registers both the provider key and the members key, with false marking the binding as
        // not a singleton.
        super("com.fenvetix.android.ui.address.AddressListFragment", "members/com.fenvetix.android.ui.address.AddressListFragment", false,
                AddressListFragment.class);
    }

    @Override public void attach(Linker linker) {
        addressDatabase = (Binding<AddressDatabase>) linker.requestBinding("com.fenvetix.android.data.db.AddressDatabase", AddressListFragment.class, getClass().getClassLoader());
        // The supertype is requested by its members key, so only its field injection is used, not
        // its construction.
        supertype = (Binding<BaseListFragment>) linker.requestBinding("members/com.fenvetix.android.ui.base.BaseListFragment", AddressListFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(addressDatabase);
        injectMembersBindings.add(supertype);
    }

    @Override public AddressListFragment get() {
        AddressListFragment result = new AddressListFragment();
        injectMembers(result);
        return result;
    }

    @Override public void injectMembers(AddressListFragment object) {
        object.addressDatabase = addressDatabase.get();
        supertype.injectMembers(object);
    }

}
