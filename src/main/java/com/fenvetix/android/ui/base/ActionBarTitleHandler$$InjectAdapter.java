/*
 * Lets Dagger build an ActionBarTitleHandler through its injectable constructor. attach resolves
 * the ActionBar and Context bindings by key, getDependencies reports them to the graph, and get
 * passes their current values to the constructor. attach must therefore run before get, or both
 * fields are still null.
 */
package com.fenvetix.android.ui.base;

import android.app.ActionBar;
import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ActionBarTitleHandler$$InjectAdapter extends Binding<ActionBarTitleHandler> implements Provider<ActionBarTitleHandler> {
  private Binding<ActionBar> actionBar;
  private Binding<Context> context;

  public ActionBarTitleHandler$$InjectAdapter() {
    // The false argument marks this binding as unscoped, so every get call creates a new handler.
    super("com.fenvetix.android.ui.base.ActionBarTitleHandler", "members/com.fenvetix.android.ui.base.ActionBarTitleHandler", false, ActionBarTitleHandler.class);
  }

  @Override
  public void attach(Linker linker) {
    actionBar = (Binding<ActionBar>) linker.requestBinding("android.app.ActionBar", ActionBarTitleHandler.class, getClass().getClassLoader());
    context = (Binding<Context>) linker.requestBinding("android.content.Context", ActionBarTitleHandler.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(actionBar);
    getBindings.add(context);
  }

  @Override
  public ActionBarTitleHandler get() {
    ActionBarTitleHandler result = new ActionBarTitleHandler(actionBar.get(), context.get());
    return result;
  }

}
