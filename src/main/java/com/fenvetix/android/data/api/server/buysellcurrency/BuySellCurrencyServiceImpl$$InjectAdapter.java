/*
 * Builds BuySellCurrencyServiceImpl for the Dagger 1 graph. attach asks the Linker for the
 * bindings of the server API, the request signer, the auth data store and the unauthorized-error
 * handler. getDependencies reports all four so they are linked first, and get() then passes their
 * current values to the constructor.
 */
package com.fenvetix.android.data.api.server.buysellcurrency;

import com.fenvetix.android.data.api.server.RemoteServerAPI;
import com.fenvetix.android.data.api.server.RequestSigner;
import com.fenvetix.android.data.api.server.UnauthorizedErrorHandler;
import com.fenvetix.android.data.auth.AuthDataStore;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class BuySellCurrencyServiceImpl$$InjectAdapter extends Binding<BuySellCurrencyServiceImpl> implements Provider<BuySellCurrencyServiceImpl> {
  private Binding<RemoteServerAPI> remoteServerAPI;
  private Binding<RequestSigner> requestSigner;
  private Binding<AuthDataStore> authDataStore;
  private Binding<UnauthorizedErrorHandler> unauthorizedErrorHandler;

  public BuySellCurrencyServiceImpl$$InjectAdapter() {
    // The provide key is the class name, and the members key carries the "members/" prefix;
    // singleton is false, so every request constructs a new instance.
    super("com.fenvetix.android.data.api.server.buysellcurrency.BuySellCurrencyServiceImpl", "members/com.fenvetix.android.data.api.server.buysellcurrency.BuySellCurrencyServiceImpl", false, BuySellCurrencyServiceImpl.class);
  }
  @Override
  public void attach(Linker linker) {
    // Each binding is requested in the name of this class; the linker resolves it later, so the
    // values exist only after linking.
    remoteServerAPI = (Binding<RemoteServerAPI>) linker.requestBinding("com.fenvetix.android.data.api.server.RemoteServerAPI", BuySellCurrencyServiceImpl.class, getClass().getClassLoader());
    requestSigner = (Binding<RequestSigner>) linker.requestBinding("com.fenvetix.android.data.api.server.RequestSigner", BuySellCurrencyServiceImpl.class, getClass().getClassLoader());
    authDataStore = (Binding<AuthDataStore>) linker.requestBinding("com.fenvetix.android.data.auth.AuthDataStore", BuySellCurrencyServiceImpl.class, getClass().getClassLoader());
    unauthorizedErrorHandler = (Binding<UnauthorizedErrorHandler>) linker.requestBinding("com.fenvetix.android.data.api.server.UnauthorizedErrorHandler", BuySellCurrencyServiceImpl.class, getClass().getClassLoader());
  }
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(remoteServerAPI);
    getBindings.add(requestSigner);
    getBindings.add(authDataStore);
    getBindings.add(unauthorizedErrorHandler);
  }
  @Override
  public BuySellCurrencyServiceImpl get() {
    // Each binding's value fills the constructor parameter of its type, in the constructor's
    // order.
    BuySellCurrencyServiceImpl result = new BuySellCurrencyServiceImpl(remoteServerAPI.get(), requestSigner.get(), authDataStore.get(), unauthorizedErrorHandler.get());
    return result;
  }
}
