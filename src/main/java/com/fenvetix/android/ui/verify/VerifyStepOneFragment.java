/*
 * Collects the personal details of step one of the verification flow into one VerifyPersonal.
 * Typed fields are read only when Next is tapped; gender, nationality, country and nature of
 * activity come back from picker screens through onActivityResult. Next trims the text, stops at
 * the first empty field with an alert, then saves or clears the draft and replaces itself with
 * step two, passing the same object on. onCreate must run before onCreateView, because the form is
 * filled from the object onCreate builds.
 */
package com.fenvetix.android.ui.verify;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.fenvetix.android.R;
import com.fenvetix.android.data.api.server.model.verify.VerifyPersonal;
import com.fenvetix.android.data.country.CountryCSVFile;
import com.fenvetix.android.ui.base.BaseActivity;
import com.fenvetix.android.ui.register.CountryActivity;
import com.fenvetix.android.ui.settings.LanguagePreferences;
import com.fenvetix.android.ui.view.Button;
import com.fenvetix.android.ui.view.EditText;
import com.google.gson.Gson;

import java.util.Locale;

import javax.inject.Inject;

/**
 * Step one of the verification flow: name, gender, birth date, nationality, phone, address and
 * nature of activity, stored on a new VerifyPersonal that travels on to the next steps.
 * <p>
 * In draft mode (a verification the server keeps as draft, reopened for editing) the entries are
 * kept as JSON under VERIFY_DATA, which refills this form and lets VerifyStepThreeFragment resubmit
 * without new photos; a fresh verification drops that draft.
 */
public class VerifyStepOneFragment extends Fragment {

    /**
     * Names the back stack entry added when step two replaces this fragment.
     */
    public static final String TAG = "VERIFY_STEP_ONE_FRAGMENT";
    /**
     * SharedPreferences key of the JSON draft; onCreate reads it and onClickedNext writes or
     * removes it.
     */
    public static final String VERIFY_DATA = "VERIFY_DATA";
    private static final String ARG_IS_DRAFT = "ARG_IS_DRAFT";

    /**
     * The four request codes tell onActivityResult which field a picker result belongs to.
     * Nationality and country both open CountryActivity, so the code alone decides which one is
     * set.
     */
    public static final int GENDER_REQUEST_CODE = 1;
    public static final int NATIONALITY_REQUEST_CODE = 2;
    public static final int COUNTRY_REQUEST_CODE = 3;
    public static final int NATURE_OF_ACTIVITY_REQUEST_CODE = 4;

    /**
     * Filled by the object graph in onAttach, which runs before onCreate reads sharedPreferences.
     */
    @Inject SharedPreferences sharedPreferences;
    @Inject LanguagePreferences languagePreferences;

    @InjectView(R.id.edt_first_name) EditText edtFirstName;
    @InjectView(R.id.edt_last_name) EditText edtLastName;
    @InjectView(R.id.btn_gender) Button btnGender;
    @InjectView(R.id.edt_date_of_birth) EditText edtDateOfBirth;
    @InjectView(R.id.btn_nationality) Button btnNationality;
    @InjectView(R.id.edt_phone_number) EditText edtPhoneNumber;
    @InjectView(R.id.edt_address) EditText edtAddress;
    @InjectView(R.id.btn_country) Button btnCountry;
    @InjectView(R.id.btn_nature_of_activity) Button btnNatureOfActivity;

    /**
     * The one object every handler writes to. It is built in onCreate, so when the user returns
     * from step two, onCreateView runs again and refills the form from what Next stored.
     */
    VerifyPersonal verifyPersonal;
    boolean isDraft;

    /**
     * The flag goes in the arguments bundle rather than a field so it is still there when Android
     * rebuilds the fragment.
     */
    public static VerifyStepOneFragment newInstance(boolean isDraft) {
        VerifyStepOneFragment fragment = new VerifyStepOneFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_DRAFT, isDraft);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Injection comes first so the preferences are set before any later lifecycle call uses them.
     */
    @Override public void onAttach(Activity activity) {
        BaseActivity.get(activity).inject(this);
        super.onAttach(activity);
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment made without arguments counts as a fresh verification.
        isDraft = getArguments() != null && getArguments().getBoolean(ARG_IS_DRAFT);

        String draft = sharedPreferences.getString(VERIFY_DATA, "");
        // The stored draft is used only in draft mode and only when it is non-empty. For example,
        // a fresh verification with a leftover draft still starts from an empty object, and Next
        // then removes that draft.
        if (isDraft && !TextUtils.isEmpty(draft)) {
            verifyPersonal = new Gson().fromJson(draft, VerifyPersonal.class);
        } else {
            verifyPersonal = new VerifyPersonal();
        }
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verify_step_one, container, false);
        ButterKnife.inject(this, view);

