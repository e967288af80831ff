/*
 * Builds AuthorizationServiceImpl for the Dagger object graph in two steps. The constructor
 * receives the remote auth service, the auth data store and the disk cache, and then the home view
 * preferences are set on the field. attach resolves all four bindings through the Linker, and
 * getDependencies splits them into constructor and member dependencies. get calls the constructor
 * followed by injectMembers, so attach must run before get or injectMembers.
 */
package com.fenvetix.android.data.auth;

import com.fenvetix.android.data.api.firebase.cache.DiskCache;
import com.fenvetix.android.data.api.server.auth.RemoteAuthService;
import com.fenvetix.android.ui.settings.HomeViewPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code javax.inject.Provider} implementation:
 * {@link com.fenvetix.android.data.auth.AuthorizationServiceImpl}.
 * <p>
 * Creates instances of {@link com.fenvetix.android.data.auth.AuthorizationServiceImpl} through
 * {@link com.fenvetix.android.data.auth.AuthorizationServiceImpl#AuthorizationServiceImpl(RemoteAuthService, AuthDataStore, DiskCache)}
 * and injects its {@code @Inject} annotated fields.
 */
public final class AuthorizationServiceImpl$$InjectAdapter extends Binding<AuthorizationServiceImpl>
    implements Provider<AuthorizationServiceImpl>, MembersInjector<AuthorizationServiceImpl> {
  private Binding<RemoteAuthService> remoteAuthService;
  private Binding<AuthDataStore> authDataStore;
  private Binding<DiskCache> diskCache;
  private Binding<HomeViewPreferences> homeViewPreferences;

  public AuthorizationServiceImpl$$InjectAdapter() {
    // Passing true marks the binding as a singleton, matching the @Singleton class.
    super("com.fenvetix.android.data.auth.AuthorizationServiceImpl", "members/com.fenvetix.android.data.auth.AuthorizationServiceImpl", true, AuthorizationServiceImpl.class);
  }

  @Override public void attach(Linker linker) {
    remoteAuthService = (Binding<RemoteAuthService>) linker.requestBinding("com.fenvetix.android.data.api.server.auth.RemoteAuthService", AuthorizationServiceImpl.class, getClass().getClassLoader());
    authDataStore = (Binding<AuthDataStore>) linker.requestBinding("com.fenvetix.android.data.auth.AuthDataStore", AuthorizationServiceImpl.class, getClass().getClassLoader());
    diskCache = (Binding<DiskCache>) linker.requestBinding("com.fenvetix.android.data.api.firebase.cache.DiskCache", AuthorizationServiceImpl.class, getClass().getClassLoader());
    homeViewPreferences = (Binding<HomeViewPreferences>) linker.requestBinding("com.fenvetix.android.ui.settings.HomeViewPreferences", AuthorizationServiceImpl.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(remoteAuthService);
    getBindings.add(authDataStore);
    getBindings.add(diskCache);
    // Listed apart from the others because it is assigned to a field after construction, not
    // passed to the constructor.
    injectMembersBindings.add(homeViewPreferences);
  }

  @Override public AuthorizationServiceImpl get() {
    AuthorizationServiceImpl result = new AuthorizationServiceImpl(remoteAuthService.get(), authDataStore.get(), diskCache.get());
    // Field injection happens here, so homeViewPreferences is still null while the instance's own
    // constructor runs.
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(AuthorizationServiceImpl object) {
    // Assigns the package-visible field directly, so this can also be called on an instance
    // created without get.
    object.homeViewPreferences = homeViewPreferences.get();
  }
}
