/*
 * Binds the required address_category_filter view from the given source into AddressListFragment's
 * addressCategoriesFilterView field, failing if that view is missing; reset nulls the field again.
 */
package com.fenvetix.android.ui.address;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvetix.android.R;
import com.fenvetix.android.ui.address.view.AddressCategoriesFilterView;

public class AddressListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.fenvetix.android.ui.address.AddressListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.address_category_filter, "field 'addressCategoriesFilterView'");
    target.addressCategoriesFilterView = (AddressCategoriesFilterView) view;
  }

  public static void reset(com.fenvetix.android.ui.address.AddressListFragment target) {
    target.addressCategoriesFilterView = null;
  }
}
