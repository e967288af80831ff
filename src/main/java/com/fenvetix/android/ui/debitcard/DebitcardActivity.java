/*
 * Opens a single-fragment screen that hosts DebitcardFragment. start opens it with no card, while
 * startForDebitcard attaches a Debitcard parcelable under a private key. createFragment copies
 * that parcelable, if present, into a new argument bundle for the fragment.
 */
package com.fenvetix.android.ui.debitcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fenvetix.android.data.model.Debitcard;
import com.fenvetix.android.ui.base.SingleFragmentActivity;

public class DebitcardActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        Bundle extras = new Bundle();
        // When no card was passed, the fragment still gets a non-null but empty argument bundle.
        if (getIntent().hasExtra(ARG_DEBITCARD)) {
            extras.putParcelable(ARG_DEBITCARD, getIntent().getExtras().getParcelable(ARG_DEBITCARD));
        }
        DebitcardFragment debitcardFragment = new DebitcardFragment();
        debitcardFragment.setArguments(extras);
        return debitcardFragment;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, DebitcardActivity.class));
    }

    /**
     * Because the key is private, startForDebitcard is the only place that can set the card extra.
     */
    private static final String ARG_DEBITCARD = "ARG_DEBITCARD";

    public static void startForDebitcard(Context context, Debitcard debitcard) {
        context.startActivity(new Intent(context, DebitcardActivity.class)
                .putExtra(ARG_DEBITCARD, debitcard));
    }
}
