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
 * Screen that lets the user pick a gender and hands it back to the caller as a string under
 * GENDER_KEY in the result intent; the current value comes in under the same key.
 */
public class ChooseGenderActivity extends BaseActivity {
    /**
     * One key serves both directions: it carries the current gender in and the chosen one out.
     */
    public static final String GENDER_KEY = "GENDER_KEY";

    /**
     * Values that travel in the intent both ways and are sent to the server as they are.
     */
    public static final String MALE = "male";
    /**
     * Changing either string breaks values already stored or sent, and the incoming value would
     * then mark no row.
     */
    public static final String FEMALE = "female";

    @InjectView(R.id.img_check_male) ImageView imgCheckMale;
    @InjectView(R.id.img_check_female) ImageView imgCheckFemale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_gender);
        // Must follow setContentView, or the required views are not found.
        ButterKnife.inject(this);

        // Null or any other string hides both marks.
        updateView(getIntent().getStringExtra(GENDER_KEY));

        getActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.verify_gender);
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

    @OnClick(R.id.btn_male)
    void onClickedMale() {
        finishedSelection(MALE);
    }

    @OnClick(R.id.btn_female)
    void onClickedFemale() {
        finishedSelection(FEMALE);
    }

    private void updateView(String gender) {
        imgCheckMale.setVisibility(MALE.equals(gender) ? View.VISIBLE : View.GONE);
        imgCheckFemale.setVisibility(FEMALE.equals(gender) ? View.VISIBLE : View.GONE);
    }

    private void finishedSelection(String gender) {
        // Both buttons end here, so RESULT_OK always carries "male" or "female".
        updateView(gender);
        setResult(Activity.RESULT_OK, new Intent().putExtra(GENDER_KEY, gender));
        finish();
    }
}
