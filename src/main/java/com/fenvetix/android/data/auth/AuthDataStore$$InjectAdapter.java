/*
 * Supplies AuthDataStore instances to the Dagger object graph. attach asks the Linker for the
 * SharedPreferences binding, getDependencies reports it as a constructor dependency, and get
 * builds a store from it. attach must run before get, because the binding field stays null until
 * then.
 */
package com.fenvetix.android.data.auth;

import android.content.SharedPreferences;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code javax.inject.Provider} implementation:
 * {@link com.fenvetix.android.data.auth.AuthDataStore}.
 * <p>
 * Creates instances of {@link com.fenvetix.android.data.auth.AuthDataStore} through its
 * {@code @Inject} annotated constructor.
 */
public final class AuthDataStore$$InjectAdapter extends Binding<AuthDataStore>
    implements Provider<AuthDataStore> {
  private Binding<SharedPreferences> sharedPreferences;

  public AuthDataStore$$InjectAdapter() {
    // Passing true marks the binding as a singleton, and AuthDataStore.class is recorded as the
    // requester.
    super("com.fenvetix.android.data.auth.AuthDataStore", "members/com.fenvetix.android.data.auth.AuthDataStore", true, AuthDataStore.class);
  }

  @Override public void attach(Linker linker) {
    sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", AuthDataStore.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(sharedPreferences);
  }

  @Override public AuthDataStore get() {
    AuthDataStore result = new AuthDataStore(sharedPreferences.get());
    return result;
  }
}
