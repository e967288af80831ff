/*
 * Dagger 1 binding that builds RemoteAlertServiceImpl through its four-argument constructor. The
 * linker first calls attach, which looks up bindings for RemoteServerAPI, RequestSigner,
 * AuthDataStore and UnauthorizedErrorHandler by their fully qualified class-name keys.
 * getDependencies reports those four so the graph can check and link them. get then asks each
 * binding for an instance and passes them in constructor order. get depends on attach having run,
 * since the binding fields stay null until then.
 */
package com.fenvetix.android.data.api.server.alert;

import com.fenvetix.android.data.api.server.RemoteServerAPI;
import com.fenvetix.android.data.api.server.RequestSigner;
import com.fenvetix.android.data.api.server.UnauthorizedErrorHandler;
import com.fenvetix.android.data.auth.AuthDataStore;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class RemoteAlertServiceImpl$$InjectAdapter extends Binding<RemoteAlertServiceImpl> implements Provider<RemoteAlertServiceImpl> {
  private Binding<RemoteServerAPI> remoteServerAPI;
  private Binding<RequestSigner> requestSigner;
  private Binding<AuthDataStore> authDataStore;
  private Binding<UnauthorizedErrorHandler> unauthorizedErrorHandler;

  public RemoteAlertServiceImpl$$InjectAdapter() {
    // The false argument marks the binding as not a singleton, so every get call constructs a new
    // RemoteAlertServiceImpl.
    super("com.fenvetix.android.data.api.server.alert.RemoteAlertServiceImpl", "members/com.fenvetix.android.data.api.server.alert.RemoteAlertServiceImpl", false, RemoteAlertServiceImpl.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    remoteServerAPI = (Binding<RemoteServerAPI>) linker.requestBinding("com.fenvetix.android.data.api.server.RemoteServerAPI", RemoteAlertServiceImpl.class, getClass().getClassLoader());
    requestSigner = (Binding<RequestSigner>) linker.requestBinding("com.fenvetix.android.data.api.server.RequestSigner", RemoteAlertServiceImpl.class, getClass().getClassLoader());
    authDataStore = (Binding<AuthDataStore>) linker.requestBinding("com.fenvetix.android.data.auth.AuthDataStore", RemoteAlertServiceImpl.class, getClass().getClassLoader());
    unauthorizedErrorHandler = (Binding<UnauthorizedErrorHandler>) linker.requestBinding("com.fenvetix.android.data.api.server.UnauthorizedErrorHandler", RemoteAlertServiceImpl.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(remoteServerAPI);
    getBindings.add(requestSigner);
    getBindings.add(authDataStore);
    getBindings.add(unauthorizedErrorHandler);
  }

  @Override public RemoteAlertServiceImpl get() {
    RemoteAlertServiceImpl result = new RemoteAlertServiceImpl(remoteServerAPI.get(), requestSigner.get(), authDataStore.get(), unauthorizedErrorHandler.get());
    return result;
  }
}
