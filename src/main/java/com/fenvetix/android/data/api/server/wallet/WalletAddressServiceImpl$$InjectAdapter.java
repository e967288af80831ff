/*
 * Dagger binding that builds WalletAddressServiceImpl from four dependencies. attach resolves the
 * RemoteServerAPI, RequestSigner, AuthDataStore and UnauthorizedErrorHandler bindings by
 * class-name key, getDependencies reports all four for graph checking, and get constructs a new
 * instance from their current values. attach must run before get, because the binding fields stay
 * null until then.
 */
package com.fenvetix.android.data.api.server.wallet;

import com.fenvetix.android.data.api.server.RemoteServerAPI;
import com.fenvetix.android.data.api.server.RequestSigner;
import com.fenvetix.android.data.api.server.UnauthorizedErrorHandler;
import com.fenvetix.android.data.auth.AuthDataStore;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class WalletAddressServiceImpl$$InjectAdapter extends Binding<WalletAddressServiceImpl> implements Provider<WalletAddressServiceImpl> {
  private Binding<RemoteServerAPI> remoteServerAPI;
  private Binding<RequestSigner> requestSigner;
  private Binding<AuthDataStore> authDataStore;
  private Binding<UnauthorizedErrorHandler> unauthorizedErrorHandler;

  public WalletAddressServiceImpl$$InjectAdapter() {
    // The first key is used for provision and the second for members injection; false means the
    // binding is not a singleton.
    super("com.fenvetix.android.data.api.server.wallet.WalletAddressServiceImpl", "members/com.fenvetix.android.data.api.server.wallet.WalletAddressServiceImpl", false, WalletAddressServiceImpl.class);
  }

  @Override
  public void attach(Linker linker) {
    remoteServerAPI = (Binding<RemoteServerAPI>) linker.requestBinding("com.fenvetix.android.data.api.server.RemoteServerAPI", WalletAddressServiceImpl.class, getClass().getClassLoader());
    requestSigner = (Binding<RequestSigner>) linker.requestBinding("com.fenvetix.android.data.api.server.RequestSigner", WalletAddressServiceImpl.class, getClass().getClassLoader());
    authDataStore = (Binding<AuthDataStore>) linker.requestBinding("com.fenvetix.android.data.auth.AuthDataStore", WalletAddressServiceImpl.class, getClass().getClassLoader());
    // The handler is needed only at construction, where the service uses it to build its error
    // mappers.
    unauthorizedErrorHandler = (Binding<UnauthorizedErrorHandler>) linker.requestBinding("com.fenvetix.android.data.api.server.UnauthorizedErrorHandler", WalletAddressServiceImpl.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(remoteServerAPI);
    getBindings.add(requestSigner);
    getBindings.add(authDataStore);
    getBindings.add(unauthorizedErrorHandler);
  }

  @Override
  public WalletAddressServiceImpl get() {
    // Argument order mirrors the constructor: API, signer, auth store, error handler.
    WalletAddressServiceImpl result = new WalletAddressServiceImpl(remoteServerAPI.get(), requestSigner.get(), authDataStore.get(), unauthorizedErrorHandler.get());
    return result;
  }

}
