/*
 * Binds the fragment's web view and version subtitle from the inflated layout and clears them
 * again on reset. Both steps first delegate to BaseFragment's view injector, so inherited view
 * fields are handled in the same pass.
 */
package com.fenvetix.android.ui.help;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.fenvetix.android.R;
import com.fenvetix.android.ui.view.TextView;

/**
 * Injects views into LargeTextFragment's
 * fields annotated with @InjectView.
 */
public class LargeTextFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.fenvetix.android.ui.help.LargeTextFragment target, Object source) {
    com.fenvetix.android.ui.base.BaseFragment$$ViewInjector.inject(finder, target, source);

    View view;
    // findRequiredView fails with the given field description if the layout lacks this id, rather
    // than leaving webView null.
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = (WebView) view;

    view = finder.findRequiredView(source, R.id.subtitle_version, "field 'subTitleVersion'");
    target.subTitleVersion = (TextView) view;
  }

  public static void reset(com.fenvetix.android.ui.help.LargeTextFragment target) {
    // Clearing the references lets the views be released after the fragment's view is destroyed.
    com.fenvetix.android.ui.base.BaseFragment$$ViewInjector.reset(target);

    target.webView = null;
    target.subTitleVersion = null;
  }
}
