/*
 * Supplies HistoryAddressBookFinder instances through constructor injection. attach looks up the
 * AddressDatabase binding, getDependencies reports it as needed to build the object, and get
 * passes the database into the constructor.
 */
package com.fenvetix.android.ui.history;

import com.fenvetix.android.data.db.AddressDatabase;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding} that provides HistoryAddressBookFinder through its
 * constructor annotated with @Inject.
 */
public final class HistoryAddressBookFinder$$InjectAdapter extends Binding<HistoryAddressBookFinder>
    implements Provider<HistoryAddressBookFinder> {
  private Binding<AddressDatabase> addressDatabase;

  public HistoryAddressBookFinder$$InjectAdapter() {
    // The members/ key is registered even though the finder has no injected fields, so this
    // binding needs no injectMembers step.
    super("com.fenvetix.android.ui.history.HistoryAddressBookFinder",
          "members/com.fenvetix.android.ui.history.HistoryAddressBookFinder",
          false,
          HistoryAddressBookFinder.class);
  }

  @Override
  public void attach(Linker linker) {
    addressDatabase = (Binding<AddressDatabase>)linker.requestBinding(
        "com.fenvetix.android.data.db.AddressDatabase",
        HistoryAddressBookFinder.class,
        getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings,
                              Set<Binding<?>> injectMembersBindings) {
    // The database goes into getBindings, not injectMembersBindings, because it is a constructor
    // argument and must be provided before the object exists.
    getBindings.add(addressDatabase);
  }

  @Override
  public HistoryAddressBookFinder get() {
    // The shown code builds a new finder on every call; addressDatabase must have been set by
    // attach beforehand.
    HistoryAddressBookFinder result = new HistoryAddressBookFinder(
        addressDatabase.get());

    return result;
  }
}
