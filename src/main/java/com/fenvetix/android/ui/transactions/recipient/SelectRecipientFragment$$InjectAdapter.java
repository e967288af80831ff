/*
 * Builds and injects SelectRecipientFragment for Dagger's runtime graph. attach resolves the
 * needed bindings from the Linker, getDependencies reports them for graph validation, and get or
 * injectMembers fills a fragment from them. attach must run before get or injectMembers, since
 * both read the bindings it stores.
 */
package com.fenvetix.android.ui.transactions.recipient;

import com.fenvetix.android.data.db.RecentAddressDatabase;
import com.fenvetix.android.ui.base.BaseListFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SelectRecipientFragment$$InjectAdapter extends Binding<SelectRecipientFragment> implements MembersInjector<SelectRecipientFragment>, Provider<SelectRecipientFragment> {
  private Binding<RecentAddressDatabase> recentAddressDatabase;
  private Binding<BaseListFragment> supertype;

  public SelectRecipientFragment$$InjectAdapter() {
    // Registers the class name as the provide key and a members/ key for field injection; false
    // marks it as not a singleton, so each get call builds a new fragment.
    super("com.fenvetix.android.ui.transactions.recipient.SelectRecipientFragment", "members/com.fenvetix.android.ui.transactions.recipient.SelectRecipientFragment", false, SelectRecipientFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    recentAddressDatabase = (Binding<RecentAddressDatabase>) linker.requestBinding("com.fenvetix.android.data.db.RecentAddressDatabase", SelectRecipientFragment.class, getClass().getClassLoader());
    // The members binding of the base class is requested without requiring it to have injections,
    // so BaseListFragment links whether or not it has injected fields.
    supertype = (Binding<BaseListFragment>) linker.requestBinding("members/com.fenvetix.android.ui.base.BaseListFragment", SelectRecipientFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings are reported as member-injection dependencies, because the fragment receives
    // them through fields and not through a constructor.
    injectMembersBindings.add(recentAddressDatabase);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SelectRecipientFragment get() {
    SelectRecipientFragment result = new SelectRecipientFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SelectRecipientFragment object) {
    // The fragment's own field is set first, then the supertype binding fills BaseListFragment's
    // members on the same object.
    object.recentAddressDatabase = recentAddressDatabase.get();
    supertype.injectMembers(object);
  }

}
