/*
 * Dagger binding that builds RemoteVerifyServiceImpl. attach looks up the bindings for
 * RemoteServerAPI and AuthDataStore by their class-name keys, getDependencies reports both so the
 * graph can be checked, and get calls the constructor with their current values. The false passed
 * to super marks the binding as not a singleton, so each get returns a new instance.
 */
package com.fenvetix.android.data.api.server.verify;

import com.fenvetix.android.data.api.server.RemoteServerAPI;
import com.fenvetix.android.data.auth.AuthDataStore;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class RemoteVerifyServiceImpl$$InjectAdapter extends Binding<RemoteVerifyServiceImpl> implements Provider<RemoteVerifyServiceImpl> {
  private Binding<RemoteServerAPI> remoteServerAPI;
  private Binding<AuthDataStore> authDataStore;

  public RemoteVerifyServiceImpl$$InjectAdapter() {
    super("com.fenvetix.android.data.api.server.verify.RemoteVerifyServiceImpl", "members/com.fenvetix.android.data.api.server.verify.RemoteVerifyServiceImpl", false, RemoteVerifyServiceImpl.class);
  }

  @Override
  public void attach(Linker linker) {
    remoteServerAPI = (Binding<RemoteServerAPI>) linker.requestBinding("com.fenvetix.android.data.api.server.RemoteServerAPI", RemoteVerifyServiceImpl.class, getClass().getClassLoader());
    authDataStore = (Binding<AuthDataStore>) linker.requestBinding("com.fenvetix.android.data.auth.AuthDataStore", RemoteVerifyServiceImpl.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(remoteServerAPI);
    getBindings.add(authDataStore);
  }

  @Override
  public RemoteVerifyServiceImpl get() {
    // Argument order must match the constructor: server API first, then auth store.
    RemoteVerifyServiceImpl result = new RemoteVerifyServiceImpl(remoteServerAPI.get(), authDataStore.get());
    return result;
  }

}
