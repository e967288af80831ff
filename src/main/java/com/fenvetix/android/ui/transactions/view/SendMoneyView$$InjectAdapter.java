/*
 * Supplies SendMoneyView's three injected fields through the Dagger 1 object graph. attach must
 * run first: it resolves a Binding for each field type by its class-name key. getDependencies then
 * reports those bindings as members-injection dependencies, and injectMembers copies one instance
 * from each into the view.
 */
package com.fenvetix.android.ui.transactions.view;

import com.fenvetix.android.data.db.AddressDatabase;
import com.fenvetix.android.data.logic.wallets.WalletsService;
import com.fenvetix.android.ui.view.TooltipPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger members injector for
 * {@link com.fenvetix.android.ui.transactions.view.SendMoneyView SendMoneyView}'s injected fields.
 */
public final class SendMoneyView$$InjectAdapter extends Binding<SendMoneyView>
    implements MembersInjector<SendMoneyView> {

// @formatter:off
  private Binding<WalletsService> walletsService;
  private Binding<TooltipPresenter> tooltipPresenter;
  private Binding<AddressDatabase> addressDatabase;

  public SendMoneyView$$InjectAdapter() {
    // A null provide key paired with a members key means this binding only fills the fields of an
    // existing instance and never constructs one; false marks it as not a singleton.
    super(null, "members/com.fenvetix.android.ui.transactions.view.SendMoneyView", false,
        SendMoneyView.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    walletsService = (Binding<WalletsService>) linker.requestBinding("com.fenvetix.android.data.logic.wallets.WalletsService",
        SendMoneyView.class, getClass().getClassLoader());
    tooltipPresenter = (Binding<TooltipPresenter>) linker
        .requestBinding("com.fenvetix.android.ui.view.TooltipPresenter", SendMoneyView.class,
            getClass().getClassLoader());
    addressDatabase = (Binding<AddressDatabase>) linker
        .requestBinding("com.fenvetix.android.data.db.AddressDatabase", SendMoneyView.class,
            getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(walletsService);
    injectMembersBindings.add(tooltipPresenter);
    injectMembersBindings.add(addressDatabase);
  }

  @Override
  public void injectMembers(SendMoneyView object) {
    // Each get() relies on the binding that attach stored; if attach has not run, these fields are
    // null and this line throws.
    object.walletsService = walletsService.get();
    object.tooltipPresenter = tooltipPresenter.get();
    object.addressDatabase = addressDatabase.get();
  }
}
