/*
 * Renders one debit card row: the card name with its currency name in brackets, the formatted
 * balance, and a divider whose shade the caller chooses. Views are bound in onFinishInflate, so
 * displayData needs inflation to have finished.
 */
package com.fenvetix.android.ui.debitcard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fenvetix.android.R;
import com.fenvetix.android.data.model.Debitcard;
import com.fenvetix.android.ui.view.TextView;

public class DebitcardListItemView extends LinearLayout {

    @InjectView(R.id.card_name)
    TextView cardNameView;
    @InjectView(R.id.card_balance)
    TextView cardBalanceView;
    @InjectView(R.id.balance_extra_divider)
    View extraDivider;

    public DebitcardListItemView(Context context) {
        super(context);
    }

    public DebitcardListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A card named Travel whose balance currency name is EUR shows "Travel [EUR]" above its
     * balance rendered with currency.
     */
    public void displayData(Debitcard debitcard, boolean showExtraDivider, boolean isData) {
        cardNameView.setText(debitcard.getName() + " [" + debitcard.getBalance().getCurrency().getName() + "]");
        cardBalanceView.setText(debitcard.getBalance().renderAmountWithCurrency());

        // Stronger divider colour when the extra divider is requested
        extraDivider.setBackgroundColor(getContext().getResources().getColor(showExtraDivider ? R.color.strong_gray : R.color.light_gray));

        // Both texts are set to the name view's hint colour on every call. Each call therefore
        // leaves the name and the balance in the same colour, whatever state the row was in
        // before.
        int defaultColor = cardNameView.getCurrentHintTextColor();
        cardNameView.setTextColor(defaultColor);

        cardBalanceView.setTextColor(defaultColor);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
    }
}
