package com.fenvetix.android.ui.transactions.recipient.view;

import com.fenvetix.android.data.model.Address;

/**
 * Told when the user taps one of the addresses a recipient view offers.
 */
public interface OnAddressSelectedListener {

    /**
     * Called from the tapped row's click listener, so on the UI thread, with that row's own
     * address.
     */
    void onAddressSelected(Address address);

}
