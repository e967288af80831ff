/*
 * Binds a NewsFragment's headline, body and created-time text views from its inflated view, and
 * sets them back to null in reset.
 */
package com.fenvetix.android.ui.homescreen;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvetix.android.R;
import com.fenvetix.android.ui.view.TextView;

public class NewsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.fenvetix.android.ui.homescreen.NewsFragment target, Object source) {
    View view;
    // Each found view is cast to the app's own TextView class, so the view behind every one of
    // these ids must be of that class or the cast fails.
    view = finder.findRequiredView(source, R.id.txt_headline, "field 'headLine'");
    target.headLine = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_body, "field 'body'");
    target.body = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_created, "field 'created'");
    target.created = (TextView) view;
  }

  public static void reset(com.fenvetix.android.ui.homescreen.NewsFragment target) {
    target.headLine = null;
    target.body = null;
    target.created = null;
  }
}
