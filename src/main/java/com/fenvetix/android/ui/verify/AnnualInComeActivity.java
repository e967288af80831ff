/*
 * Shows four income bands and marks the one the caller passed in. A tap on a band returns that
 * band as the result and closes the screen; the home arrow closes it without a result. The same
 * string key is used for the incoming value and for the returned one.
 */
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
 * Screen that lets the user pick an annual income band and hands it back under ANNUAL_INCOME_KEY;
 * the bands are the codes VerifyStepTwoFragment.updateAnnualIncome maps to its labels.
 */
public class AnnualInComeActivity extends BaseActivity {
    /**
     * The caller reads the chosen band back under this key.
     */
    public static final String ANNUAL_INCOME_KEY = "ANNUAL_INCOME_KEY";

    /**
     * Values that travel in the intent both ways; the caller maps them to its labels.
     */
    public static final String INCOME_0 = "0+";
    public static final String INCOME_400 = "400+";
    public static final String INCOME_800 = "800+";
    public static final String INCOME_1200 = "1200+";

    @InjectView(R.id.img_check_annual_income_1) ImageView imgCheckAnnualIncome1;
    @InjectView(R.id.img_check_annual_income_2) ImageView imgCheckAnnualIncome2;
    @InjectView(R.id.img_check_annual_income_3) ImageView imgCheckAnnualIncome3;
    @InjectView(R.id.img_check_annual_income_4) ImageView imgCheckAnnualIncome4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_annual_income);
        ButterKnife.inject(this);

        // A missing or unknown value hides every mark; none of the equals checks match null.
        updateView(getIntent().getStringExtra(ANNUAL_INCOME_KEY));

        getActionBar().setDisplayHomeAsUpEnabled(true);
        // The title is set after the content view is in place; the up arrow leads to
        // onOptionsItemSelected.
        setTitle(R.string.verify_annual_income);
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

    /**
     * The buttons map to bands in order: 1 to "0+", 2 to "400+", 3 to "800+", 4 to "1200+".
     */
    @OnClick(R.id.btn_annual_income_1)
    void onClickedAnnualIncome1() {
        finishedSelection(INCOME_0);
    }

    @OnClick(R.id.btn_annual_income_2)
    void onClickedAnnualIncome2() {
        finishedSelection(INCOME_400);
    }

    @OnClick(R.id.btn_annual_income_3)
    void onClickedAnnualIncome3() {
        finishedSelection(INCOME_800);
    }

    @OnClick(R.id.btn_annual_income_4)
    void onClickedAnnualIncome4() {
        finishedSelection(INCOME_1200);
    }

    private void updateView(String value) {
        // Calling equals on the constant keeps a null value from throwing.
        imgCheckAnnualIncome1.setVisibility(INCOME_0.equals(value) ? View.VISIBLE : View.GONE);
        imgCheckAnnualIncome2.setVisibility(INCOME_400.equals(value) ? View.VISIBLE : View.GONE);
        imgCheckAnnualIncome3.setVisibility(INCOME_800.equals(value) ? View.VISIBLE : View.GONE);
        imgCheckAnnualIncome4.setVisibility(INCOME_1200.equals(value) ? View.VISIBLE : View.GONE);
    }

    private void finishedSelection(String value) {
        // The mark moves to the picked band before the screen closes.
        updateView(value);
        // For example, tapping the third button returns RESULT_OK with "800+" under
        // ANNUAL_INCOME_KEY.
        setResult(Activity.RESULT_OK, new Intent().putExtra(ANNUAL_INCOME_KEY, value));
        finish();
    }
}
