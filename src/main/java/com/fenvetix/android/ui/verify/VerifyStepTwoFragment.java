/*
 * Form step that collects occupation, source of funds and annual income into a VerifyPersonal
 * passed in through the fragment arguments. onAttach injects the services, onCreate reads the
 * model from the "VERIFY" argument, and onCreateView binds the views and shows any stored values.
 * Three buttons open picker activities whose results return through onActivityResult, which
 * updates the model or sourceForFund and the matching button hint. Next copies the inputs into the
 * model, validates it, and on success replaces the container with VerifyStepThreeFragment, which
 * receives the same object.
 */
package com.fenvetix.android.ui.verify;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.fenvetix.android.R;
import com.fenvetix.android.data.api.server.model.verify.VerifyPersonal;
import com.fenvetix.android.data.api.server.verify.RemoteVerifyService;
import com.fenvetix.android.ui.MainActivity;
import com.fenvetix.android.ui.base.BaseActivity;
import com.fenvetix.android.ui.view.Button;
import com.fenvetix.android.ui.view.EditText;

import javax.inject.Inject;

public class VerifyStepTwoFragment extends Fragment {

  /**
   * Also used as the back-stack entry name in moveToNext.
   */
  public static final String TAG = "VERIFY_STEP_TWO_FRAGMENT";

  @Inject RemoteVerifyService remoteVerifyService;

  /**
   * Set by a cast in onCreate, so the host activity must be a MainActivity or a ClassCastException
   * is thrown.
   */
  MainActivity baseActivity;

  /**
   * Stays null when the arguments lack "VERIFY". The same instance is changed by getData and
   * onActivityResult and then passed on to the next step.
   */
  VerifyPersonal verifyPersonal;

  @InjectView(R.id.btn_occupation) Button btnOccupation;
  @InjectView(R.id.edt_occupation_detail) EditText edtOccupationDetail;
  @InjectView(R.id.edt_occupation_other) EditText edtOccupationOther;
  @InjectView(R.id.btn_source_for_fund) Button btnSourceForFund;
  @InjectView(R.id.edt_source_for_fund) EditText edtSourceForFund;
  @InjectView(R.id.btn_annual_income) Button btnAnnualIncome;
  @InjectView(R.id.btn_next) Button btnNext;

  public static VerifyStepTwoFragment newInstance(VerifyPersonal verifyPersonal) {
    VerifyStepTwoFragment fragment = new VerifyStepTwoFragment();

    Bundle args = new Bundle();
    // Stored in the arguments so it survives fragment re-creation; onCreate reads it back under
    // the same key.
    args.putParcelable("VERIFY", verifyPersonal);
    fragment.setArguments(args);

    return fragment;
  }

  @Override public void onAttach(Activity activity) {
    // Injection runs before super.onAttach, so the @Inject fields are set before onCreate and
    // every later callback.
    BaseActivity.get(activity).inject(this);

    super.onAttach(activity);
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    baseActivity = (MainActivity) getActivity();

    Bundle data = getArguments();
    if (data != null && data.containsKey("VERIFY")) {
      verifyPersonal = (VerifyPersonal) data.getParcelable("VERIFY");
    }
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_verify_step_two, container, false);
    // Views must be bound before setData, because setData writes into them.
    ButterKnife.inject(this, view);
    setHasOptionsMenu(true);

    setData();

    return view;
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    getActivity().setTitle(R.string.verify_step_two);
    // The up arrow and the back icon are set only when getActionBar returns non-null.
    if (baseActivity.getActionBar() != null) {
      baseActivity.getActionBar().setDisplayHomeAsUpEnabled(true);
      baseActivity.showBackMenuIcon();
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    boolean result;
    if (item.getItemId() == android.R.id.home) {
      // Home pops the back stack, returning to whatever screen this step was added over.
      baseActivity.getSupportFragmentManager().popBackStack();
      result = true;
    } else {
      result = super.onOptionsItemSelected(item);
    }
    return result;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();

    // Counterpart of showBackMenuIcon in onActivityCreated, run whenever this view is torn down.
    baseActivity.showSlideMenuIcon();
  }

