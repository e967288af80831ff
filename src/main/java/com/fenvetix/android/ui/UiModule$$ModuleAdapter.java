/*
 * Registers UiModule with Dagger's runtime, declaring no injectable entry points, static
 * injections or included modules, and creates module instances through its no-argument
 * constructor.
 */
package com.fenvetix.android.ui;

import dagger.internal.ModuleAdapter;

public final class UiModule$$ModuleAdapter extends ModuleAdapter<UiModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };
  

  public UiModule$$ModuleAdapter() {
    super(UiModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public UiModule newModule() {
    return new UiModule();
  }
}
