/*
 * Signs a user in and routes the outcome. onCreate binds the views, then subscribes to two streams
 * from the authorization service. The status stream sends a logged-in user on to the main screen
 * or shows an error, and the in-progress stream disables the button and shows the spinner while a
 * request runs. The login button only hands the typed values to authenticate, and the result comes
 * back through those subscriptions, not as a return value. onDestroy drops both subscriptions.
 */
package com.fenvetix.android.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.fenvetix.android.R;
import com.fenvetix.android.data.api.MessageException;
import com.fenvetix.android.data.auth.AuthorizationService;
import com.fenvetix.android.data.auth.AuthorizationStatus;
import com.fenvetix.android.ui.MainActivity;
import com.fenvetix.android.ui.base.BaseActivity;
import com.fenvetix.android.ui.view.Button;
import com.fenvetix.android.ui.view.EditText;

import javax.inject.Inject;

import rx.Subscription;
import rx.util.functions.Action1;

/**
 * Sign-in screen: user name, password and one-time password. Once the authorization status turns
 * logged in, it opens the main screen and closes; a failed attempt shows the server's reason.
 */
public class LoginActivity extends BaseActivity {

    @Inject AuthorizationService authorizationService;

    @InjectView(R.id.login_user_name) EditText userNameView;
    @InjectView(R.id.login_password) EditText passwordView;
    @InjectView(R.id.login_otp) EditText otpView;
    @InjectView(R.id.login_button) Button loginButton;
    @InjectView(R.id.login_progress) View progressView;

    private Subscription statusSubscription;
    private Subscription progressSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Views are bound before the subscriptions below because a value delivered during
        // subscribe would already touch loginButton and progressView.
        ButterKnife.inject(this);

        // The status replays its latest value, so a session that ended with an error shows its
        // reason here once.
        statusSubscription = authorizationService.getAuthorizationStatusObservable()
                .subscribe(new Action1<AuthorizationStatus>() {
                    @Override
                    public void call(AuthorizationStatus status) {
                        onAuthorizationStatus(status);
                    }
                });
        progressSubscription = authorizationService.getAuthenticationInProgressObservable()
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean inProgress) {
                        loginButton.setEnabled(!inProgress);
                        progressView.setVisibility(inProgress ? View.VISIBLE : View.GONE);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Releases both subscriptions so the service no longer calls back into this finished
        // activity, for example to start MainActivity from it.
        statusSubscription.unsubscribe();
        progressSubscription.unsubscribe();
        super.onDestroy();
    }

    private void onAuthorizationStatus(AuthorizationStatus status) {
        // A logged-in status is handled first. A status that is neither logged in nor an error
        // does nothing.
        if (status.isLoggedIn()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else if (status.isError()) {
            Throwable reason = status.getReason();
            // A MessageException carries its own string resource to show. Any other throwable,
            // including a null reason, falls back to the generic system error.
            showAlertDialog(getString(reason instanceof MessageException
                    ? ((MessageException) reason).getMessageResourceId()
                    : R.string.system_error));
        }
    }

    @OnClick(R.id.login_button)
    void onLoginClicked() {
        // The app sends and trades, so the key it asks for must be allowed to move funds.
        authorizationService.authenticate(userNameView.getText().toString().trim(),
                passwordView.getText().toString(), otpView.getText().toString().trim(), true);
    }

    @OnClick(R.id.login_markets_button)
    void onMarketsClicked() {
        // The markets screen opens on top of this one without finishing it, so going back returns
        // here.
        startActivity(new Intent(this, MarketsNotLoggedInActivity.class));
    }
}
