/*
 * Screen whose only content is a DebitcardPickForPurchaseFragment, given an empty argument Bundle;
 * the static start method launches it from any Context.
 */
package com.fenvetix.android.ui.debitcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fenvetix.android.ui.base.SingleFragmentActivity;

public class DebitcardPickForPurchaseActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        Bundle arguments = new Bundle();
        DebitcardPickForPurchaseFragment fragment = new DebitcardPickForPurchaseFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, DebitcardPickForPurchaseActivity.class));
    }

}
