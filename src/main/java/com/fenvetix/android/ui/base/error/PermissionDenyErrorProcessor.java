/*
 * Handles Firebase load failures whose error code is permission denied: it tells the user they
 * were logged out and logs them out through AuthorizationService. Any other throwable, including a
 * FirebaseDataLoadException with a different code, is left for a later processor.
 */
package com.fenvetix.android.ui.base.error;

import android.app.Activity;
import android.widget.Toast;

import com.fenvetix.android.R;
import com.fenvetix.android.data.api.firebase.FirebaseDataLoadException;
import com.fenvetix.android.data.auth.AuthorizationService;
import com.firebase.client.FirebaseError;

import javax.inject.Inject;

public class PermissionDenyErrorProcessor implements ErrorProcessor {

	/**
	 * Takes the Firebase client's permission-denied code, so canProcess matches exactly that one
	 * code.
	 */
	public static final int PERMISSION_DENY_ERROR_CODE = FirebaseError.PERMISSION_DENIED;

	private final AuthorizationService authorizationService;
	private final Activity activity;

	@Inject public PermissionDenyErrorProcessor(AuthorizationService authorizationService,
			Activity activity) {
		this.authorizationService = authorizationService;
		this.activity = activity;
	}

	@Override
	public boolean canProcess(Throwable throwable) {
		// The && short-circuits, so the cast runs only after the instanceof check has passed.
		return isFirebaseError(throwable) && hasPermissionDenyErrorCode((FirebaseDataLoadException)throwable);
	}

	private boolean isFirebaseError(Throwable throwable) {
		return throwable instanceof FirebaseDataLoadException;
	}

	private boolean hasPermissionDenyErrorCode(FirebaseDataLoadException throwable) {
		return throwable.getFirebaseError().getCode() == PERMISSION_DENY_ERROR_CODE;
	}

	@Override
	public void process(Throwable throwable) {
		Toast.makeText(activity, R.string.error_logged_out, Toast.LENGTH_SHORT).show();
		authorizationService.logout();
	}
}
