/*
 * Injects the address store into an EditAddressView through Dagger members injection. The
 * constructor registers the members key for the view, attach asks the linker for the
 * AddressDatabase binding, and getDependencies reports that binding. injectMembers then copies the
 * bound instance into the view's field, so attach must run before injectMembers.
 */
package com.fenvetix.android.ui.address.view;

import com.fenvetix.android.data.db.AddressDatabase;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class EditAddressView$$InjectAdapter extends Binding<EditAddressView> implements MembersInjector<EditAddressView> {
  private Binding<AddressDatabase> addressDatabase;

  public EditAddressView$$InjectAdapter() {
    super(null, "members/com.fenvetix.android.ui.address.view.EditAddressView", false, EditAddressView.class);
  }

  @Override public void attach(Linker linker) {
    addressDatabase = (Binding<AddressDatabase>) linker.requestBinding("com.fenvetix.android.data.db.AddressDatabase", EditAddressView.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(addressDatabase);
  }

  @Override public void injectMembers(EditAddressView object) {
    object.addressDatabase = addressDatabase.get();
  }
}
