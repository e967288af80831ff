package com.fenvetix.android.data.api.server;

import com.fenvetix.android.data.auth.AuthorizationService;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing an object's inject.
 * Injectable classes have a single binding of this form that injects dependencies
 * as declared by {@code @Inject}-annotated members, constructors and fields.
 */
public final class UnauthorizedErrorHandler$$InjectAdapter extends Binding<UnauthorizedErrorHandler>
    implements Provider<UnauthorizedErrorHandler> {
  /**
   * Set by attach; get fails until the linker has resolved the AuthorizationService binding.
   */
  private Binding<AuthorizationService> authorizationService;

  public UnauthorizedErrorHandler$$InjectAdapter() {
    // The false flag means no singleton scope here, so every get creates a new handler, each
    // holding whatever AuthorizationService instance its binding supplies.
    super("com.fenvetix.android.data.api.server.UnauthorizedErrorHandler", "members/com.fenvetix.android.data.api.server.UnauthorizedErrorHandler", false, UnauthorizedErrorHandler.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // Resolved by the fully qualified class name, which must match the key under which a module
    // provides AuthorizationService.
    authorizationService = (Binding<AuthorizationService>) linker.requestBinding("com.fenvetix.android.data.auth.AuthorizationService", UnauthorizedErrorHandler.class, getClass().getClassLoader());
  }

  /**
   * Returns the binding's dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Declaring the dependency lets the object graph validate it and link it before get is called.
    getBindings.add(authorizationService);
  }

  /**
   * Returns the fully injected instance.
   */
  @Override
  public UnauthorizedErrorHandler get() {
    UnauthorizedErrorHandler result = new UnauthorizedErrorHandler(authorizationService.get());
    return result;
  }

}
