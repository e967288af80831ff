/*
 * Base screen that sends the user to LoginActivity once the authorization status reports a
 * logged-out user. A SingleSubscriptionHandler wraps the subscription to AuthorizationService's
 * status observable. It subscribes in onCreate and onStart and unsubscribes in onStop and
 * onDestroy, so status changes are acted on only between those calls.
 */
package com.fenvetix.android.ui.base;

import android.content.Intent;
import android.os.Bundle;

import com.fenvetix.android.data.auth.AuthorizationService;
import com.fenvetix.android.data.auth.AuthorizationStatus;
import com.fenvetix.android.ui.base.rx.SingleSubscriptionHandler;
import com.fenvetix.android.ui.login.LoginActivity;

import javax.inject.Inject;

import rx.Subscription;
import rx.util.functions.Action1;

public class LoggedInActivity extends BaseActivity {

	@Inject AuthorizationService authorizationService;

	private SingleSubscriptionHandler loginStatusSubscriptionHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loginStatusSubscriptionHandler = new SingleSubscriptionHandler(new SingleSubscriptionHandler.Subscriber() {
			@Override
			public Subscription onSubscribe() {
				return authorizationService.getAuthorizationStatusObservable()
						.subscribe(new ShowLoginActivityOnLogoutAction());
			}
		});
		loginStatusSubscriptionHandler.subscribe();
	}

	@Override
	protected void onStart() {
		super.onStart();
		loginStatusSubscriptionHandler.subscribe();
	}

	@Override
	protected void onStop() {
		super.onStop();
		loginStatusSubscriptionHandler.unsubscribe();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		loginStatusSubscriptionHandler.unsubscribe();
	}

	private class ShowLoginActivityOnLogoutAction implements Action1<AuthorizationStatus> {

		@Override
		public void call(AuthorizationStatus authorizationStatus) {
			// The isFinishing check keeps a second login screen from opening when a status arrives
			// while this screen is already closing.
			if (!authorizationStatus.isLoggedIn() && !isFinishing()) {
				showLoginActivity();
			}
		}

		public void showLoginActivity() {
			startActivity(new Intent(LoggedInActivity.this, LoginActivity.class));
			// Finishing here keeps this screen from staying behind the login screen.
			finish();
		}
	}
}
