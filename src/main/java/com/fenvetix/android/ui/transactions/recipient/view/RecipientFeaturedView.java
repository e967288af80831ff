package com.fenvetix.android.ui.transactions.recipient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fenvetix.android.R;
import com.fenvetix.android.data.model.Address;
import com.fenvetix.android.data.model.RecentAddress;
import com.fenvetix.android.ui.view.TextView;

import java.util.List;

/**
 * A titled group of addresses under the recipient actions, such as the recent or the favorite
 * recipients. It is a list footer, so it lays out its own rows instead of using an adapter.
 */
public class RecipientFeaturedView extends LinearLayout {

    /**
     * Both fields are bound in onFinishInflate, so showContent must come after inflation.
     */
    @InjectView(R.id.recipients_featured_title) TextView titleView;
    @InjectView(R.id.recipients_featured_list) LinearLayout listView;

    public RecipientFeaturedView(Context context) {
        super(context);
    }

    public RecipientFeaturedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
    }

    /**
     * Shows one row per address in the given order; a tap hands the row's address to the
     * listener. With no addresses the title is hidden too, so the group takes no room.
     */
    public void showContent(String title, List<RecentAddress> addresses, final OnAddressSelectedListener listener) {
        // The title text is set even when the group is empty, so a later non-empty call shows it.
        titleView.setText(title);
        titleView.setVisibility(addresses.isEmpty() ? GONE : VISIBLE);

        // Clears the old rows so repeated calls replace the list instead of appending to it.
        listView.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (RecentAddress recentAddress : addresses) {
            // Final so each row's listener captures its own address, not the loop's last one.
            final Address address = recentAddress.getAddress();
            // Inflated against listView for its layout params but not attached, because addView
            // below attaches it.
            View row = inflater.inflate(R.layout.view_recipient_featured_item, listView, false);
            ((TextView) row.findViewById(R.id.recipient_name)).setText(address.getNameIfAvailable());
            ((TextView) row.findViewById(R.id.recipient_address)).setText(
                    address.getCryptoAddress() != null && !address.getCryptoAddress().isEmpty()
                            ? address.getCryptoAddress() : address.getEmailAddress());
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is not null-checked. A null listener fails only when a row is
                    // tapped.
                    listener.onAddressSelected(address);
                }
            });
            listView.addView(row);
        }
    }
}
