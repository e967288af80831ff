/*
 * Connects BuySellCurrencyActivity's view fields to the views of its layout and wires three of
 * them to the activity's click methods. inject looks up each id through the finder, casts the view
 * to the field's type and stores it, and reset sets the same ten fields back to null.
 */
package com.fenvetix.android.ui.buysellcurrency;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvetix.android.R;
import com.fenvetix.android.ui.view.Button;
import com.fenvetix.android.ui.view.EditText;
import com.todddavies.components.progressbar.ProgressWheel;

/**
 * Binds the views and click handlers of {@link BuySellCurrencyActivity}.
 */
public class BuySellCurrencyActivity$$ViewInjector {

    /**
     * Looks up the views and attaches the click handlers to {@link BuySellCurrencyActivity}.
     */
    public static void inject(final ButterKnife.Finder finder, final BuySellCurrencyActivity target, Object source) {
        // Every lookup here is required, so a missing id fails at this point, and the description
        // string names the field, and the method when there is one, in that failure. The cast
        // fails if the view in the layout is not of the field's type.
        View view = finder.findRequiredView(source, R.id.txt_title_enter, "field 'title'");
        target.title = (TextView) view;

        view = finder.findRequiredView(source, R.id.sell_tv, "field 'tvSell'");
        target.tvSell = (TextView) view;

        view = finder.findRequiredView(source, R.id.with_tv, "field 'tvWith'");
        target.tvWith = (TextView) view;

        view = finder.findRequiredView(source, R.id.pw_spinner, "field 'progressbar'");
        target.progressbar = (ProgressWheel) view;

        view = finder.findRequiredView(source, R.id.quote_price_btn, "field 'quotePriceBtn' and method 'onClickedQuotePrice'");
        target.quotePriceBtn = (Button) view;
        // The listener holds the final target and calls its package-private method, so the
        // activity's method names and visibility must match these calls.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onClickedQuotePrice();
            }
        });

        view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClickCancel'");
        target.btnCancel = (Button) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onClickCancel();
            }
        });

        view = finder.findRequiredView(source, R.id.sell_buy_amount_edt, "field 'edtTradedAmount'");
        target.edtTradedAmount = (EditText) view;

        view = finder.findRequiredView(source, R.id.with_amount_edt, "field 'edtSettlementAmount'");
        target.edtSettlementAmount = (EditText) view;

        // A tap on the quoteProcess layout itself starts the trade through doBuySell.
        view = finder.findRequiredView(source, R.id.view_quote_process, "field 'quoteProcess' and method 'doBuySell'");
        target.quoteProcess = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.doBuySell();
            }
        });

        view = finder.findRequiredView(source, R.id.txt_time_show, "field 'timeShow'");
        target.timeShow = (TextView) view;
    }

    /**
     * Clears the views bound by {@link #inject}.
     */
    public static void reset(BuySellCurrencyActivity target) {
        // Only the fields are cleared; the click listeners set in inject stay on the views.
        target.title = null;
        target.tvSell = null;
        target.tvWith = null;
        target.progressbar = null;
        target.quotePriceBtn = null;
        target.btnCancel = null;
        target.edtTradedAmount = null;
        target.edtSettlementAmount = null;
        target.quoteProcess = null;
        target.timeShow = null;
    }
}
