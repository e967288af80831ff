/*
 * A wallet row that shows one wallet's currency name, amount and exchanged value, and tints them
 * with a spinner while the data is not live. onFinishInflate binds the child views first, so
 * fillView can only run after inflation. fillView also stores the wallet that a later tap on the
 * QR indicator hands to ReceiveMoneyActivity.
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
import com.fenvetix.android.data.model.ExchangedWallet;
import com.fenvetix.android.data.model.money.Money;
import com.fenvetix.android.ui.transactions.ReceiveMoneyActivity;
import com.fenvetix.android.ui.view.TextView;

public class WalletListItemView extends LinearLayout {
    @InjectView(R.id.balance_qr_code_indicator)                         View    balanceQrCodeIndicator;
    @InjectView(R.id.wallet_list_item_progressBar)
    ProgressBar walletListItemProgressBar;
    @InjectView(R.id.balance_currency_view)                             TextView balanceCurrencyView;
    @InjectView(R.id.balance_value)                                     TextView balanceValueView;
    @InjectView(R.id.balance_value_exchanged)                           TextView balanceValueExchangedView;
    @InjectView(R.id.balance_extra_divider)                             View    extraDivider;

    /**
     * Set by each fillView call and read only by onQrCodeClicked, so a tap acts on the wallet last
     * shown.
     */
    private ExchangedWallet wallet;

    public WalletListItemView(Context context) {
        super(context);
    }

    public WalletListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void fillView(ExchangedWallet wallet, boolean withSpace, boolean isLive) {
        this.wallet = wallet;

        balanceCurrencyView.setText(wallet.getMoney().getCurrency().getName());
        balanceValueView.setText(wallet.getMoney().renderAmount());
        Money exchangedMoney = wallet.getExchangedValue();
        balanceValueExchangedView.setText(exchangedMoney.renderAmountWithCurrency());
        // Fiat wallets hide the QR indicator with INVISIBLE rather than GONE, so the row keeps the
        // same layout whichever kind of wallet it shows.
        balanceQrCodeIndicator.setVisibility(wallet.getMoney().isFiat() ? INVISIBLE : VISIBLE);
        // withSpace picks the darker strong_gray divider, otherwise light_gray.
        extraDivider.setBackgroundColor(getContext().getResources().getColor(withSpace ? R.color.strong_gray : R.color.light_gray));

        if(isLive) {
            // Live values go back to each view's current hint text color, undoing a stale color
            // left by an earlier fillView call on this same view.
            int defaultColor = balanceValueView.getCurrentHintTextColor();
            balanceValueView.setTextColor(defaultColor);
            defaultColor = balanceValueExchangedView.getCurrentHintTextColor();
            balanceValueExchangedView.setTextColor(defaultColor);
            walletListItemProgressBar.setVisibility(View.GONE);
        } else {
            // Stale data gets the stale color on both amounts and a visible progress bar; the two
            // branches mirror each other, so whatever the stale path changes the live path must
            // restore.
            balanceValueView.setTextColor(getContext().getResources().getColor(R.color.stale));
            balanceValueExchangedView.setTextColor(getContext().getResources().getColor(R.color.stale));
            walletListItemProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.balance_qr_code_indicator)
    void onQrCodeClicked() {
        ReceiveMoneyActivity.startForWallet(wallet, getContext());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Injection must follow super.onFinishInflate, once the children exist; until then every
        // injected field is null.
        ButterKnife.inject(this);
    }
}
