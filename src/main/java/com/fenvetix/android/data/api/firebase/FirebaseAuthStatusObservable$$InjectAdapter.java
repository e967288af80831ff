/*
 * Dagger binding that builds FirebaseAuthStatusObservable. attach resolves its three constructor
 * dependencies by key through the linker, getDependencies reports them, and get constructs the
 * object from their current values. attach must have run before get, or the binding fields are
 * still null and get fails.
 */
package com.fenvetix.android.data.api.firebase;

import com.fenvetix.android.data.auth.AuthDataStore;
import com.fenvetix.android.data.auth.AuthorizationService;
import com.firebase.client.Firebase;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class FirebaseAuthStatusObservable$$InjectAdapter extends Binding<FirebaseAuthStatusObservable> implements Provider<FirebaseAuthStatusObservable> {
  private Binding<Firebase> firebase;
  private Binding<AuthDataStore> tokensStore;
  private Binding<AuthorizationService> authorizationService;

  public FirebaseAuthStatusObservable$$InjectAdapter() {
    // The true flag marks the binding as singleton, matching the class's @Singleton, so the object
    // graph keeps one instance.
    super("com.fenvetix.android.data.api.firebase.FirebaseAuthStatusObservable", "members/com.fenvetix.android.data.api.firebase.FirebaseAuthStatusObservable", true, FirebaseAuthStatusObservable.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    firebase = (Binding<Firebase>) linker.requestBinding("com.firebase.client.Firebase", FirebaseAuthStatusObservable.class, getClass().getClassLoader());
    tokensStore = (Binding<AuthDataStore>) linker.requestBinding("com.fenvetix.android.data.auth.AuthDataStore", FirebaseAuthStatusObservable.class, getClass().getClassLoader());
    authorizationService = (Binding<AuthorizationService>) linker.requestBinding("com.fenvetix.android.data.auth.AuthorizationService", FirebaseAuthStatusObservable.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three go into getBindings because they feed the constructor; the class has no injected
    // fields, so nothing is added to injectMembersBindings.
    getBindings.add(firebase);
    getBindings.add(tokensStore);
    getBindings.add(authorizationService);
  }

  @Override
  public FirebaseAuthStatusObservable get() {
    FirebaseAuthStatusObservable result = new FirebaseAuthStatusObservable(firebase.get(), tokensStore.get(), authorizationService.get());
    return result;
  }

}
