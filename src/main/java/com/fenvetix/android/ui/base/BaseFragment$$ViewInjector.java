package com.fenvetix.android.ui.base;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvetix.android.R;

public class BaseFragment$$ViewInjector {
  /**
   * Binds the content and progress parts of the fragment_base wrapper; subclass injectors call
   * this first.
   */
  public static void inject(ButterKnife.Finder finder, final BaseFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_content, "field 'contentView'");
    target.contentView = view;
    view = finder.findRequiredView(source, R.id.base_progress, "field 'progressView'");
    target.progressView = view;
  }

  public static void reset(BaseFragment target) {
    target.contentView = null;
    target.progressView = null;
  }
}
