/*
 * Binds a NewsActivity's pager and page indicator to the views with those ids found under the
 * given source, and clears both fields again in reset.
 */
package com.fenvetix.android.ui.homescreen;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.fenvetix.android.R;

import me.relex.circleindicator.CircleIndicator;

public class NewsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.fenvetix.android.ui.homescreen.NewsActivity target, Object source) {
    View view;
    // The description text names the field being bound, for the Finder to report when no view with
    // that id is found.
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = (CircleIndicator) view;
  }

  public static void reset(com.fenvetix.android.ui.homescreen.NewsActivity target) {
    target.pager = null;
    target.indicator = null;
  }
}