  /**
   * fill data
   */
  public void setData() {
    // Does nothing when no model was passed. The source of funds is restored from the model's four
    // flags, not from sourceForFund.
    if (verifyPersonal != null) {
      edtOccupationDetail.setText(verifyPersonal.getOccupationDetail());
      edtOccupationOther.setText(verifyPersonal.getOccupationOther());
      updateOccupation(verifyPersonal.getOccupation());
      updateAnnualIncome(verifyPersonal.getAnnualIncome());
      updateSourceOfFundFromData();
    }
  }

  /**
   * Handle button events
   */

  @OnClick(R.id.btn_occupation) void onClickedOccupation() {
    Intent intent = new Intent(baseActivity, OccupationActivity.class);
    // The current value goes to the picker so it can show the existing choice; its answer arrives
    // in onActivityResult under request code 1.
    intent.putExtra("OCCUPATION_KEY", verifyPersonal.getOccupation());
    startActivityForResult(intent, OCCUPATION_REQUEST_CODE);
  }

  @OnClick(R.id.btn_source_for_fund) void onClickedSourceForFund() {
    Intent intent = new Intent(baseActivity, SourceOfFundActivity.class);
    // sourceForFund is null until a source-of-funds result has arrived, even when setData already
    // showed a source taken from the model.
    intent.putExtra("SOURCE_FOR_FUND_KEY", sourceForFund);
    startActivityForResult(intent, SOURCE_FOR_FUND_REQUEST_CODE);
  }

  @OnClick(R.id.btn_annual_income) void onClickedAnnualIncome() {
    Intent intent = new Intent(baseActivity, AnnualInComeActivity.class);
    intent.putExtra("ANNUAL_INCOME_KEY", verifyPersonal.getAnnualIncome());
    startActivityForResult(intent, ANNUAL_INCOME_REQUEST_CODE);
  }

  @OnClick(R.id.btn_next) void onClickedNext() {
    // getData runs first so validation sees the current field contents; getData always returns
    // true, so the outcome rests on isValidData.
    if (getData() && isValidData()) {
      moveToNext();
    }
  }

