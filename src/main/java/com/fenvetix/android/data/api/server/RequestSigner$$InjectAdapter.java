package com.fenvetix.android.data.api.server;

import com.google.gson.Gson;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing an object's inject.
 * Injectable classes have a single binding of this form that injects dependencies
 * as declared by {@code @Inject}-annotated members, constructors and fields.
 */
public final class RequestSigner$$InjectAdapter extends Binding<RequestSigner>
    implements Provider<RequestSigner> {
  /**
   * Set by attach; it is null until linking has run, so get must not be called before that.
   */
  private Binding<Gson> gson;

  public RequestSigner$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, so each get builds a new RequestSigner.
    super("com.fenvetix.android.data.api.server.RequestSigner", "members/com.fenvetix.android.data.api.server.RequestSigner", false, RequestSigner.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // Looks up Gson by its fully qualified key, so whichever module provides Gson also decides how
    // request bodies are serialized for signing.
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", RequestSigner.class, getClass().getClassLoader());
  }

  /**
   * Returns the binding's dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(gson);
  }

  /**
   * Returns the fully injected instance.
   */
  @Override
  public RequestSigner get() {
    RequestSigner result = new RequestSigner(gson.get());
    return result;
  }

}
