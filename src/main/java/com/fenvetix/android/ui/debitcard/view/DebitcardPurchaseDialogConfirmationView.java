/*
 * Provides the body of the card-order confirmation dialog. Its two-argument constructor lets it be
 * inflated from XML, and its child fields are injected in onFinishInflate, so setContent works
 * only after inflation. setContent writes three texts from one DebitcardOrderDetails. Clicks are
 * forwarded to whichever DialogViewInterface the dialog fragment set. Until one is set, clicks are
 * ignored.
 */
package com.fenvetix.android.ui.debitcard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.fenvetix.android.R;
import com.fenvetix.android.data.model.DebitcardOrderDetails;
import com.fenvetix.android.ui.view.TextView;

/**
 * Body of the card order confirmation dialog: the cards ordered, the delivery and the total, with
 * cancel and confirm handed to the dialog.
 */
public class DebitcardPurchaseDialogConfirmationView extends LinearLayout {

    /**
     * The dialog fragment implements this to dismiss on cancel and to confirm the order.
     */
    public interface DialogViewInterface {
        void onDismiss();
        void onConfirm();
    }

    @InjectView(R.id.debitcard_purchase_cards) TextView cardsView;
    @InjectView(R.id.debitcard_purchase_delivery) TextView deliveryView;
    @InjectView(R.id.debitcard_purchase_total) TextView totalView;

    private DialogViewInterface dialogViewInterface;

    public DebitcardPurchaseDialogConfirmationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children exist only once inflation finishes, so binding cannot happen in the
        // constructor.
        ButterKnife.inject(this);
    }

    /**
     * One "Nx name" line per card type ordered.
     */
    public void setContent(DebitcardOrderDetails orderDetails) {
        StringBuilder cards = new StringBuilder();
        for (DebitcardOrderDetails.CardTypeSelection selection : orderDetails.getCardTypeSelectionList()) {
            // Selections with an amount of zero or less are left out.
            if (selection.getAmount() > 0) {
                // Newlines go only between lines. For example, (2, Classic), (0, Gold), (1,
                // Premium) gives "2x Classic\n1x Premium". If no card has an amount above zero,
                // the text is empty.
                if (cards.length() > 0) {
                    cards.append('\n');
                }
                cards.append(selection.getAmount()).append("x ").append(selection.getName());
            }
        }
        cardsView.setText(cards);
        // The order must include a delivery method and a total cost, because both are dereferenced
        // here.
        deliveryView.setText(orderDetails.getDeliveryMethod().getName());
        totalView.setText(orderDetails.getTotalCost().renderAmountWithCurrency());
    }

    public void setDialogViewInterface(DialogViewInterface dialogViewInterface) {
        this.dialogViewInterface = dialogViewInterface;
    }

    @OnClick(R.id.debitcard_purchase_cancel)
    void onCancelClicked() {
        // Without an interface, a cancel click does nothing.
        if (dialogViewInterface != null) {
            dialogViewInterface.onDismiss();
        }
    }

    @OnClick(R.id.debitcard_purchase_confirm)
    void onConfirmClicked() {
        if (dialogViewInterface != null) {
            dialogViewInterface.onConfirm();
        }
    }
}
