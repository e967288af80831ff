/*
 * Dagger 1 binding that builds a RetryErrorProcessor from whatever binding is registered for its
 * nested RetryPromptPresenter interface. attach looks that binding up under the nested name with
 * the $ separator. getDependencies lists it as a constructor dependency, and get creates a new
 * processor on each call.
 */
package com.fenvetix.android.ui.base.error;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class RetryErrorProcessor$$InjectAdapter extends Binding<RetryErrorProcessor> implements Provider<RetryErrorProcessor> {
  private Binding<RetryErrorProcessor.RetryPromptPresenter> retryPromptPresenter;

  public RetryErrorProcessor$$InjectAdapter() {
    super("com.fenvetix.android.ui.base.error.RetryErrorProcessor", "members/com.fenvetix.android.ui.base.error.RetryErrorProcessor", false, RetryErrorProcessor.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    retryPromptPresenter = (Binding<RetryErrorProcessor.RetryPromptPresenter>) linker.requestBinding("com.fenvetix.android.ui.base.error.RetryErrorProcessor$RetryPromptPresenter", RetryErrorProcessor.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(retryPromptPresenter);
  }

  @Override
  public RetryErrorProcessor get() {
    RetryErrorProcessor result = new RetryErrorProcessor(retryPromptPresenter.get());
    return result;
  }

}
