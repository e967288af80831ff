/*
 * Builds LargeTextFragment instances and fills their injected fields for the Dagger object graph.
 * The linker must call attach first, because it resolves the LanguagePreferences binding and the
 * members binding for BaseFragment. After that, get constructs a fragment and injectMembers sets
 * languagePreferences, then hands the same object to the superclass binding.
 */
package com.fenvetix.android.ui.help;

import com.fenvetix.android.ui.base.BaseFragment;
import com.fenvetix.android.ui.settings.LanguagePreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding} that injects the members of LargeTextFragment's
 * fields annotated with @Inject.
 */
public final class LargeTextFragment$$InjectAdapter extends Binding<LargeTextFragment>
    implements Provider<LargeTextFragment>, MembersInjector<LargeTextFragment> {
  private Binding<LanguagePreferences> languagePreferences;
  private Binding<BaseFragment> supertype;

  /**
   * The second key has the members/ prefix, so this adapter serves both requests to provide the
   * fragment and requests to inject its fields.
   */
  public LargeTextFragment$$InjectAdapter() {
    super("com.fenvetix.android.ui.help.LargeTextFragment",
          "members/com.fenvetix.android.ui.help.LargeTextFragment",
          false,
          LargeTextFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    // Both fields stay null until attach runs, so calling get or injectMembers before linking
    // throws a NullPointerException.
    languagePreferences = (Binding<LanguagePreferences>)linker.requestBinding(
        "com.fenvetix.android.ui.settings.LanguagePreferences",
        LargeTextFragment.class,
        getClass().getClassLoader());
    // The members/ key asks only for BaseFragment's field injection, not a provider, so inherited
    // @Inject fields are filled without creating a second object.
    supertype = (Binding<BaseFragment>)linker.requestBinding(
        "members/com.fenvetix.android.ui.base.BaseFragment",
        LargeTextFragment.class,
        getClass().getClassLoader(),
        false,
        true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings,
                              Set<Binding<?>> injectMembersBindings) {
    // Both dependencies are listed as injectMembers bindings, since the fragment is built with its
    // no-argument constructor and takes nothing at construction time.
    injectMembersBindings.add(languagePreferences);
    injectMembersBindings.add(supertype);
  }

  @Override
  public LargeTextFragment get() {
    LargeTextFragment result = new LargeTextFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LargeTextFragment object) {
    object.languagePreferences = languagePreferences.get();
    // The subclass field is set before the superclass members are injected.
    supertype.injectMembers(object);
  }
}
