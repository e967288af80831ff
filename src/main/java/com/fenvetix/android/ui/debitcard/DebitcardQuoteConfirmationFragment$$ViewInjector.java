/*
 * Connects a DebitcardQuoteConfirmationFragment to its layout: inject looks up each required view
 * by id, stores it in the matching field and wires the two buttons to the fragment's click
 * methods, and reset clears those fields again. Both start by delegating to the BaseFragment
 * injector so the inherited view fields are handled the same way.
 */
package com.fenvetix.android.ui.debitcard;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvetix.android.R;
import com.fenvetix.android.ui.base.BaseFragment$$ViewInjector;

/**
 * Binds the fragment's view fields and the cancel and confirm click handlers to views found in the
 * inflated layout.
 */
public class DebitcardQuoteConfirmationFragment$$ViewInjector  {
    public static void inject(ButterKnife.Finder finder, final DebitcardQuoteConfirmationFragment target, Object source) {
        BaseFragment$$ViewInjector.inject(finder, target, source);

        View view;
        // findRequiredView fails when the id is missing from source; the last argument names the
        // field or method in that error message.
        view = finder.findRequiredView(source, R.id.debitcard_quote_debit_amount, "field 'debitAmountView'");
        target.debitAmountView = (TextView) view;
        view = finder.findRequiredView(source, R.id.debitcard_quote_recharge_amount, "field 'rechargeAmountView'");
        target.rechargeAmountView = (TextView) view;
        view = finder.findRequiredView(source, R.id.debitcard_quote_countdown, "field 'countdownView'");
        target.countdownView = (TextView) view;
        view = finder.findRequiredView(source, R.id.debitcard_quote_countdown_bar, "field 'countdownBar'");
        // countdownBar is kept as a plain View, so no cast is needed.
        target.countdownBar = view;
        view = finder.findRequiredView(source, R.id.confirm_quote_cancel, "field 'cancelButton' and method 'onCancelButtonClicked'");
        target.cancelButton = (Button) view;
        // Each listener ignores the clicked view and calls the fragment method directly.
        view.setOnClickListener(
            new View.OnClickListener() {
            @Override public void onClick(
                android.view.View p0
            ) {
                target.onCancelButtonClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.confirm_quote_confirm, "field 'confirmButton' and method 'onConfirmButtonClicked'");
        target.confirmButton = (Button) view;
        view.setOnClickListener(
            new View.OnClickListener() {
            @Override public void onClick(
                android.view.View p0
            ) {
                target.onConfirmButtonClicked();
            }
        });
    }

    public static void reset(DebitcardQuoteConfirmationFragment target) {
        BaseFragment$$ViewInjector.reset(target);

        // Nulling the fields after the base reset leaves the fragment holding no references to the
        // old views.
        target.debitAmountView = null;
        target.rechargeAmountView = null;
        target.countdownView = null;
        target.countdownBar = null;
        target.cancelButton = null;
        target.confirmButton = null;
    }
}
