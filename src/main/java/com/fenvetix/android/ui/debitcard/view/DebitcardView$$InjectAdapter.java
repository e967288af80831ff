package com.fenvetix.android.ui.debitcard.view;

import com.fenvetix.android.ui.view.TooltipPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code dagger.internal.Binding<T>} implementation which satisfies
 * the Dagger contract regarding {@code T}'s members injection
 * (i.e. the {@code T.f} and {@code T.setG} "links" required to call
 * {@code injectMembers(t)}).
 */
public final class DebitcardView$$InjectAdapter extends Binding<DebitcardView> implements MembersInjector<DebitcardView> {
  /**
   * Filled in by attach; injectMembers fails if called before linking.
   */
  private Binding<TooltipPresenter> tooltipPresenter;

  /**
   * The key starts with "members/" because this binding only injects fields into an existing
   * instance and never constructs one.
   */
  public DebitcardView$$InjectAdapter() {
    super(null, "members/com.fenvetix.android.ui.debitcard.view.DebitcardView", false, DebitcardView.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked") @Override
  public void attach(Linker linker) {
    tooltipPresenter = (Binding<TooltipPresenter>)linker.requestBinding(
        "com.fenvetix.android.ui.view.TooltipPresenter", DebitcardView.class,
        getClass().getClassLoader());
  }

  /**
   * Returns the binding's dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    // Listed as a members-injection dependency, since it is only used to fill a field.
    injectMembersBindings.add(tooltipPresenter);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance.
   */
  @Override
  public void injectMembers(DebitcardView object) {
    // Sets the package-private field directly, which is why this class sits in the same package as
    // the view.
    object.tooltipPresenter = tooltipPresenter.get();
  }
}
