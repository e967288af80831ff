/*
 * Dagger 1 binding that builds a PermissionDenyErrorProcessor from the AuthorizationService and
 * Activity bindings. attach fetches both by class name, and getDependencies reports them as
 * constructor dependencies. get passes them in constructor order, authorization service first, and
 * creates a new processor on each call.
 */
package com.fenvetix.android.ui.base.error;

import android.app.Activity;

import com.fenvetix.android.data.auth.AuthorizationService;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PermissionDenyErrorProcessor$$InjectAdapter extends Binding<PermissionDenyErrorProcessor> implements Provider<PermissionDenyErrorProcessor> {
  private Binding<AuthorizationService> authorizationService;
  private Binding<Activity> activity;

  /**
   * The provide key and the members key name the same class, the second with a members/ prefix;
   * the false flag leaves the binding unscoped.
   */
  public PermissionDenyErrorProcessor$$InjectAdapter() {
    super("com.fenvetix.android.ui.base.error.PermissionDenyErrorProcessor", "members/com.fenvetix.android.ui.base.error.PermissionDenyErrorProcessor", false, PermissionDenyErrorProcessor.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    authorizationService = (Binding<AuthorizationService>) linker.requestBinding("com.fenvetix.android.data.auth.AuthorizationService", PermissionDenyErrorProcessor.class, getClass().getClassLoader());
    activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", PermissionDenyErrorProcessor.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(authorizationService);
    getBindings.add(activity);
  }

  @Override
  public PermissionDenyErrorProcessor get() {
    PermissionDenyErrorProcessor result = new PermissionDenyErrorProcessor(authorizationService.get(), activity.get());
    return result;
  }

}