        // Each update helper leaves the layout's hint untouched when its value is empty or
        // unknown, so an empty object shows the default hints.
        edtFirstName.setText(verifyPersonal.getFirstName());
        edtLastName.setText(verifyPersonal.getLastName());
        edtDateOfBirth.setText(verifyPersonal.getDateOfBirth());
        edtPhoneNumber.setText(verifyPersonal.getPhoneNumber());
        edtAddress.setText(verifyPersonal.getAddress());
        updateGender(verifyPersonal.getGender());
        updateCountry(btnNationality, verifyPersonal.getNationality());
        updateCountry(btnCountry, verifyPersonal.getCountry());
        updateNatureOfActivity(verifyPersonal.getNatureOfActivity());

        return view;
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(R.string.verify_step_one);
    }

    @OnClick(R.id.btn_gender) void onClickedGender() {
        Intent intent = new Intent(getActivity(), ChooseGenderActivity.class);
        // Passing the current gender lets the picker show a check mark next to it.
        intent.putExtra(ChooseGenderActivity.GENDER_KEY, verifyPersonal.getGender());
        startActivityForResult(intent, GENDER_REQUEST_CODE);
    }

    @OnClick(R.id.btn_nationality) void onClickedNationality() {
        // Unlike the other pickers, the country picker gets no current value.
        startActivityForResult(new Intent(getActivity(), CountryActivity.class), NATIONALITY_REQUEST_CODE);
    }

    @OnClick(R.id.btn_country) void onClickedCountry() {
        startActivityForResult(new Intent(getActivity(), CountryActivity.class), COUNTRY_REQUEST_CODE);
    }

    @OnClick(R.id.btn_nature_of_activity) void onClickedNatureOfActivity() {
        Intent intent = new Intent(getActivity(), NatureOfActivityActivity.class);
        intent.putExtra(NatureOfActivityActivity.NATURE_OF_ACTIVITY_KEY, verifyPersonal.getNatureOfActivity());
        startActivityForResult(intent, NATURE_OF_ACTIVITY_REQUEST_CODE);
    }

    @OnClick(R.id.btn_next) void onClickedNext() {
        // The text is stored trimmed before validation, so a field holding only spaces becomes ""
        // and counts as missing.
        verifyPersonal.setFirstName(edtFirstName.getText().toString().trim());
        verifyPersonal.setLastName(edtLastName.getText().toString().trim());
        verifyPersonal.setDateOfBirth(edtDateOfBirth.getText().toString().trim());
        verifyPersonal.setPhoneNumber(edtPhoneNumber.getText().toString().trim());
        verifyPersonal.setAddress(edtAddress.getText().toString().trim());

        int missing = findMissingField();
        if (missing != 0) {
            // The alert names the missing field, for example the last name label when first name
            // is filled but last name is blank.
            BaseActivity.get(getActivity()).showAlertDialog(getString(R.string.verify_field_is_required, getString(missing)));
            return;
        }

        // The draft is saved only in draft mode. Otherwise it is removed, so an older draft cannot
        // refill a later draft form.
        if (isDraft) {
            sharedPreferences.edit().putString(VERIFY_DATA, new Gson().toJson(verifyPersonal)).apply();
        } else {
            sharedPreferences.edit().remove(VERIFY_DATA).apply();
        }

        // Step two gets this same VerifyPersonal. Because the transaction is on the back stack,
        // Back returns here with the object intact.
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_NONE)
                .replace(R.id.container, VerifyStepTwoFragment.newInstance(verifyPersonal))
                .addToBackStack(TAG)
                .commit();
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, such as one left by the home arrow, keeps the earlier value; data is
        // read only on RESULT_OK.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == GENDER_REQUEST_CODE) {
            verifyPersonal.setGender(data.getStringExtra(ChooseGenderActivity.GENDER_KEY));
            updateGender(verifyPersonal.getGender());
        } else if (requestCode == NATIONALITY_REQUEST_CODE) {
            // The stored value is the code CountryActivity returns, and updateCountry turns it
            // into a name for the hint.
            verifyPersonal.setNationality(CountryActivity.getResultCode(data));
            updateCountry(btnNationality, verifyPersonal.getNationality());
        } else if (requestCode == COUNTRY_REQUEST_CODE) {
            verifyPersonal.setCountry(CountryActivity.getResultCode(data));
            updateCountry(btnCountry, verifyPersonal.getCountry());
        } else if (requestCode == NATURE_OF_ACTIVITY_REQUEST_CODE) {
            verifyPersonal.setNatureOfActivity(data.getStringExtra(NatureOfActivityActivity.NATURE_OF_ACTIVITY_KEY));
            updateNatureOfActivity(verifyPersonal.getNatureOfActivity());
        }
    }

    /**
     * Returns the label of the first empty field in form order, or 0 when all are filled.
     */
    private int findMissingField() {
        // The checks run in form order, so the first empty field wins. For example, with both
        // first name and country empty, the alert names the first name.
        if (TextUtils.isEmpty(verifyPersonal.getFirstName())) return R.string.verify_first_name;
        if (TextUtils.isEmpty(verifyPersonal.getLastName())) return R.string.verify_last_name;
        if (TextUtils.isEmpty(verifyPersonal.getGender())) return R.string.verify_gender;
        if (TextUtils.isEmpty(verifyPersonal.getDateOfBirth())) return R.string.verify_date_of_birth;
        if (TextUtils.isEmpty(verifyPersonal.getNationality())) return R.string.verify_nationality;
        if (TextUtils.isEmpty(verifyPersonal.getPhoneNumber())) return R.string.verify_phone_number;
        if (TextUtils.isEmpty(verifyPersonal.getAddress())) return R.string.verify_address;
        if (TextUtils.isEmpty(verifyPersonal.getCountry())) return R.string.verify_country;
        if (TextUtils.isEmpty(verifyPersonal.getNatureOfActivity())) return R.string.verify_nature_of_activity;
        // 0 never names a resource, so the caller can use it to mean every field is filled.
        return 0;
    }

    /**
     * A null or unrecognised value matches neither constant and leaves the hint as it was.
     */
    private void updateGender(String gender) {
        if (ChooseGenderActivity.MALE.equals(gender)) {
            btnGender.setHint(getString(R.string.verify_male));
        } else if (ChooseGenderActivity.FEMALE.equals(gender)) {
            btnGender.setHint(getString(R.string.verify_female));
        }
    }

    /**
     * The country is kept as its ISO code and shown by its name in the app's language, as
     * CountryActivity lists it.
     */
    private void updateCountry(Button button, String code) {
        // An empty or null code leaves the layout's hint in place.
        if (!TextUtils.isEmpty(code)) {
            Locale language = CountryCSVFile.getLocale(languagePreferences.getSelectedLanguageCode());
            // A Locale with an empty language and the code as its country gives that country's
            // display name in the chosen language; for example, "DE" under an English locale shows
            // "Germany".
            button.setHint(new Locale("", code).getDisplayCountry(language));
        }
    }

    /**
     * Each stored value maps to its own label; OTHER uses the shared R.string.other label rather
     * than a verify_ string.
     */
    private void updateNatureOfActivity(String natureOfActivity) {
        if (NatureOfActivityActivity.INVESTMENT.equals(natureOfActivity)) {
            btnNatureOfActivity.setHint(getString(R.string.verify_nature_investment));
        } else if (NatureOfActivityActivity.TRADING.equals(natureOfActivity)) {
            btnNatureOfActivity.setHint(getString(R.string.verify_nature_trading));
        } else if (NatureOfActivityActivity.PAYMENTS.equals(natureOfActivity)) {
            btnNatureOfActivity.setHint(getString(R.string.verify_nature_payments));
        } else if (NatureOfActivityActivity.OTHER.equals(natureOfActivity)) {
            btnNatureOfActivity.setHint(getString(R.string.other));
        }
    }
}
