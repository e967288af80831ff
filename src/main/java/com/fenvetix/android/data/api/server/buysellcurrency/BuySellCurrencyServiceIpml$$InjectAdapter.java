package com.fenvetix.android.data.api.server.buysellcurrency;

import com.fenvetix.android.data.api.server.RemoteServerAPI;
import com.fenvetix.android.data.api.server.RequestSigner;
import com.fenvetix.android.data.api.server.UnauthorizedErrorHandler;
import com.fenvetix.android.data.auth.AuthDataStore;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class BuySellCurrencyServiceIpml$$InjectAdapter extends Binding<BuySellCurrencyServiceIpml> implements Provider<BuySellCurrencyServiceIpml> {
  private Binding<RemoteServerAPI> remoteServerAPI;
  private Binding<RequestSigner> requestSigner;
  private Binding<AuthDataStore> authDataStore;
  private Binding<UnauthorizedErrorHandler> unauthorizedErrorHandler;

  public BuySellCurrencyServiceIpml$$InjectAdapter() {
    super("com.fenvetix.android.data.api.server.buysellcurrency.BuySellCurrencyServiceIpml", "members/com.fenvetix.android.data.api.server.buysellcurrency.BuySellCurrencyServiceIpml", false, BuySellCurrencyServiceIpml.class);
  }
  @Override
  public void attach(Linker linker) {
    remoteServerAPI = (Binding<RemoteServerAPI>) linker.requestBinding("com.fenvetix.android.data.api.server.RemoteServerAPI", BuySellCurrencyServiceIpml.class, getClass().getClassLoader());
    requestSigner = (Binding<RequestSigner>) linker.requestBinding("com.fenvetix.android.data.api.server.RequestSigner", BuySellCurrencyServiceIpml.class, getClass().getClassLoader());
    authDataStore = (Binding<AuthDataStore>) linker.requestBinding("com.fenvetix.android.data.auth.AuthDataStore", BuySellCurrencyServiceIpml.class, getClass().getClassLoader());
    unauthorizedErrorHandler = (Binding<UnauthorizedErrorHandler>) linker.requestBinding("com.fenvetix.android.data.api.server.UnauthorizedErrorHandler", BuySellCurrencyServiceIpml.class, getClass().getClassLoader());
  }
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(remoteServerAPI);
    getBindings.add(requestSigner);
    getBindings.add(authDataStore);
    getBindings.add(unauthorizedErrorHandler);
  }
  @Override
  public BuySellCurrencyServiceIpml get() {
    BuySellCurrencyServiceIpml result = new BuySellCurrencyServiceIpml(remoteServerAPI.get(), requestSigner.get(), authDataStore.get(), unauthorizedErrorHandler.get());
    return result;
  }
}
