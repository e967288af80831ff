/*
 * Activity that hosts a single address list in selection mode; when a row is picked, it returns
 * that address's crypto and email addresses as RESULT_OK extras and finishes.
 */
package com.fenvetix.android.ui.address;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.fenvetix.android.data.model.Address;
import com.fenvetix.android.ui.base.SingleFragmentActivity;

public class PickAddressActivity extends SingleFragmentActivity {

    public static final String RESULT_ADDRESS = "RESULT_ADDRESS";
    public static final String RESULT_EMAIL = "RESULT_EMAIL";

    @Override protected Fragment createFragment() {
        return AddressListFragment.createForAddressSelection();
    }

    public void setResult(Address address) {
        setResult(
                RESULT_OK,
                new Intent()
                        .putExtra(RESULT_ADDRESS, address.getCryptoAddress())
                        .putExtra(RESULT_EMAIL, address.getEmailAddress()));

        // Finishing here returns the chosen address to the calling activity.
        finish();
    }
}
