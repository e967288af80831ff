/*
 * Hosts a DebitcardGetQuoteFragment as this activity's single fragment and carries the quote
 * details to it. startForDebitCardQuoteDetails puts the details in the intent and starts the
 * activity for a result under REQUEST_CODE, which the caller matches in onActivityResult.
 * createFragment copies the details, when present, into a new Bundle that becomes the fragment's
 * arguments. When the activity is launched through start, the intent has no details and the
 * fragment receives an empty Bundle.
 */
package com.fenvetix.android.ui.debitcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fenvetix.android.data.model.DebitCardQuoteDetails;
import com.fenvetix.android.ui.base.SingleFragmentActivity;

public class DebitcardGetQuoteActivity extends SingleFragmentActivity {

    private static final String ARG_DEBITCARD_QUOTE_DETAILS = "ARG_DEBITCARD_QUOTE_DETAILS";

    /**
     * Public so callers can match the result; ARG_ERROR_MESSAGE is the result extra from which the
     * caller reads an error text.
     */
    public static final int REQUEST_CODE = 10001;
    public static final String ARG_ERROR_MESSAGE = "ARG_ERROR_MESSAGE";

    @Override
    protected Fragment createFragment() {
        Bundle rechargeQuoteActivityArgs = new Bundle();
        if (getIntent().hasExtra(ARG_DEBITCARD_QUOTE_DETAILS)) {
            // Only this key is copied, so other intent extras do not reach the fragment.
            rechargeQuoteActivityArgs.putParcelable(ARG_DEBITCARD_QUOTE_DETAILS,
                    getIntent().getExtras().getParcelable(ARG_DEBITCARD_QUOTE_DETAILS));
        }
        DebitcardGetQuoteFragment rechargeQuoteFragment = new DebitcardGetQuoteFragment();
        rechargeQuoteFragment.setArguments(rechargeQuoteActivityArgs);
        return rechargeQuoteFragment;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, DebitcardGetQuoteActivity.class);
        context.startActivity(intent);
    }

    public static void startForDebitCardQuoteDetails(Fragment caller,
                                                     DebitCardQuoteDetails debitCardQuoteDetails) {
        Intent intent = new Intent(caller.getActivity(), DebitcardGetQuoteActivity.class);
        intent.putExtra(ARG_DEBITCARD_QUOTE_DETAILS, debitCardQuoteDetails);
        // Starting through the fragment rather than its activity sends the result to the
        // fragment's own onActivityResult.
        caller.startActivityForResult(intent, REQUEST_CODE);
    }
}