  /**
   * get user input data
   *
   * @return boolean: true: get data true
   */
  private boolean getData() {
    // Inputs are written into the model before validation, so the model holds them even when
    // validation then fails.
    verifyPersonal.setOccupationDetail(edtOccupationDetail.getText().toString());
    verifyPersonal.setOccupationOther(edtOccupationOther.getText().toString());

    verifyPersonal.setDeclaration(true);

    // All four flags are cleared first, so at most one is true after the hint check below.
    verifyPersonal.setSourceOfFundsSaving(false);
    verifyPersonal.setSourceOfFundsInheritance(false);
    verifyPersonal.setSourceOfFundsSalary(false);
    verifyPersonal.setSourceOfFundsOther(false);

    // The choice is read back from the button hint. For example, a "sourceOfFundsSaving" result
    // set the hint to R.string.saving, which matches here and sets only the saving flag. A hint
    // that matches none of the four leaves all flags false.
    String sourceOfFund = btnSourceForFund.getHint().toString();
    if (getString(R.string.inheritance).equals(sourceOfFund)) {
      verifyPersonal.setSourceOfFundsInheritance(true);
    } else if (getString(R.string.saving).equals(sourceOfFund)) {
      verifyPersonal.setSourceOfFundsSaving(true);
    } else if (getString(R.string.salary).equals(sourceOfFund)) {
      verifyPersonal.setSourceOfFundsSalary(true);
    } else if (getString(R.string.other).equals(sourceOfFund)) {
      verifyPersonal.setSourceOfFundsOther(true);
      // The free-text detail is copied only when "other" is the chosen source.
      verifyPersonal.setSourceOfFundsOtherDetail(edtSourceForFund.getText().toString());
    }

    return true;
  }
  /**
   * Check valid form require
   */
  private boolean isValidData() {
    // occupation
    if (verifyPersonal != null) {
      // Rules are checked in order, and only the first failure shows an alert.
      if (verifyPersonal.getOccupation() == null || verifyPersonal.getOccupation().isEmpty()) {
        baseActivity.showAlertDialog(getString(R.string.occupation_is_reguired));
      } else if (("employed".equals(verifyPersonal.getOccupation())
          || "selfEmployed".equals(verifyPersonal.getOccupation()))
          && (verifyPersonal.getOccupationDetail() == null
          || verifyPersonal.getOccupationDetail().isEmpty())) {
        // Occupation detail is required only for "employed" and "selfEmployed".
        baseActivity.showAlertDialog(getString(R.string.if_employed_or_self));

        // other
      } else if ("other".equals(verifyPersonal.getOccupation())
          && (verifyPersonal.getOccupationOther() == null
          || verifyPersonal.getOccupationOther().isEmpty())) {
        baseActivity.showAlertDialog(getString(R.string.if_other_of_occupation));

        // source for fund
      } else if (btnSourceForFund.getHint().toString().isEmpty()
          || btnSourceForFund.getHint().toString().contains(getString(R.string.select_multiple))) {
        // An empty hint, or one containing the select_multiple text, counts as no source of funds
        // chosen.
        baseActivity.showAlertDialog(getString(R.string.souce_of_fund_is_required));
        // if other
      } else if (getString(R.string.other).equals(btnSourceForFund.getHint().toString())
          && edtSourceForFund.getText().toString().isEmpty()) {
        baseActivity.showAlertDialog(getString(R.string.if_source_of_fund_is));
        // annual income
      } else if (verifyPersonal.getAnnualIncome() != null
          && !verifyPersonal.getAnnualIncome().isEmpty()) {
        // A non-empty annual income is the last check and the only path that returns true.
        return true;
      } else {
        baseActivity.showAlertDialog(getString(R.string.annual_income_is_required));
      }
    }
    // Reached after any failed rule, and also when verifyPersonal is null, in which case no alert
    // is shown.
    return false;
  }

  /**
   * Handle data response from activity: update data after select
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any other result code, such as a cancelled picker, leaves the model and the views unchanged.
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == OCCUPATION_REQUEST_CODE) {
        String occupation = data.getStringExtra("OCCUPATION_KEY");
        verifyPersonal.setOccupation(occupation);
        updateOccupation(occupation);
      } else if (requestCode == SOURCE_FOR_FUND_REQUEST_CODE) {
        // Unlike the other two pickers, this result is kept only in sourceForFund and the hint;
        // the model flags are set later from the hint in getData.
        sourceForFund = data.getStringExtra("SOURCE_FOR_FUND_KEY");
        updateSourceOfFund(sourceForFund);
      } else if (requestCode == ANNUAL_INCOME_REQUEST_CODE) {
        String annualIncome = data.getStringExtra("ANNUAL_INCOME_KEY");
        verifyPersonal.setAnnualIncome(annualIncome);
        updateAnnualIncome(annualIncome);
      }
    }
  }

  /**
   * Update information to views
   */
  private void updateOccupation(String occupation) {
    // Maps stored occupation codes to display strings; a null or unknown code leaves the current
    // hint as it was.
    if ("employed".equals(occupation)) {
      btnOccupation.setHint(getString(R.string.employed));
    } else if ("selfEmployed".equals(occupation)) {
      btnOccupation.setHint(getString(R.string.self_employed));
    } else if ("student".equals(occupation)) {
      btnOccupation.setHint(getString(R.string.student));
    } else if ("retired".equals(occupation)) {
      btnOccupation.setHint(getString(R.string.retired));
    } else if ("other".equals(occupation)) {
      btnOccupation.setHint(getString(R.string.other));
    }
  }

