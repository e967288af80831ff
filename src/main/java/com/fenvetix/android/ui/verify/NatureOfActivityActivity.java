package com.fenvetix.android.ui.verify;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.fenvetix.android.R;
import com.fenvetix.android.ui.base.BaseActivity;

/**
 * Screen that lets the user pick what the account will be used for and hands it back under
 * NATURE_OF_ACTIVITY_KEY; the current value comes in under the same key.
 */
public class NatureOfActivityActivity extends BaseActivity {
    /**
     * One key serves both directions: it carries the current value in and the chosen one out.
     */
    public static final String NATURE_OF_ACTIVITY_KEY = "NATURE_OF_ACTIVITY_KEY";

    /**
     * Values that travel in the intent both ways; the caller maps them to its labels.
     */
    public static final String INVESTMENT = "investment";
    /**
     * The caller matches these exact strings to its labels. A changed spelling leaves a stored
     * value unmarked and unmapped.
     */
    public static final String TRADING = "trading";
    public static final String PAYMENTS = "payments";
    public static final String OTHER = "other";

    @InjectView(R.id.img_check_investment) ImageView imgCheckInvestment;
    @InjectView(R.id.img_check_trading) ImageView imgCheckTrading;
    @InjectView(R.id.img_check_payments) ImageView imgCheckPayments;
    @InjectView(R.id.img_check_other) ImageView imgCheckOther;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nature_of_activity);
        // Must follow setContentView, or the required views are not found.
        ButterKnife.inject(this);

        // A missing or unknown extra is null or matches nothing, so all four marks stay hidden.
        updateView(getIntent().getStringExtra(NATURE_OF_ACTIVITY_KEY));

        getActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.verify_nature_of_activity);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow sets no result, so the caller gets RESULT_CANCELED and keeps its value.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btn_investment)
    void onClickedInvestment() {
        finishedSelection(INVESTMENT);
    }

    @OnClick(R.id.btn_trading)
    void onClickedTrading() {
        finishedSelection(TRADING);
    }

    @OnClick(R.id.btn_payments)
    void onClickedPayments() {
        finishedSelection(PAYMENTS);
    }

    @OnClick(R.id.btn_other)
    void onClickedOther() {
        finishedSelection(OTHER);
    }

    private void updateView(String value) {
        // At most one mark is visible, since the value equals at most one constant.
        imgCheckInvestment.setVisibility(INVESTMENT.equals(value) ? View.VISIBLE : View.GONE);
        imgCheckTrading.setVisibility(TRADING.equals(value) ? View.VISIBLE : View.GONE);
        imgCheckPayments.setVisibility(PAYMENTS.equals(value) ? View.VISIBLE : View.GONE);
        imgCheckOther.setVisibility(OTHER.equals(value) ? View.VISIBLE : View.GONE);
    }

    private void finishedSelection(String value) {
        // All four buttons end here, so RESULT_OK always carries exactly one of the four values.
        updateView(value);
        setResult(Activity.RESULT_OK, new Intent().putExtra(NATURE_OF_ACTIVITY_KEY, value));
        finish();
    }
}
