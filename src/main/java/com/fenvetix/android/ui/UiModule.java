/*
 * Empty Dagger module whose incomplete, library flags allow unresolved and unused bindings.
 */
package com.fenvetix.android.ui;

import dagger.Module;

@Module(complete = false, library = true)
public class UiModule {

}
