/*
 * The screen opens through start with a user name, which prefills the e-mail field. Confirm checks
 * only that a code was typed, then sends the code and both passwords to the verification service.
 * Resend checks only the e-mail, then asks the service to mail the code again. Both show the
 * progress dialog first and hide it in either callback. A result code of "OK" counts as success,
 * and any other code or thrown error shows the same failure message. A successful confirm closes
 * the screen; a successful resend keeps it open.
 */
package com.fenvetix.android.ui.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.fenvetix.android.R;
import com.fenvetix.android.data.api.server.model.register.ResendVerificationEmailRequest;
import com.fenvetix.android.data.api.server.model.register.VerifyRegistrationRequest;
import com.fenvetix.android.data.api.server.model.register.VerifyRegistrationResponse;
import com.fenvetix.android.data.api.server.register.RemoteVerifyRegistrationService;
import com.fenvetix.android.ui.base.BaseActivity;
import com.fenvetix.android.ui.view.EditText;

import javax.inject.Inject;

import rx.util.functions.Action1;

/**
 * Completes a registration: the code from the server's e-mail and the new password, twice. The
 * e-mail field is only needed to have that mail sent again.
 */
public class ConfirmRegistrationActivity extends BaseActivity {
    /**
     * Extra key for the user name passed by start.
     */
    private static final String ARG_USERNAME = "ARG_USERNAME";

    @Inject RemoteVerifyRegistrationService remoteVerifyRegistrationService;

    @InjectView(R.id.edt_email) EditText edtEmail;
    @InjectView(R.id.edt_verification_code) EditText edtVerificationCode;
    @InjectView(R.id.edt_password) EditText edtPassword;
    @InjectView(R.id.edt_password2) EditText edtPassword2;

    /**
     * CreateAccountActivity passes the registered e-mail here as the user name.
     */
    public static void start(Context context, String username) {
        context.startActivity(new Intent(context, ConfirmRegistrationActivity.class).putExtra(ARG_USERNAME, username));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_registration);
        ButterKnife.inject(this);

        // Prefills the resend address with the user name passed to start.
        edtEmail.setText(getIntent().getStringExtra(ARG_USERNAME));

        // The up arrow shown here is handled in onOptionsItemSelected.
        getActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.register_title_confirm);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up simply closes this screen rather than opening a parent screen.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btn_confirm)
    void onClickedConfirm() {
        // Trimmed, so a code of only spaces counts as empty and is refused before any request is
        // sent.
        String code = edtVerificationCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            edtVerificationCode.setError(getString(R.string.verification_code_is_required));
            return;
        }
        // Shown before the request; both callbacks below hide it again.
        showProgressDialog();
        // Whether both passwords match and are strong enough is the server's to judge.
        remoteVerifyRegistrationService.verifyRegistration(
                new VerifyRegistrationRequest(code, edtPassword.getText().toString(), edtPassword2.getText().toString()),
                new Action1<VerifyRegistrationResponse>() {
                    @Override
                    public void call(VerifyRegistrationResponse response) {
                        hideProgressDialog();
                        // The constant is compared first, so a null result code counts as failure
                        // instead of throwing.
                        if ("OK".equals(response.getResultCode())) {
                            Toast.makeText(ConfirmRegistrationActivity.this, R.string.register_confirmed, Toast.LENGTH_LONG).show();
                            // Closing returns to whatever screen lies underneath.
                            finish();
                        } else {
                            showAlertDialog(getString(R.string.register_confirm_failed));
                        }
                    }
                }, new FailAction());
    }

    @OnClick(R.id.btn_resend)
    void onClickedResend() {
        // Read from the field, so the user can edit the prefilled address before resending.
        String email = edtEmail.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            edtEmail.setError(getString(R.string.register_email_is_required));
            return;
        }
        showProgressDialog();
        remoteVerifyRegistrationService.resendVerification(new ResendVerificationEmailRequest(email),
                new Action1<VerifyRegistrationResponse>() {
                    @Override
                    public void call(VerifyRegistrationResponse response) {
                        hideProgressDialog();
                        if ("OK".equals(response.getResultCode())) {
                            // Unlike confirm, the screen stays open so the newly mailed code can
                            // be entered.
                            Toast.makeText(ConfirmRegistrationActivity.this, R.string.register_email_sent, Toast.LENGTH_LONG).show();
                        } else {
                            showAlertDialog(getString(R.string.register_confirm_failed));
                        }
                    }
                }, new FailAction());
    }

    /**
     * Used by both requests, so any thrown error ends with the same message as a non-OK result,
     * with no detail shown.
     */
    private class FailAction implements Action1<Throwable> {
        @Override
        public void call(Throwable throwable) {
            hideProgressDialog();
            showAlertDialog(getString(R.string.register_confirm_failed));
        }
    }
}
