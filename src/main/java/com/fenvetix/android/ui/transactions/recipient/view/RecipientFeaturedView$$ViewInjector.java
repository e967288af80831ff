/*
 * Fills RecipientFeaturedView's title and row container from its inflated layout, so that
 * showContent has views to write into.
 */
package com.fenvetix.android.ui.transactions.recipient.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.fenvetix.android.R;
import com.fenvetix.android.ui.view.TextView;

public class RecipientFeaturedView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, RecipientFeaturedView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recipients_featured_title, "field 'titleView'");
    // The casts require the layout to use the app's TextView and a LinearLayout for these ids.
    target.titleView = (TextView) view;
    view = finder.findRequiredView(source, R.id.recipients_featured_list, "field 'listView'");
    target.listView = (LinearLayout) view;
  }

  /**
   * Clears both references; showContent must not run after this.
   */
  public static void reset(RecipientFeaturedView target) {
    target.titleView = null;
    target.listView = null;
  }
}
