/*
 * Dagger 1 binding that builds RemoteAuthServiceImpl through its injecting constructor. The linker
 * first calls attach to resolve the three dependency bindings by their class-name keys.
 * getDependencies then reports them so the graph can check and link them. get needs attach to have
 * run; it pulls one instance from each binding and passes them in constructor order.
 */
package com.fenvetix.android.data.api.server.auth;

import com.fenvetix.android.data.DeviceUUIDProvider;
import com.fenvetix.android.data.api.server.RemoteServerAPI;
import com.fenvetix.android.data.api.server.RequestSigner;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class RemoteAuthServiceImpl$$InjectAdapter extends Binding<RemoteAuthServiceImpl> implements Provider<RemoteAuthServiceImpl> {
  private Binding<RemoteServerAPI> api;
  private Binding<RequestSigner> requestSigner;
  private Binding<DeviceUUIDProvider> deviceUUIDProvider;

  public RemoteAuthServiceImpl$$InjectAdapter() {
    // The false flag marks this binding as not a singleton, so each call to get builds a new
    // RemoteAuthServiceImpl.
    super("com.fenvetix.android.data.api.server.auth.RemoteAuthServiceImpl", "members/com.fenvetix.android.data.api.server.auth.RemoteAuthServiceImpl", false, RemoteAuthServiceImpl.class);
  }
  @Override
  public void attach(Linker linker) {
    api = (Binding<RemoteServerAPI>) linker.requestBinding("com.fenvetix.android.data.api.server.RemoteServerAPI", RemoteAuthServiceImpl.class, getClass().getClassLoader());
    requestSigner = (Binding<RequestSigner>) linker.requestBinding("com.fenvetix.android.data.api.server.RequestSigner", RemoteAuthServiceImpl.class, getClass().getClassLoader());
    deviceUUIDProvider = (Binding<DeviceUUIDProvider>) linker.requestBinding("com.fenvetix.android.data.DeviceUUIDProvider", RemoteAuthServiceImpl.class, getClass().getClassLoader());
  }
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(api);
    getBindings.add(requestSigner);
    getBindings.add(deviceUUIDProvider);
  }
  @Override
  public RemoteAuthServiceImpl get() {
    // Arguments must follow the constructor's order: API, signer, then device ID provider.
    RemoteAuthServiceImpl result = new RemoteAuthServiceImpl(api.get(), requestSigner.get(), deviceUUIDProvider.get());
    return result;
  }
}
