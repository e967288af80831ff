/*
 * Binds the required error_view view from the given source into MenuActivity's errorView field;
 * findRequiredView fails when that view is absent, and reset nulls the field to drop the
 * reference.
 */
package com.fenvetix.android.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvetix.android.R;
import com.fenvetix.android.ui.base.error.view.ErrorView;

public class MenuActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.fenvetix.android.ui.MenuActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.error_view, "field 'errorView'");
    target.errorView = (ErrorView) view;
  }

  public static void reset(com.fenvetix.android.ui.MenuActivity target) {
    target.errorView = null;
  }
}
