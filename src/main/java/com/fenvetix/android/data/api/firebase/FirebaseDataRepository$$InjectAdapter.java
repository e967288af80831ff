/*
 * Dagger binding for FirebaseDataRepository. attach looks up the Gson, AuthorizationService,
 * FirebaseValueObservableFactory and DiskCacheOperator bindings by their class-name keys,
 * getDependencies lists them, and get passes their values to the constructor in that order. attach
 * has to run before get, since the binding fields start out null.
 */
package com.fenvetix.android.data.api.firebase;

import com.fenvetix.android.data.api.firebase.cache.DiskCacheOperator;
import com.fenvetix.android.data.auth.AuthorizationService;
import com.google.gson.Gson;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class FirebaseDataRepository$$InjectAdapter extends Binding<FirebaseDataRepository> implements Provider<FirebaseDataRepository> {
  private Binding<Gson> gson;
  private Binding<AuthorizationService> authorizationService;
  private Binding<FirebaseValueObservableFactory> factory;
  private Binding<DiskCacheOperator> cache;

  public FirebaseDataRepository$$InjectAdapter() {
    // The false flag means the binding is not singleton, so no single instance is kept and each
    // get call builds a new repository.
    super("com.fenvetix.android.data.api.firebase.FirebaseDataRepository", "members/com.fenvetix.android.data.api.firebase.FirebaseDataRepository", false, FirebaseDataRepository.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", FirebaseDataRepository.class, getClass().getClassLoader());
    authorizationService = (Binding<AuthorizationService>) linker.requestBinding("com.fenvetix.android.data.auth.AuthorizationService", FirebaseDataRepository.class, getClass().getClassLoader());
    factory = (Binding<FirebaseValueObservableFactory>) linker.requestBinding("com.fenvetix.android.data.api.firebase.FirebaseValueObservableFactory", FirebaseDataRepository.class, getClass().getClassLoader());
    // The requiredBy argument names FirebaseDataRepository, so a failed lookup points at the class
    // that needs these types.
    cache = (Binding<DiskCacheOperator>) linker.requestBinding("com.fenvetix.android.data.api.firebase.cache.DiskCacheOperator", FirebaseDataRepository.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four feed the constructor, so all go into getBindings; nothing is added to
    // injectMembersBindings because the class has no injected fields.
    getBindings.add(gson);
    getBindings.add(authorizationService);
    getBindings.add(factory);
    getBindings.add(cache);
  }

  @Override
  public FirebaseDataRepository get() {
    FirebaseDataRepository result = new FirebaseDataRepository(gson.get(), authorizationService.get(), factory.get(), cache.get());
    return result;
  }

}
