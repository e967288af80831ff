/*
 * Catch-all error processor: it accepts every throwable, logs it, and asks a RetryPromptPresenter
 * to offer a retry.
 */
package com.fenvetix.android.ui.base.error;

import com.fenvetix.android.data.api.firebase.FirebaseDataLoadException;
import com.firebase.client.FirebaseError;

import javax.inject.Inject;

import timber.log.Timber;

public class RetryErrorProcessor implements ErrorProcessor {

	private final RetryPromptPresenter retryPromptPresenter;

	@Inject public RetryErrorProcessor(RetryPromptPresenter retryPromptPresenter) {
		this.retryPromptPresenter = retryPromptPresenter;
	}

	@Override
	public boolean canProcess(Throwable throwable) {
		// Always true, so this processor must stay last in ErrorHandler, or it would take errors
		// meant for the others.
		return true;
	}

	@Override
	public void process(Throwable throwable) {
		if (throwable instanceof FirebaseDataLoadException) {
			FirebaseError firebaseError = ((FirebaseDataLoadException) throwable).getFirebaseError();
			// Firebase errors are logged by code and message without a stack trace; other
			// throwables are logged with theirs.
			Timber.e("Firebase error: (%d) %s", firebaseError.getCode(), firebaseError.getMessage());
		} else {
			Timber.e(throwable, "Error handled.");
		}
		retryPromptPresenter.displayRetryPrompt(throwable);
	}

	public interface RetryPromptPresenter {

		void displayRetryPrompt(Throwable throwable);
	}
}
