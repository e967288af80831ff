package com.fenvetix.android.ui.transactions;

import com.fenvetix.android.ui.view.TooltipPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} representation of the members of {@link com.fenvetix.android.ui.transactions.ReceiveSelectedWalletFragment}.
 */
public final class ReceiveSelectedWalletFragment$$InjectAdapter extends Binding<ReceiveSelectedWalletFragment> implements Provider<ReceiveSelectedWalletFragment>, MembersInjector<ReceiveSelectedWalletFragment> {
  /**
   * Null until attach() runs; injectMembers() relies on attach() having been called first.
   */
  private Binding<TooltipPresenter> tooltipPresenter;

  public ReceiveSelectedWalletFragment$$InjectAdapter() {
    // The second key is the members-injection key; false marks the binding as not a singleton, so
    // get() builds a new fragment each time.
    super("com.fenvetix.android.ui.transactions.ReceiveSelectedWalletFragment", "members/com.fenvetix.android.ui.transactions.ReceiveSelectedWalletFragment", false, ReceiveSelectedWalletFragment.class);
  }

  /**
   * Used internally by JIT bindings to allow members injection in arbitrary order.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Field binding
    tooltipPresenter = (Binding<TooltipPresenter>) linker.requestBinding("com.fenvetix.android.ui.view.TooltipPresenter", ReceiveSelectedWalletFragment.class, getClass().getClassLoader());
  }

  /**
   * Used internally by JIT bindings to allow reporting cyclic dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only a members dependency is reported because the fragment is built with its no-argument
    // constructor and has no constructor dependencies.
    injectMembersBindings.add(tooltipPresenter);
  }

  /**
   * Used internally to create a new instance and inject members.
   */
  @Override
  public ReceiveSelectedWalletFragment get() {
    ReceiveSelectedWalletFragment result = new ReceiveSelectedWalletFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Used internally to inject members on an existing object.
   */
  @Override
  public void injectMembers(ReceiveSelectedWalletFragment object) {
    // Replaces any presenter already in the field with the one the linked binding provides.
    object.tooltipPresenter = tooltipPresenter.get();
  }
}
