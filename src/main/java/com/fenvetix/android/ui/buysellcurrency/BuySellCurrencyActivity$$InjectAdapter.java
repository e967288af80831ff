/*
 * Dagger binding for BuySellCurrencyActivity that can both build a new activity and fill the
 * injected fields of an existing one. The linker first calls attach, which looks up bindings for
 * the four injected services and for BaseActivity's members; getDependencies then reports all of
 * them as member dependencies. get and injectMembers work only after attach, because until then
 * every binding field is null. Injection sets the activity's own fields and then hands the same
 * object to the BaseActivity members binding.
 */
package com.fenvetix.android.ui.buysellcurrency;

import com.fenvetix.android.data.api.server.RemoteServerAPI;
import com.fenvetix.android.data.api.server.RequestSigner;
import com.fenvetix.android.data.api.server.buysellcurrency.BuySellCurrencyService;
import com.fenvetix.android.ui.base.BaseActivity;
import com.fenvetix.android.ui.view.TooltipPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Provides and injects the dependencies of {@link BuySellCurrencyActivity}.
 */
public final class BuySellCurrencyActivity$$InjectAdapter extends Binding<BuySellCurrencyActivity> implements Provider<BuySellCurrencyActivity>, MembersInjector<BuySellCurrencyActivity> {
  private Binding<RemoteServerAPI> remoteServerAPI;
  private Binding<BuySellCurrencyService> buySellCurrencyService;
  private Binding<RequestSigner> requestSigner;
  private Binding<TooltipPresenter> tooltipPresenter;
  private Binding<BaseActivity> supertype;

  public BuySellCurrencyActivity$$InjectAdapter() {
    // The first key serves requests for the activity itself, and the second, with the members/
    // prefix, serves requests to inject an existing instance; false marks the binding as not a
    // singleton, so each get builds a new activity.
    super("com.fenvetix.android.ui.buysellcurrency.BuySellCurrencyActivity", "members/com.fenvetix.android.ui.buysellcurrency.BuySellCurrencyActivity", false, BuySellCurrencyActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    remoteServerAPI = (Binding<RemoteServerAPI>) linker.requestBinding("com.fenvetix.android.data.api.server.RemoteServerAPI", BuySellCurrencyActivity.class, getClass().getClassLoader());
    buySellCurrencyService = (Binding<BuySellCurrencyService>) linker.requestBinding("com.fenvetix.android.data.api.server.buysellcurrency.BuySellCurrencyService", BuySellCurrencyActivity.class, getClass().getClassLoader());
    requestSigner = (Binding<RequestSigner>) linker.requestBinding("com.fenvetix.android.data.api.server.RequestSigner", BuySellCurrencyActivity.class, getClass().getClassLoader());
    tooltipPresenter = (Binding<TooltipPresenter>) linker.requestBinding("com.fenvetix.android.ui.view.TooltipPresenter", BuySellCurrencyActivity.class, getClass().getClassLoader());
    // This is requested by its members/ key, so it injects BaseActivity's fields into the object
    // instead of creating a BaseActivity.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.fenvetix.android.ui.base.BaseActivity", BuySellCurrencyActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies for the injector
   * and the super types.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five go into the members set and none into getBindings, because get uses the no-argument
    // constructor and so needs nothing to construct, only to inject.
    injectMembersBindings.add(remoteServerAPI);
    injectMembersBindings.add(buySellCurrencyService);
    injectMembersBindings.add(requestSigner);
    injectMembersBindings.add(tooltipPresenter);
    injectMembersBindings.add(supertype);
  }

  /**
   * Used internally to obtain an instance according to this binding's
   * dependencies.
   */
  @Override
  public BuySellCurrencyActivity get() {
    BuySellCurrencyActivity result = new BuySellCurrencyActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the dependencies into {@code object}.
   */
  @Override
  public void injectMembers(BuySellCurrencyActivity object) {
    object.remoteServerAPI = remoteServerAPI.get();
    object.buySellCurrencyService = buySellCurrencyService.get();
    object.requestSigner = requestSigner.get();
    object.tooltipPresenter = tooltipPresenter.get();
    // The superclass fields are filled last, after this class's four fields.
    supertype.injectMembers(object);
  }
}
