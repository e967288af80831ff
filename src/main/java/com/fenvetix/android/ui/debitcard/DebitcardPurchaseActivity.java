/*
 * Screen whose only content is a DebitcardPickForPurchaseFragment; start launches it from any
 * Context with no extras.
 */
package com.fenvetix.android.ui.debitcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fenvetix.android.ui.base.SingleFragmentActivity;

public class DebitcardPurchaseActivity extends SingleFragmentActivity {

    private static final String ARG_NEW_DEBITCARDS = "ARG_NEW_DEBITCARDS";

    @Override
    protected Fragment createFragment() {
        Bundle arguments = new Bundle();
        // Forwards the optional ARG_NEW_DEBITCARDS parcelable from the launching Intent to the
        // fragment; start sets no extras, so after start the fragment's arguments are empty.
        if (getIntent().hasExtra(ARG_NEW_DEBITCARDS)) {
            arguments.putParcelable(ARG_NEW_DEBITCARDS,
                    getIntent().getExtras().getParcelable(ARG_NEW_DEBITCARDS));
        }

        DebitcardPickForPurchaseFragment fragment = new DebitcardPickForPurchaseFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, DebitcardPurchaseActivity.class));
    }

}
