/*
 * Dagger 1 binding that builds a MessageErrorProcessor from the Activity binding. attach fetches
 * that binding and getDependencies lists it as a constructor dependency. get creates a new
 * processor around the current Activity on each call, so the processor's dialogs are shown on that
 * Activity.
 */
package com.fenvetix.android.ui.base.error;

import android.app.Activity;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MessageErrorProcessor$$InjectAdapter extends Binding<MessageErrorProcessor> implements Provider<MessageErrorProcessor> {
  private Binding<Activity> activity;

  public MessageErrorProcessor$$InjectAdapter() {
    super("com.fenvetix.android.ui.base.error.MessageErrorProcessor", "members/com.fenvetix.android.ui.base.error.MessageErrorProcessor", false, MessageErrorProcessor.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", MessageErrorProcessor.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(activity);
  }

  @Override
  public MessageErrorProcessor get() {
    MessageErrorProcessor result = new MessageErrorProcessor(activity.get());
    return result;
  }

}
