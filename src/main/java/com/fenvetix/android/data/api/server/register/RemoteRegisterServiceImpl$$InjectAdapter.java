/*
 * Dagger binding that builds RemoteRegisterServiceImpl. attach asks the linker for the
 * RemoteServerAPI binding, getDependencies reports that binding, and get passes the resolved API
 * to the constructor. attach must run before get, because the field is null until then.
 */
package com.fenvetix.android.data.api.server.register;

import com.fenvetix.android.data.api.server.RemoteServerAPI;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class RemoteRegisterServiceImpl$$InjectAdapter extends Binding<RemoteRegisterServiceImpl> implements Provider<RemoteRegisterServiceImpl> {
  private Binding<RemoteServerAPI> remoteServerAPI;

  public RemoteRegisterServiceImpl$$InjectAdapter() {
    // The false argument marks the binding as not a singleton; get builds a new instance on each
    // call.
    super("com.fenvetix.android.data.api.server.register.RemoteRegisterServiceImpl", "members/com.fenvetix.android.data.api.server.register.RemoteRegisterServiceImpl", false, RemoteRegisterServiceImpl.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    remoteServerAPI = (Binding<RemoteServerAPI>) linker.requestBinding("com.fenvetix.android.data.api.server.RemoteServerAPI", RemoteRegisterServiceImpl.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only the constructor dependency is added; nothing goes into the members set, since the class
    // has no injected fields.
    getBindings.add(remoteServerAPI);
  }

  @Override public RemoteRegisterServiceImpl get() {
    RemoteRegisterServiceImpl result = new RemoteRegisterServiceImpl(remoteServerAPI.get());
    return result;
  }

}
