/*
 * Connects ErrorView's retry button to its click handler: inject finds the required button in
 * source and sends each click to onRetryButtonClicked, and reset does nothing.
 */
package com.fenvetix.android.ui.base.error.view;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvetix.android.R;

public class ErrorView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ErrorView target, Object source) {
    View view;
    // The description string names this binding in the error ButterKnife raises when the layout
    // has no view with R.id.retry_button.
    view = finder.findRequiredView(source, R.id.retry_button, "method 'onRetryButtonClicked'");
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override public void onClick(
          android.view.View p0
      ) {
        target.onRetryButtonClicked();
      }
    });
  }

  public static void reset(ErrorView target) {
  }
}
