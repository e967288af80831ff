/*
 * Dagger 1 binding that builds an ErrorHandler through its constructor. attach looks up the three
 * processor bindings by class name. getDependencies lists them as get-dependencies because they
 * are constructor arguments, not injected fields. get asks each binding for an instance and passes
 * them in the order message, permission-deny, retry; that order fixes the order in which
 * ErrorHandler tries the processors.
 */
package com.fenvetix.android.ui.base.error;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ErrorHandler$$InjectAdapter extends Binding<ErrorHandler> implements Provider<ErrorHandler> {
  private Binding<MessageErrorProcessor> messageErrorProcessor;
  private Binding<PermissionDenyErrorProcessor> permissionDenyErrorProcessor;
  private Binding<RetryErrorProcessor> retryErrorProcessor;

  /**
   * Not a singleton, so each get call builds a new ErrorHandler and asks each processor binding
   * again.
   */
  public ErrorHandler$$InjectAdapter() {
    super("com.fenvetix.android.ui.base.error.ErrorHandler", "members/com.fenvetix.android.ui.base.error.ErrorHandler", false, ErrorHandler.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    messageErrorProcessor = (Binding<MessageErrorProcessor>) linker.requestBinding("com.fenvetix.android.ui.base.error.MessageErrorProcessor", ErrorHandler.class, getClass().getClassLoader());
    permissionDenyErrorProcessor = (Binding<PermissionDenyErrorProcessor>) linker.requestBinding("com.fenvetix.android.ui.base.error.PermissionDenyErrorProcessor", ErrorHandler.class, getClass().getClassLoader());
    retryErrorProcessor = (Binding<RetryErrorProcessor>) linker.requestBinding("com.fenvetix.android.ui.base.error.RetryErrorProcessor", ErrorHandler.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(messageErrorProcessor);
    getBindings.add(permissionDenyErrorProcessor);
    getBindings.add(retryErrorProcessor);
  }

  @Override
  public ErrorHandler get() {
    ErrorHandler result = new ErrorHandler(messageErrorProcessor.get(), permissionDenyErrorProcessor.get(), retryErrorProcessor.get());
    return result;
  }

}
