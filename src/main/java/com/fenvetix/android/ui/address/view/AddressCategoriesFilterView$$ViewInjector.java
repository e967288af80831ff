/*
 * Binds AddressCategoriesFilterView's button container: inject finds the required child by id in
 * source and casts it to LinearLayout, failing with the quoted field name if it is absent, and
 * reset sets it back to null.
 */
package com.fenvetix.android.ui.address.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.fenvetix.android.R;

public class AddressCategoriesFilterView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, AddressCategoriesFilterView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.address_filter_content, "field 'filterButtonsContainer'");
    target.filterButtonsContainer = (LinearLayout) view;
  }

  public static void reset(AddressCategoriesFilterView target) {
    target.filterButtonsContainer = null;
  }
}
