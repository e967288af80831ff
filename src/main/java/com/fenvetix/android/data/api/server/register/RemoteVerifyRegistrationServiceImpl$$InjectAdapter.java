/*
 * Dagger binding that builds RemoteVerifyRegistrationServiceImpl. attach gets the RemoteServerAPI
 * binding from the linker, getDependencies reports it as the only constructor dependency, and get
 * passes the resolved API to the constructor. attach must come before get.
 */
package com.fenvetix.android.data.api.server.register;

import com.fenvetix.android.data.api.server.RemoteServerAPI;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class RemoteVerifyRegistrationServiceImpl$$InjectAdapter extends Binding<RemoteVerifyRegistrationServiceImpl> implements Provider<RemoteVerifyRegistrationServiceImpl> {
  private Binding<RemoteServerAPI> remoteServerAPI;

  public RemoteVerifyRegistrationServiceImpl$$InjectAdapter() {
    super("com.fenvetix.android.data.api.server.register.RemoteVerifyRegistrationServiceImpl", "members/com.fenvetix.android.data.api.server.register.RemoteVerifyRegistrationServiceImpl", false, RemoteVerifyRegistrationServiceImpl.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // RemoteVerifyRegistrationServiceImpl.class is named as the class that requires the binding,
    // and this adapter's class loader is given for loading it.
    remoteServerAPI = (Binding<RemoteServerAPI>) linker.requestBinding("com.fenvetix.android.data.api.server.RemoteServerAPI", RemoteVerifyRegistrationServiceImpl.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(remoteServerAPI);
  }

  @Override public RemoteVerifyRegistrationServiceImpl get() {
    // remoteServerAPI.get() resolves the API, so this depends on attach having already linked the
    // field.
    RemoteVerifyRegistrationServiceImpl result = new RemoteVerifyRegistrationServiceImpl(remoteServerAPI.get());
    return result;
  }

}
