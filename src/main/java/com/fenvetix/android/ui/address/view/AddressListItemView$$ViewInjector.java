/*
 * Binds AddressListItemView's five child views: inject finds each required view by id in source
 * and casts it to its field type, failing with the quoted field name if one is absent, and reset
 * sets every field back to null.
 */
package com.fenvetix.android.ui.address.view;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvetix.android.R;
import com.fenvetix.android.ui.view.TextView;

public class AddressListItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, AddressListItemView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.address_crypto, "field 'addressCrypto'");
    target.addressCrypto = (TextView) view;
    view = finder.findRequiredView(source, R.id.address_name, "field 'addressName'");
    target.addressName = (TextView) view;
    view = finder.findRequiredView(source, R.id.address_description, "field 'addressDescription'");
    target.addressDescription = (TextView) view;
    // The category view is cast to AddressCategorySelectionView, so the layout must use that class
    // for this id or the cast fails.
    view = finder.findRequiredView(source, R.id.address_categories, "field 'addressCategorySelectionView'");
    target.addressCategorySelectionView = (AddressCategorySelectionView) view;
    view = finder.findRequiredView(source, R.id.address_email, "field 'addressEmail'");
    target.addressEmail = (TextView) view;
  }

  public static void reset(AddressListItemView target) {
    target.addressCrypto = null;
    target.addressName = null;
    target.addressDescription = null;
    target.addressCategorySelectionView = null;
    target.addressEmail = null;
  }
}
