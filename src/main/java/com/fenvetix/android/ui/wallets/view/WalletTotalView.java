/*
 * Shows a summed balance with its currency name and, when the sum is not live, tints it with the
 * stale color and shows a spinner. Views are bound in onFinishInflate, so showContent works only
 * on an inflated view. Tapping the currency label opens the base currency settings.
 */
package com.fenvetix.android.ui.wallets.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.fenvetix.android.R;
import com.fenvetix.android.data.model.money.Money;
import com.fenvetix.android.ui.settings.BaseCurrencySettingsActivity;
import com.fenvetix.android.ui.view.TextView;

public class WalletTotalView extends LinearLayout {
    @InjectView(R.id.balance_value)               TextView totalView;
    @InjectView(R.id.wallet_total_progressBar)
    ProgressBar walletTotalProgressBar;
    @InjectView(R.id.balance_currency_view)
    TextView currencyView;

    /**
     * Holds the hint text color read on the last live showContent call; it stays 0 until such a
     * call happens.
     */
    int defaultColor;

    public WalletTotalView(Context context) {
        super(context);
    }

    public WalletTotalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showContent(Money sum, boolean isLive) {
        totalView.setText(sum.renderAmount());
        currencyView.setText(sum.getCurrency().getName());

        if(isLive) {
            // A live sum resets the text to the hint color, reversing the stale color set by an
            // earlier non-live call.
            defaultColor = totalView.getCurrentHintTextColor();
            totalView.setTextColor(defaultColor);
            walletTotalProgressBar.setVisibility(View.GONE);
        } else {
            totalView.setTextColor(getContext().getResources().getColor(R.color.stale));
            walletTotalProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.balance_currency_view)
    void balanceCurrencyViewClicked() {
        // Uses this view's context to start the settings screen, with no state passed along.
        BaseCurrencySettingsActivity.start(getContext());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
    }

}
