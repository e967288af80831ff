/*
 * Lets the user pick one of four sources of funds and returns the choice to the caller as a
 * string. onCreate maps an optional incoming string extra to a SOURCE_FOR_FUND value and marks it.
 * Each option button calls finishedSelection, which marks the option through updateView, takes the
 * string that updateView returns, sets RESULT_OK with it under SOURCE_FOR_FUND_KEY and closes.
 * updateView therefore does both jobs: it updates the display and converts the enum to its string.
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

public class SourceOfFundActivity extends BaseActivity {
    /**
     * Extra key used both for the preselected value passed in and for the value returned.
     */
    public static final String SOURCE_FOR_FUND_KEY = "SOURCE_FOR_FUND_KEY";

    /**
     * String forms of each option, matched exactly and case-sensitively against the incoming
     * extra.
     */
    public static final String SALARY = "sourceOfFundsSalary";
    public static final String SAVING = "sourceOfFundsSaving";
    public static final String INHERITANCE = "sourceOfFundsInheritance";
    public static final String OTHER = "sourceOfFundsOther";

    public enum SOURCE_FOR_FUND {
        SALARY,
        SAVING,
        INHERITANCE,
        OTHER
    }

    SOURCE_FOR_FUND sourceForFund = SOURCE_FOR_FUND.SALARY;

	/**
	 * Check marks for the four options; updateView shows one at a time.
	 */
	@InjectView(R.id.img_check_salary) ImageView imgSalary;
	@InjectView(R.id.img_check_saving) ImageView imgSaving;
	@InjectView(R.id.img_check_inheritance) ImageView imgInheritance;
	@InjectView(R.id.img_check_other) ImageView imgOther;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_source_for_fund);
		// Must run after setContentView so that the views exist to be found.
		ButterKnife.inject(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey(SOURCE_FOR_FUND_KEY)) {
            String sourceOfFundStr = bundle.getString(SOURCE_FOR_FUND_KEY);
            // An unrecognised or null string leaves this null. updateView then matches no branch,
            // so no check mark changes, and its returned empty string is ignored here. Example:
            // "sourceOfFundsSaving" shows only imgSaving.
            SOURCE_FOR_FUND sourceOfFund = null;
            if (SALARY.equals(sourceOfFundStr)) {
                sourceOfFund = SOURCE_FOR_FUND.SALARY;
            } else if (SAVING.equals(sourceOfFundStr)) {
                sourceOfFund = SOURCE_FOR_FUND.SAVING;
            } else if (INHERITANCE.equals(sourceOfFundStr)) {
                sourceOfFund = SOURCE_FOR_FUND.INHERITANCE;
            } else if (OTHER.equals(sourceOfFundStr)) {
                sourceOfFund = SOURCE_FOR_FUND.OTHER;
            }

            updateView(sourceOfFund);
        }

        getActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.source_of_fund);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed;
        // Up navigation finishes without setResult, so the caller gets RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            finish();
            consumed = true;
        } else {
            consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }

	/**
	 * Each button handler passes a fixed option to finishedSelection.
	 */
	@OnClick(R.id.btn_salary)
	void onClickedSalary() {
        finishedSelection(SOURCE_FOR_FUND.SALARY);
	}

	@OnClick(R.id.btn_saving)
	void onClickedSaving() {
        finishedSelection(SOURCE_FOR_FUND.SAVING);
	}

	@OnClick(R.id.btn_inheritance)
	void onClickedInheritance() {
        finishedSelection(SOURCE_FOR_FUND.INHERITANCE);
	}

	@OnClick(R.id.btn_other)
	void onClickedOther() {
        finishedSelection(SOURCE_FOR_FUND.OTHER);
	}

    /******************* Private methods ********************/
    private String updateView(SOURCE_FOR_FUND sourceOfFund) {
        // Returned as "" only when sourceOfFund matches none of the four values, which can happen
        // only for null.
        String sourceOfFundStr = "";
        // Each branch sets the string and makes exactly one of the four images visible.
        if (sourceOfFund == SOURCE_FOR_FUND.SALARY) {
            sourceOfFundStr = SALARY;
            imgSalary.setVisibility(View.VISIBLE);
            imgSaving.setVisibility(View.GONE);
            imgInheritance.setVisibility(View.GONE);
            imgOther.setVisibility(View.GONE);
        } else if (sourceOfFund == SOURCE_FOR_FUND.SAVING) {
            sourceOfFundStr = SAVING;
            imgSalary.setVisibility(View.GONE);
            imgSaving.setVisibility(View.VISIBLE);
            imgInheritance.setVisibility(View.GONE);
            imgOther.setVisibility(View.GONE);
        } else if (sourceOfFund == SOURCE_FOR_FUND.INHERITANCE) {
            sourceOfFundStr = INHERITANCE;
            imgSalary.setVisibility(View.GONE);
            imgSaving.setVisibility(View.GONE);
            imgInheritance.setVisibility(View.VISIBLE);
            imgOther.setVisibility(View.GONE);
        } else if (sourceOfFund == SOURCE_FOR_FUND.OTHER) {
            sourceOfFundStr = OTHER;
            imgSalary.setVisibility(View.GONE);
            imgSaving.setVisibility(View.GONE);
            imgInheritance.setVisibility(View.GONE);
            imgOther.setVisibility(View.VISIBLE);
        }

        return sourceOfFundStr;
    }

    private void finishedSelection(SOURCE_FOR_FUND sourceOfFund) {
        // Uses updateView's return value as the result string; the button handlers always pass a
        // non-null option, so the string is never empty here.
        String sourceOfFundStr = updateView(sourceOfFund);
        Intent intent = new Intent();
        intent.putExtra(SOURCE_FOR_FUND_KEY, sourceOfFundStr);
        // The result is set before finish so that it reaches the caller.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
