/*
 * Binds the login screen to activity_login. It stores three text fields, the login button and a
 * progress view on the activity. Clicks on the login button go to onLoginClicked, and clicks on
 * the markets button go to onMarketsClicked. findRequiredView fails with the given description
 * when an id is absent. The casts require the app's own EditText and Button at the matching ids.
 */
package com.fenvetix.android.ui.login;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvetix.android.R;
import com.fenvetix.android.ui.view.Button;
import com.fenvetix.android.ui.view.EditText;

public class LoginActivity$$ViewInjector {
  /**
   * Binds the form fields and routes the two buttons' clicks; every id must be in activity_login.
   */
  public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_user_name, "field 'userNameView'");
    target.userNameView = (EditText) view;
    view = finder.findRequiredView(source, R.id.login_password, "field 'passwordView'");
    target.passwordView = (EditText) view;
    view = finder.findRequiredView(source, R.id.login_otp, "field 'otpView'");
    target.otpView = (EditText) view;
    // The login button is both a stored field and a click target, which is why its description
    // names both.
    view = finder.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'onLoginClicked'");
    target.loginButton = (Button) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onLoginClicked();
      }
    });
    // progressView is kept as a plain View, so any view type at this id is accepted.
    view = finder.findRequiredView(source, R.id.login_progress, "field 'progressView'");
    target.progressView = view;
    // The markets button is not stored in a field; only its click is routed.
    view = finder.findRequiredView(source, R.id.login_markets_button, "method 'onMarketsClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onMarketsClicked();
      }
    });
  }

  /**
   * reset clears the five fields but leaves the two click listeners on their buttons.
   */
  public static void reset(LoginActivity target) {
    target.userNameView = null;
    target.passwordView = null;
    target.otpView = null;
    target.loginButton = null;
    target.progressView = null;
  }
}
