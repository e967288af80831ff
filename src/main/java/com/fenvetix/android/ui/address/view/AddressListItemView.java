/*
 * A list row that shows one address. setContent copies its crypto address, name, description,
 * email and categories into the child views bound in onFinishInflate, then sets the visibility of
 * the three optional text fields.
 */
package com.fenvetix.android.ui.address.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fenvetix.android.R;
import com.fenvetix.android.data.model.Address;
import com.fenvetix.android.ui.misc.ViewVisibilityChanger;
import com.fenvetix.android.ui.view.TextView;

public class AddressListItemView extends LinearLayout {
	
	@InjectView(R.id.address_crypto)
	TextView addressCrypto;
	@InjectView(R.id.address_name)
	TextView addressName;
	@InjectView(R.id.address_description)
	TextView addressDescription;
	@InjectView(R.id.address_categories)
	AddressCategorySelectionView addressCategorySelectionView;
	@InjectView(R.id.address_email)
	TextView addressEmail;

	
	public AddressListItemView(Context context) {
		super(context);
	}

	public AddressListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

	/**
	 * Must run after onFinishInflate, since the fields are null until ButterKnife.inject has bound
	 * them.
	 */
	public void setContent(Address address) {
		addressCrypto.setText(address.getCryptoAddress());
		addressName.setText(address.getName());
		addressDescription.setText(address.getDescription());
		addressEmail.setText(address.getEmailAddress());
		// The categories go through setSelectedCategories, which copies them and checks the
		// matching buttons without firing that view's listener.
		addressCategorySelectionView.setSelectedCategories(address.getCategories());

		// Each visibility rule is given the same value just written as text, so each field's
		// visibility follows its own content; the name has no such rule.
		ViewVisibilityChanger.createFor(addressDescription).applyGone().unlessNotEmpty(address.getDescription());
		ViewVisibilityChanger.createFor(addressCrypto).applyGone().unlessNotEmpty(address.getCryptoAddress());
		ViewVisibilityChanger.createFor(addressEmail).applyGone().unlessNotEmpty(address.getEmailAddress());

	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		ButterKnife.inject(this);
	}

}
