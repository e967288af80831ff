/*
 * Hosts the receive-money screen in a single fragment and can preselect a wallet's currency.
 * startForWallet stores the wallet's currency code as an intent extra, and createFragment reads it
 * back to build the fragment with that selection. Without the extra, the fragment picks its own
 * default page. The Up button and Back both close the activity with no transition animation.
 */
package com.fenvetix.android.ui.transactions;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.fenvetix.android.data.model.ExchangedWallet;
import com.fenvetix.android.ui.base.SingleFragmentActivity;

public class ReceiveMoneyActivity extends SingleFragmentActivity {
    private static final String ARG_WALLET_CURRENCY = "ARG_WALLET_CURRENCY";

    @Override
    protected Fragment createFragment() {
        // The extra is present only when the activity was launched through startForWallet.
        return getIntent().hasExtra(ARG_WALLET_CURRENCY)
                ? ReceiveMoneyFragment.createForWallet(getIntent().getStringExtra(ARG_WALLET_CURRENCY))
                : new ReceiveMoneyFragment();
    }


    public static void startForWallet(ExchangedWallet wallet, Context context) {
        context.startActivity(
                new Intent(context, ReceiveMoneyActivity.class)
                        .putExtra(ARG_WALLET_CURRENCY, wallet.getMoney().getCurrency().getCode())
        );

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Passing zero for both the enter and exit animation suppresses the closing transition.
        overridePendingTransition(0, 0);
    }
}
