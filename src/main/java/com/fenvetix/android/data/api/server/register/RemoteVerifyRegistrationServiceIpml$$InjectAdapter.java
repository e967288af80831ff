package com.fenvetix.android.data.api.server.register;

import com.fenvetix.android.data.api.server.RemoteServerAPI;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Keys name the class and the member injection site; they must match those used by other bindings
 * or linking fails.
 */
public final class RemoteVerifyRegistrationServiceIpml$$InjectAdapter extends Binding<RemoteVerifyRegistrationServiceIpml> implements Provider<RemoteVerifyRegistrationServiceIpml> {
  private Binding<RemoteServerAPI> remoteServerAPI;

  public RemoteVerifyRegistrationServiceIpml$$InjectAdapter() {
    super("com.fenvetix.android.data.api.server.register.RemoteVerifyRegistrationServiceIpml", "members/com.fenvetix.android.data.api.server.register.RemoteVerifyRegistrationServiceIpml", false, RemoteVerifyRegistrationServiceIpml.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // The requesting class is passed so that linker errors can name who needed RemoteServerAPI.
    remoteServerAPI = (Binding<RemoteServerAPI>) linker.requestBinding("com.fenvetix.android.data.api.server.RemoteServerAPI", RemoteVerifyRegistrationServiceIpml.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(remoteServerAPI);
  }

  @Override public RemoteVerifyRegistrationServiceIpml get() {
    // A fresh service is made each call, sharing whatever RemoteServerAPI instance its binding
    // provides.
    RemoteVerifyRegistrationServiceIpml result = new RemoteVerifyRegistrationServiceIpml(remoteServerAPI.get());
    return result;
  }

}
