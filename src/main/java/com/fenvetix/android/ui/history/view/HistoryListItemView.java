/*
 * Shows one exchanged transaction history entry as a list row: counterparty, description, date and
 * type, currency, a signed and colored amount, the converted amount, and an optional step-progress
 * bar. The two-argument constructor reads backgrounds and text colors from styled XML attributes.
 * onFinishInflate binds the child views through ButterKnife. displayData then fills them. The
 * bound fields stay null until inflation has finished, so displayData works only on an inflated
 * row.
 */
package com.fenvetix.android.ui.history.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fenvetix.android.R;
import com.fenvetix.android.data.model.ExchangedTransactionHistoryEntry;
import com.fenvetix.android.data.model.TransactionHistoryEntry;

import java.text.SimpleDateFormat;

public class HistoryListItemView extends LinearLayout {

    /**
     * Uses the default pattern and locale, and all rows share this one instance.
     */
    private static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat();

    @InjectView(R.id.history_item_title_view) TextView addressView;
    @InjectView(R.id.history_item_description) TextView descriptionView;
    @InjectView(R.id.history_item_date) TextView dateView;
    @InjectView(R.id.history_item_currency) TextView currencyView;
    @InjectView(R.id.history_item_transaction_amount) TextView transactionValueView;
    @InjectView(R.id.history_item_transaction_amount_converted) TextView transactionExchangedValueView;
    @InjectView(R.id.history_item_progress_bar) ProgressWithSteps transactionProgressBar;

    /**
     * These hold Drawables despite the "Color" names; they stay null when the attribute is absent
     * or when the one-argument constructor is used.
     */
    private Drawable completeBackgroundColor;
    private Drawable pendingBackgroundColor;
    /**
     * With the one-argument constructor these stay 0, so amounts are drawn fully transparent.
     */
    private int incomingTransactionTextColor;
    private int outgoingTransactionTextColor;

    public HistoryListItemView(Context context) {
        super(context);
    }

    public HistoryListItemView(Context context, AttributeSet attrs){
        super(context, attrs);
        if(attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HistoryListItemView, 0, 0);
            completeBackgroundColor = a.getDrawable(R.styleable.HistoryListItemView_completeBackground);
            pendingBackgroundColor = a.getDrawable(R.styleable.HistoryListItemView_pendingBackground);
            // Falls back to green for incoming and red for outgoing when the layout leaves the
            // attribute out.
            incomingTransactionTextColor = a.getColor(R.styleable.HistoryListItemView_incomingTransactionTextColor, Color.GREEN);
            outgoingTransactionTextColor = a.getColor(R.styleable.HistoryListItemView_outgoingTransactionTextColor, Color.RED);
            // The values are already copied into fields, so the TypedArray can be released for
            // reuse.
            a.recycle();

        }
    }

    public void displayData(ExchangedTransactionHistoryEntry entry) {
        // Passing a null drawable here simply clears the background.
        setBackgroundDrawable(entry.isFlaggedCompleted() ? completeBackgroundColor : pendingBackgroundColor);
        // A matching address-book contact's name takes priority over the raw address.
        if (entry.getAddressbookEntry() != null) {
            addressView.setText(entry.getAddressbookEntry().getName());
        } else {
            addressView.setText(entry.getAddress());
        }
        descriptionView.setText(entry.getDescription());
        // Date and transaction type share one view, separated by three spaces.
        dateView.setText(SIMPLE_DATE_FORMAT.format(entry.getTransactionDate()) + "   " + entry.getTransactionType());
        currencyView.setText(entry.getMoney().getCurrency().getName());
        // Any direction other than INCOMING counts as outgoing; an outgoing amount rendered "0.5"
        // becomes "-0.5" and gets the outgoing color.
        boolean isIncoming = entry.getTransactionDirection().equals(TransactionHistoryEntry.TransactionDirection.INCOMING);
        String transactionValue = entry.getMoney().renderAmount();
        if (!isIncoming) {
            transactionValue = "-" + transactionValue;
        }
        transactionValueView.setText(transactionValue);
        transactionValueView.setTextColor(isIncoming ? incomingTransactionTextColor : outgoingTransactionTextColor);
        transactionExchangedValueView.setText(entry.getExchangedMoney().renderAmountWithCurrency());
        boolean hasProgress = entry.getTransactionProgress() != null;
        // INVISIBLE keeps the bar's space so rows line up; setProgress, called next, may still
        // switch the bar to GONE for a completed progress.
        transactionProgressBar.setVisibility(hasProgress ? VISIBLE : INVISIBLE);
        if (hasProgress) {
            transactionProgressBar.setProgress(entry.getTransactionProgress().getStep(),
                    entry.getTransactionProgress().getMaxSteps());
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the children exist, which is the earliest point the ids can be found.
        ButterKnife.inject(this);
    }
}