  private void updateSourceOfFundFromData() {
    // Flags are tested in the order inheritance, salary, saving, other, so if several are true the
    // first one wins; only the "other" case restores the detail text.
    if (verifyPersonal.isSourceOfFundsInheritance()) {
      btnSourceForFund.setHint(getString(R.string.inheritance));
    } else if (verifyPersonal.isSourceOfFundsSalary()) {
      btnSourceForFund.setHint(getString(R.string.salary));
    } else if (verifyPersonal.isSourceOfFundsSaving()) {
      btnSourceForFund.setHint(getString(R.string.saving));
    } else if (verifyPersonal.isSourceOfFundsOther()) {
      btnSourceForFund.setHint(getString(R.string.other));
      edtSourceForFund.setText(verifyPersonal.getSourceOfFundsOtherDetail());
    }
  }

  private void updateSourceOfFund(String sourceOfFund) {
    // Maps the picker's result codes to hints; an unmatched code leaves the hint as it was.
    if ("sourceOfFundsSalary".equals(sourceOfFund)) {
      btnSourceForFund.setHint(getString(R.string.salary));
    } else if ("sourceOfFundsSaving".equals(sourceOfFund)) {
      btnSourceForFund.setHint(getString(R.string.saving));
    } else if ("sourceOfFundsInheritance".equals(sourceOfFund)) {
      btnSourceForFund.setHint(getString(R.string.inheritance));
    } else if ("sourceOfFundsOther".equals(sourceOfFund)) {
      btnSourceForFund.setHint(getString(R.string.other));
    }
  }

  private void updateAnnualIncome(String annualIncome) {
    // For example, "400+" shows annual_income_2; any value outside the four codes leaves the hint
    // unchanged.
    if ("0+".equals(annualIncome)) {
      btnAnnualIncome.setHint(getString(R.string.annual_income_1));
    } else if ("400+".equals(annualIncome)) {
      btnAnnualIncome.setHint(getString(R.string.annual_income_2));
    } else if ("800+".equals(annualIncome)) {
      btnAnnualIncome.setHint(getString(R.string.annual_income_3));
    } else if ("1200+".equals(annualIncome)) {
      btnAnnualIncome.setHint(getString(R.string.annual_income_4));
    }
  }

  /**
   * Move to next: create new Fragment Step Three
   */
  protected void moveToNext() {
    // The keyboard hide is scheduled before the transaction is committed.
    hideSoftKeyboard();
    // Adding the transaction under TAG lets back or home return here, where setData reloads the
    // same, now updated, model.
    baseActivity.getSupportFragmentManager()
        .beginTransaction()
        .setTransition(FragmentTransaction.TRANSIT_NONE)
        .replace(R.id.container, VerifyStepThreeFragment.newInstance(verifyPersonal))
        .addToBackStack(TAG)
        .commit();
  }

  /**
   * Hide Keyboard after move to next fragment
   */

  public void hideSoftKeyboard() {
    // The Handler binds to the calling thread's looper, and the focused view is looked up 100 ms
    // later rather than at call time.
    new android.os.Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        View view = getActivity().getCurrentFocus();
        // When nothing has focus nothing is hidden; HIDE_NOT_ALWAYS leaves a keyboard that was
        // shown with SHOW_FORCED open.
        if (view != null) {
          inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
              InputMethodManager.HIDE_NOT_ALWAYS);
        }
      }
    }, 100);
  }

  /**
   * Filled by the inject adapter and used only in hideSoftKeyboard.
   */
  @Inject InputMethodManager inputMethodManager;
  /**
   * Last source-of-funds code from onActivityResult, sent back to the picker when it is reopened.
   */
  String sourceForFund;
  /**
   * Request codes that tell the three picker results apart in onActivityResult.
   */
  public static final int OCCUPATION_REQUEST_CODE = 1;
  public static final int SOURCE_FOR_FUND_REQUEST_CODE = 2;
  public static final int ANNUAL_INCOME_REQUEST_CODE = 3;
}
