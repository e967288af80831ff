/*
 * Wires DebitcardService into a Dagger 1 object graph. The linker first calls attach, which
 * resolves one binding per dependency from its type-name key. getDependencies then reports the
 * four constructor bindings apart from the one field binding. get builds an instance from the
 * constructor bindings and fills the notificationManager field through injectMembers. Because get
 * and injectMembers read the bindings that attach stores, attach must run before either of them.
 */
package com.fenvetix.android.data.api.server.debitcard;

import android.app.NotificationManager;

import com.fenvetix.android.data.api.server.RemoteServerAPI;
import com.fenvetix.android.data.api.server.RequestSigner;
import com.fenvetix.android.data.api.server.UnauthorizedErrorHandler;
import com.fenvetix.android.data.auth.AuthDataStore;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding} to inject dependencies into
 * {@link DebitcardService}, as well as providing injected instances of it.
 *
 */
public final class DebitcardService$$InjectAdapter
  extends Binding<DebitcardService>
  implements Provider<DebitcardService>, MembersInjector<DebitcardService> {
  private Binding<RemoteServerAPI> parameter_remoteServerAPI;
  private Binding<RequestSigner> parameter_requestSigner;
  private Binding<AuthDataStore> parameter_authDataStore;
  private Binding<UnauthorizedErrorHandler> parameter_unauthorizedErrorHandler;
  private Binding<NotificationManager> field_notificationManager;

  public DebitcardService$$InjectAdapter() {
    // The first key is for providing instances and the second is for members injection. false
    // marks the binding as not a singleton, so each get call builds a new service.
    super("com.fenvetix.android.data.api.server.debitcard.DebitcardService", "members/com.fenvetix.android.data.api.server.debitcard.DebitcardService", false, DebitcardService.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key is a fully qualified type name. DebitcardService.class is named as the requester,
    // and the adapter's own class loader is used to load the bound type.
    parameter_remoteServerAPI = (Binding<RemoteServerAPI>) linker.requestBinding("com.fenvetix.android.data.api.server.RemoteServerAPI", DebitcardService.class, getClass().getClassLoader());
    parameter_requestSigner = (Binding<RequestSigner>) linker.requestBinding("com.fenvetix.android.data.api.server.RequestSigner", DebitcardService.class, getClass().getClassLoader());
    parameter_authDataStore = (Binding<AuthDataStore>) linker.requestBinding("com.fenvetix.android.data.auth.AuthDataStore", DebitcardService.class, getClass().getClassLoader());
    parameter_unauthorizedErrorHandler = (Binding<UnauthorizedErrorHandler>) linker.requestBinding("com.fenvetix.android.data.api.server.UnauthorizedErrorHandler", DebitcardService.class, getClass().getClassLoader());
    field_notificationManager = (Binding<NotificationManager>) linker.requestBinding("android.app.NotificationManager", DebitcardService.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(parameter_remoteServerAPI);
    getBindings.add(parameter_requestSigner);
    getBindings.add(parameter_authDataStore);
    getBindings.add(parameter_unauthorizedErrorHandler);
    // This binding goes into the members set, not the get set, because it is assigned after
    // construction rather than passed to the constructor.
    injectMembersBindings.add(field_notificationManager);
  }

  @Override
  public DebitcardService get() {
    // Arguments are fetched from their bindings in the constructor's parameter order. The
    // injecting constructor has already attached the app context before injectMembers runs.
    DebitcardService result = new DebitcardService(parameter_remoteServerAPI.get(), parameter_requestSigner.get(), parameter_authDataStore.get(), parameter_unauthorizedErrorHandler.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DebitcardService object) {
    // Direct assignment works because the field is package-private and the adapter sits in the
    // same package.
    object.notificationManager = field_notificationManager.get();
  }
}
