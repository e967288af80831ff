package com.fenvetix.android.ui.debitcard;

import com.fenvetix.android.data.api.server.debitcard.DebitcardService;
import com.fenvetix.android.ui.base.BaseListWithLoadProgressFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link DebitcardPickForPurchaseFragment}'s injectable members.
 */
public final class DebitcardPickForPurchaseFragment$$InjectAdapter extends Binding<DebitcardPickForPurchaseFragment>
    implements Provider<DebitcardPickForPurchaseFragment>, MembersInjector<DebitcardPickForPurchaseFragment> {
  /**
   * Resolved in attach and read in injectMembers.
   */
  private Binding<DebitcardService> debitcardService;
  private Binding<BaseListWithLoadProgressFragment> supertype;

  public DebitcardPickForPurchaseFragment$$InjectAdapter() {
    // The false argument marks this binding as not a singleton, so each get() builds a new
    // fragment.
    super("com.fenvetix.android.ui.debitcard.DebitcardPickForPurchaseFragment", "members/com.fenvetix.android.ui.debitcard.DebitcardPickForPurchaseFragment", false, DebitcardPickForPurchaseFragment.class);
  }

  /**
   * Used internally by <a href="https://github.com/square/dagger">Dagger</a>
   * to link the dependencies in the graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    debitcardService = (Binding<DebitcardService>) linker.requestBinding("com.fenvetix.android.data.api.server.debitcard.DebitcardService", DebitcardPickForPurchaseFragment.class, getClass().getClassLoader());
    // library is true and mustHaveInjections is false, so the base class may have no injectable
    // members of its own.
    supertype = (Binding<BaseListWithLoadProgressFragment>) linker.requestBinding("members/com.fenvetix.android.ui.base.BaseListWithLoadProgressFragment", DebitcardPickForPurchaseFragment.class, getClass().getClassLoader(), /* mustHaveInjections= */ false, /* library= */ true);
  }

  /**
   * Used internally by <a href="https://github.com/square/dagger">Dagger</a>
   * to collect the hierarchical dependencies of this binding.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(debitcardService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Used internally by <a href="https://github.com/square/dagger">Dagger</a> to inject fields on
   * injectable types.
   */
  @Override
  public void injectMembers(DebitcardPickForPurchaseFragment object) {
    object.debitcardService = debitcardService.get();
    // This class's field is set first, then the base class's members are injected.
    supertype.injectMembers(object);
  }

  /**
   * Used internally by <a href="https://github.com/square/dagger">Dagger</a> to create
   * instances of {@link DebitcardPickForPurchaseFragment}.
   */
  @Override
  public DebitcardPickForPurchaseFragment get() {
    // Injects the new instance before returning it, so debitcardService is set before any
    // lifecycle call.
    DebitcardPickForPurchaseFragment result = new DebitcardPickForPurchaseFragment();
    injectMembers(result);
    return result;
  }
}
