/*
 * Collects registration input across screens. Country and terms arrive from the two sub-screens
 * through onActivityResult, while the e-mail is typed. onClickedCreateAccount checks e-mail,
 * country and terms in that order and stops at the first one missing. It then sends a
 * RegisterRequest with the device's time zone id and the app's language code. An "OK" result moves
 * on to ConfirmRegistrationActivity with the e-mail and closes this screen. Other results are
 * mapped to a message by errorMessage, and a thrown error shows a generic one.
 */
package com.fenvetix.android.ui.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.fenvetix.android.R;
import com.fenvetix.android.data.api.server.model.register.RegisterRequest;
import com.fenvetix.android.data.api.server.model.register.RegisterResponse;
import com.fenvetix.android.data.api.server.register.RemoteRegisterService;
import com.fenvetix.android.data.country.CountryCSVFile;
import com.fenvetix.android.ui.base.BaseActivity;
import com.fenvetix.android.ui.settings.LanguagePreferences;
import com.fenvetix.android.ui.view.Button;
import com.fenvetix.android.ui.view.EditText;

import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

import rx.util.functions.Action1;

/**
 * Registers a new account: the e-mail as user name, the country picked in CountryActivity and the
 * terms accepted in TermsAndConditionsActivity go to the server with the device's time zone and the
 * app's language. On success the server mails a code, which ConfirmRegistrationActivity takes.
 */
public class CreateAccountActivity extends BaseActivity {
    /**
     * Distinct request codes let onActivityResult tell the two sub-screens apart.
     */
    private static final int COUNTRY_REQUEST_CODE = 1;
    private static final int TERMS_REQUEST_CODE = 2;

    @Inject RemoteRegisterService remoteRegisterService;
    @Inject LanguagePreferences languagePreferences;

    @InjectView(R.id.edt_email) EditText edtEmail;
    @InjectView(R.id.btn_country) Button btnCountry;
    /**
     * Ticked by the user directly or by onActivityResult when the terms screen returns RESULT_OK.
     */
    @InjectView(R.id.chk_accept_terms) CheckBox chkAcceptTerms;

    /**
     * ISO code of the picked country; null until one is picked.
     */
    String country;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_account);
        ButterKnife.inject(this);

        getActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.register_title_create_account);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btn_country)
    void onClickedCountry() {
        startActivityForResult(new Intent(this, CountryActivity.class), COUNTRY_REQUEST_CODE);
    }

    @OnClick(R.id.btn_terms)
    void onClickedTerms() {
        startActivityForResult(new Intent(this, TermsAndConditionsActivity.class), TERMS_REQUEST_CODE);
    }

    @OnClick(R.id.btn_create_account)
    void onClickedCreateAccount() {
        final String email = edtEmail.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            // Only the first failing check is shown. For example, an empty e-mail with no country
            // reports just the e-mail.
            showAlertDialog(getString(R.string.register_email_is_required));
        } else if (country == null) {
            showAlertDialog(getString(R.string.register_country_is_required));
        } else if (!chkAcceptTerms.isChecked()) {
            showAlertDialog(getString(R.string.register_terms_must_be_accepted));
        } else {
            showProgressDialog();
            // The time zone is the device's default id, and the language is the app's chosen one,
            // not the device locale.
            RegisterRequest request = new RegisterRequest(email, TimeZone.getDefault().getID(), country,
                    true, languagePreferences.getSelectedLanguageCode());
            remoteRegisterService.register(request, new Action1<RegisterResponse>() {
                @Override
                public void call(RegisterResponse response) {
                    hideProgressDialog();
                    // The constant is compared first, so a null result code counts as failure.
                    if ("OK".equals(response.getResultCode())) {
                        Toast.makeText(CreateAccountActivity.this,
                                getString(R.string.register_success_message, email), Toast.LENGTH_LONG).show();
                        // Confirmation starts before this form finishes, so going back from it
                        // does not return to the form.
                        ConfirmRegistrationActivity.start(CreateAccountActivity.this, email);
                        finish();
                    } else {
                        showAlertDialog(getString(errorMessage(response.getErrorCode())));
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    hideProgressDialog();
                    // Thrown errors always get the generic message, never the already-registered
                    // one.
                    showAlertDialog(getString(R.string.register_error));
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled sub-screen leaves the country and the checkbox as they were.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == COUNTRY_REQUEST_CODE) {
            // country is an ISO code. A Locale with an empty language and that region gives the
            // country's name in the app's language; for example, code DE shown in a German locale
            // reads Deutschland.
            country = CountryActivity.getResultCode(data);
            Locale language = CountryCSVFile.getLocale(languagePreferences.getSelectedLanguageCode());
            // The country name is shown as the button's hint, not its text.
            btnCountry.setHint(new Locale("", country).getDisplayCountry(language));
        } else if (requestCode == TERMS_REQUEST_CODE) {
            // Returning OK from the terms screen counts as acceptance and ticks the box.
            chkAcceptTerms.setChecked(true);
        }
    }

    /**
     * The server names the reason in errorCode; an address already registered has its own message.
     */
    private static int errorMessage(String errorCode) {
        // Matches a substring of the server's error code. A null code falls through to the generic
        // message.
        if (errorCode != null && errorCode.contains("UserAlreadyExistsException")) {
            return R.string.register_error_already_registered;
        }
        return R.string.register_error;
    }
}
