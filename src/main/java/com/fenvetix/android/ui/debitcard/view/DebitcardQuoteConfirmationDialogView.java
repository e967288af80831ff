/*
 * Provides the body of the top-up confirmation dialog. It is inflated from XML and binds its two
 * amount views in onFinishInflate. setContent renders two Money values as amount-with-currency
 * text. The cancel and confirm clicks are forwarded to the DialogViewInterface set by the dialog
 * fragment, and are ignored while none is set.
 */
package com.fenvetix.android.ui.debitcard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.fenvetix.android.R;
import com.fenvetix.android.data.model.money.Money;
import com.fenvetix.android.ui.view.TextView;

/**
 * Body of the top-up confirmation dialog: what leaves the account and what reaches the card, with
 * cancel and confirm handed to the dialog.
 */
public class DebitcardQuoteConfirmationDialogView extends LinearLayout {

    public interface DialogViewInterface {
        void onDismiss();
        void onConfirm();
    }

    @InjectView(R.id.debitcard_quote_debit_amount) TextView debitAmountView;
    @InjectView(R.id.debitcard_quote_recharge_amount) TextView rechargeAmountView;

    private DialogViewInterface dialogViewInterface;

    public DebitcardQuoteConfirmationDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding waits until inflation finishes, so setContent must not be called before that.
        ButterKnife.inject(this);
    }

    /**
     * Both arguments are dereferenced, so neither may be null.
     */
    public void setContent(Money debitAmount, Money rechargeAmount) {
        debitAmountView.setText(debitAmount.renderAmountWithCurrency());
        rechargeAmountView.setText(rechargeAmount.renderAmountWithCurrency());
    }

    public void setDialogViewInterface(DialogViewInterface dialogViewInterface) {
        this.dialogViewInterface = dialogViewInterface;
    }

    @OnClick(R.id.confirm_quote_cancel)
    void onCancelClicked() {
        // With no interface set, a cancel click has no effect.
        if (dialogViewInterface != null) {
            dialogViewInterface.onDismiss();
        }
    }

    @OnClick(R.id.confirm_quote_confirm)
    void onConfirmClicked() {
        // Confirming is delegated to the interface; the view itself builds no request.
        if (dialogViewInterface != null) {
            dialogViewInterface.onConfirm();
        }
    }
}
