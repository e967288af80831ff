/*
 * Dagger 1 binding that builds a LoggedInActivity and fills its fields by injection. attach asks
 * the Linker for the AuthorizationService binding and for the members-only binding of
 * BaseActivity. getDependencies reports both as members-injection dependencies. injectMembers sets
 * this class's field and then hands the object to the BaseActivity binding so that its fields are
 * filled too. attach must run before get or injectMembers, because both read the bindings it
 * stores.
 */
package com.fenvetix.android.ui.base;

import com.fenvetix.android.data.auth.AuthorizationService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LoggedInActivity$$InjectAdapter extends Binding<LoggedInActivity> implements Provider<LoggedInActivity>, MembersInjector<LoggedInActivity> {
  private Binding<AuthorizationService> authorizationService;
  private Binding<BaseActivity> supertype;

  /**
   * The provide key and the members key both name this class, the second with a members/ prefix;
   * the false flag means no instance is kept, so each get call builds a new activity.
   */
  public LoggedInActivity$$InjectAdapter() {
    super("com.fenvetix.android.ui.base.LoggedInActivity", "members/com.fenvetix.android.ui.base.LoggedInActivity", false, LoggedInActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    authorizationService = (Binding<AuthorizationService>) linker.requestBinding("com.fenvetix.android.data.auth.AuthorizationService", LoggedInActivity.class, getClass().getClassLoader());
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.fenvetix.android.ui.base.BaseActivity", LoggedInActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(authorizationService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public LoggedInActivity get() {
    LoggedInActivity result = new LoggedInActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LoggedInActivity object) {
    object.authorizationService = authorizationService.get();
    supertype.injectMembers(object);
  }

}
