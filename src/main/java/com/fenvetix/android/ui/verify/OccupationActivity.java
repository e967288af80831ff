/*
 * Lets the user pick one of five occupations and hands the choice back to the starting activity as
 * a string result. onCreate reads an optional earlier choice from the intent extras, converts the
 * string to an OCCUPATION value and shows only that option's check mark through updateView. A
 * click on any option button goes through finishedSelection, which marks the option, converts it
 * back to its string, sets RESULT_OK with that string under OCCUPATION_KEY and closes. The same
 * key carries the incoming and the returned value, and only the five string constants are
 * recognised in either direction.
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

public class OccupationActivity extends BaseActivity {
    /**
     * Extra key used both for the preselected value passed in and for the value returned.
     */
    public static final String OCCUPATION_KEY = "OCCUPATION_KEY";

    public enum OCCUPATION {
        EMPLOYED,
        SELF_EMPLOYED,
        STUDENT,
        RETIRED,
        OTHER
    };

    /**
     * String forms of each OCCUPATION. Matching in onCreate is exact and case-sensitive, so
     * "Employed" would not match EMPLOYED.
     */
    public static final String EMPLOYED = "employed";
    public static final String SELF_EMPLOYED = "selfEmployed";
    public static final String STUDENT = "student";
    public static final String RETIRED = "retired";
    public static final String OTHER = "other";

    /**
     * Check-mark images, one per option; updateView shows only one of them at a time.
     */
    @InjectView(R.id.img_check_employed) ImageView imgCheckEmployed;
    @InjectView(R.id.img_check_self_employed) ImageView imgCheckSelfEmployed;
    @InjectView(R.id.img_check_student) ImageView imgCheckStudent;
    @InjectView(R.id.img_check_retired) ImageView imgCheckRetired;
    @InjectView(R.id.img_check_other) ImageView imgCheckOther;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_occupation);
        // Must follow setContentView, since the injector looks the views up in the content that
        // was just set.
        ButterKnife.inject(this);

        Bundle bundle = getIntent().getExtras();
        // With no extras or no key, no check mark is touched and the layout's own visibility
        // stays.
        if (bundle != null && bundle.containsKey(OCCUPATION_KEY)) {
            String occupationStr = bundle.getString(OCCUPATION_KEY);
            // Stays null for any unrecognised or null string, so the null check below skips
            // updateView. Example: "selfEmployed" becomes SELF_EMPLOYED, and only
            // imgCheckSelfEmployed is shown.
            OCCUPATION occupation = null;
            if (EMPLOYED.equals(occupationStr)) {
                occupation = OCCUPATION.EMPLOYED;
            } else if (SELF_EMPLOYED.equals(occupationStr)) {
                occupation = OCCUPATION.SELF_EMPLOYED;
            } else if (STUDENT.equals(occupationStr)) {
                occupation = OCCUPATION.STUDENT;
            } else if (RETIRED.equals(occupationStr)) {
                occupation = OCCUPATION.RETIRED;
            } else if (OTHER.equals(occupationStr)) {
                occupation = OCCUPATION.OTHER;
            }

            if (occupation != null) updateView(occupation);
        }

        getActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.occupation);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed;
        // Up navigation closes without calling setResult, so the caller receives RESULT_CANCELED
        // and no occupation extra.
        if (item.getItemId() == android.R.id.home) {
            finish();
            consumed = true;
        } else {
            consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }

    /**
     * Each handler is wired to its button by the injector and passes a fixed OCCUPATION to
     * finishedSelection.
     */
    @OnClick(R.id.btn_employed)
    void onCheckedEmployed() {
        finishedSelection(OCCUPATION.EMPLOYED);
    }

    @OnClick(R.id.btn_self_employed)
    void onCheckSelfEmployed() {
        finishedSelection(OCCUPATION.SELF_EMPLOYED);
    }

    @OnClick(R.id.btn_student)
    void onCheckStudent() {
        finishedSelection(OCCUPATION.STUDENT);
    }

    @OnClick(R.id.btn_retired)
    void onCheckRetired() {
        finishedSelection(OCCUPATION.RETIRED);
    }

    @OnClick(R.id.btn_other)
    void onCheckOther() {
        finishedSelection(OCCUPATION.OTHER);
    }

    /**************** Private methods **************/
    private void updateView(OCCUPATION occupation) {
        // Every branch sets all five images so that only the chosen one is VISIBLE; a value
        // matching no branch leaves them unchanged.
        if (occupation == OCCUPATION.EMPLOYED) {
            imgCheckEmployed.setVisibility(View.VISIBLE);
            imgCheckSelfEmployed.setVisibility(View.GONE);
            imgCheckStudent.setVisibility(View.GONE);
            imgCheckRetired.setVisibility(View.GONE);
            imgCheckOther.setVisibility(View.GONE);
        } else if (occupation == OCCUPATION.SELF_EMPLOYED) {
            imgCheckEmployed.setVisibility(View.GONE);
            imgCheckSelfEmployed.setVisibility(View.VISIBLE);
            imgCheckStudent.setVisibility(View.GONE);
            imgCheckRetired.setVisibility(View.GONE);
            imgCheckOther.setVisibility(View.GONE);
        } else if (occupation == OCCUPATION.STUDENT) {
            imgCheckEmployed.setVisibility(View.GONE);
            imgCheckSelfEmployed.setVisibility(View.GONE);
            imgCheckStudent.setVisibility(View.VISIBLE);
            imgCheckRetired.setVisibility(View.GONE);
            imgCheckOther.setVisibility(View.GONE);
        } else if (occupation == OCCUPATION.RETIRED) {
            imgCheckEmployed.setVisibility(View.GONE);
            imgCheckSelfEmployed.setVisibility(View.GONE);
            imgCheckStudent.setVisibility(View.GONE);
            imgCheckRetired.setVisibility(View.VISIBLE);
            imgCheckOther.setVisibility(View.GONE);
        } else if (occupation == OCCUPATION.OTHER) {
            imgCheckEmployed.setVisibility(View.GONE);
            imgCheckSelfEmployed.setVisibility(View.GONE);
            imgCheckStudent.setVisibility(View.GONE);
            imgCheckRetired.setVisibility(View.GONE);
            imgCheckOther.setVisibility(View.VISIBLE);
        }
    }

    private void finishedSelection(OCCUPATION occupation) {
        // Updates the check mark first, even though the activity closes right after.
        updateView(occupation);
        Intent intent = new Intent();
        // Starts empty, but every enum value has a branch below, so any non-null occupation
        // replaces it.
        String occupationStr = "";
        if (occupation == OCCUPATION.EMPLOYED) {
            occupationStr = EMPLOYED;
        } else if (occupation == OCCUPATION.SELF_EMPLOYED) {
            occupationStr = SELF_EMPLOYED;
        } else if (occupation == OCCUPATION.STUDENT) {
            occupationStr = STUDENT;
        } else if (occupation == OCCUPATION.RETIRED) {
            occupationStr = RETIRED;
        } else if (occupation == OCCUPATION.OTHER) {
            occupationStr = OTHER;
        }
        intent.putExtra(OCCUPATION_KEY, occupationStr);
        // The result must be set before finish so that it is delivered to the caller.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
