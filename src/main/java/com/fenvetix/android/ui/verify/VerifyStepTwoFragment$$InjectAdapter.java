/*
 * Creates VerifyStepTwoFragment for Dagger and fills its two @Inject fields. attach resolves the
 * RemoteVerifyService and InputMethodManager bindings through the Linker, and getDependencies
 * reports them to the graph. get and injectMembers then read from those bindings, so attach must
 * run before either of them.
 */
package com.fenvetix.android.ui.verify;

import android.view.inputmethod.InputMethodManager;

import com.fenvetix.android.data.api.server.verify.RemoteVerifyService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates VerifyStepTwoFragment and injects its members.
 */
public final class VerifyStepTwoFragment$$InjectAdapter extends Binding<VerifyStepTwoFragment>
    implements Provider<VerifyStepTwoFragment>, MembersInjector<VerifyStepTwoFragment> {
  /**
   * Stays null until attach runs; injectMembers dereferences both binding fields.
   */
  private Binding<RemoteVerifyService> remoteVerifyService;
  private Binding<InputMethodManager> inputMethodManager;

  public VerifyStepTwoFragment$$InjectAdapter() {
    // Registers the plain class-name key and the "members/" key for member injection; false marks
    // the binding as not singleton, so each get builds a new fragment.
    super("com.fenvetix.android.ui.verify.VerifyStepTwoFragment",
        "members/com.fenvetix.android.ui.verify.VerifyStepTwoFragment", false,
        VerifyStepTwoFragment.class);
  }

  @Override public void attach(Linker linker) {
    remoteVerifyService = (Binding<RemoteVerifyService>)
        linker.requestBinding("com.fenvetix.android.data.api.server.verify.RemoteVerifyService",
            VerifyStepTwoFragment.class, getClass().getClassLoader());
    inputMethodManager = (Binding<InputMethodManager>) linker.requestBinding("android.view.inputmethod.InputMethodManager",
        VerifyStepTwoFragment.class, getClass().getClassLoader());
  }

  /**
   * Both bindings go only into injectMembersBindings, because the fragment is built with its
   * no-argument constructor and needs them only for field injection; getBindings is left
   * unchanged.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(remoteVerifyService);
    injectMembersBindings.add(inputMethodManager);
  }

  @Override public VerifyStepTwoFragment get() {
    VerifyStepTwoFragment result = new VerifyStepTwoFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(VerifyStepTwoFragment object) {
    object.remoteVerifyService = remoteVerifyService.get();
    object.inputMethodManager = inputMethodManager.get();
  }
}
