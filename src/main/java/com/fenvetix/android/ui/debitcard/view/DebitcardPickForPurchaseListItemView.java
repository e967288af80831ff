/*
 * Shows one purchasable card type with its name and price, plus an amount picker that is visible
 * only when the type is in stock. The caller reads the chosen quantity through getSeekbarAmount.
 * Fields are bound in onFinishInflate, so displayData and the setters need inflation to have
 * finished.
 */
package com.fenvetix.android.ui.debitcard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fenvetix.android.R;
import com.fenvetix.android.data.model.DebitcardOrderDetails;
import com.fenvetix.android.ui.view.TextView;

import java.net.URL;

public class DebitcardPickForPurchaseListItemView extends LinearLayout {

    @InjectView(R.id.debitcard_pick_for_purchase_list_item_name)
    TextView cardTypeNameView;
    @InjectView(R.id.debitcard_pick_for_purchase_list_item_image)
    ImageView imageView;
    @InjectView(R.id.debitcard_pick_for_purchase_list_item_price)
    TextView priceView;
    @InjectView(R.id.debitcard_pick_for_purchase_list_item_amount)
    TextView amountView;
    @InjectView(R.id.debitcard_pick_for_purchase_amount_list_item_seekbar)
    SeekBar amountSeekbar;

    URL url = null;

    public DebitcardPickForPurchaseListItemView(Context context) {
        super(context);
    }

    public DebitcardPickForPurchaseListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * In stock, the price line uses the purchase-price string and the amount controls show the
     * selection's current amount. Out of stock, the out-of-stock string gets the same price
     * argument and the controls are hidden.
     */
    public void displayData(DebitcardOrderDetails.CardTypeSelection cardTypeSelection, boolean showExtraDivider, boolean isData) {

        String url = "https://images.example" + cardTypeSelection.getImageUrl();

        cardTypeNameView.setText(cardTypeSelection.getName());

        if(cardTypeSelection.isInStock()) {
            priceView.setText(getResources().getString(R.string.debitcard_purchase_price, cardTypeSelection.getItemPrice().renderAmountWithCurrency()));
            setAmount(cardTypeSelection.getAmount());
        }
        else {
            priceView.setText(getResources().getString(R.string.debitcard_out_of_stock, cardTypeSelection.getItemPrice().renderAmountWithCurrency()));
            setNotInStock();
        }
    }

    /**
     * The label and the seek bar both take the same amount, so they start in step. SeekBar clamps
     * progress to its range, so an amount above the bar's maximum appears in the label but not on
     * the bar.
     */
    public void setAmount(int amount){
        amountView.setVisibility(VISIBLE);
        amountSeekbar.setVisibility(VISIBLE);
        amountView.setText(getResources().getString(R.string.debitcard_purchase_amount, amount));
        amountSeekbar.setProgress(amount);
    }

    /**
     * INVISIBLE keeps the space the controls occupy, so the row's layout does not collapse when
     * the card is out of stock.
     */
    public void setNotInStock(){
        amountView.setVisibility(INVISIBLE);
        amountSeekbar.setVisibility(INVISIBLE);
    }

    /**
     * Returns the bar's current progress. This can differ from the label, because nothing here
     * updates the text while the user drags the bar.
     */
    public int getSeekbarAmount(){
        return amountSeekbar.getProgress();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
    }
}
