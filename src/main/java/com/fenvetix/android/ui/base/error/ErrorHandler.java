/*
 * Rx error action that hands a Throwable to the first processor whose canProcess accepts it,
 * trying them in a fixed order.
 */
package com.fenvetix.android.ui.base.error;

import javax.inject.Inject;

import rx.util.functions.Action1;

import timber.log.Timber;

public class ErrorHandler implements Action1<Throwable> {

	private final ErrorProcessor[] errorProcessors;

	@Inject public ErrorHandler(
			MessageErrorProcessor messageErrorProcessor,
			PermissionDenyErrorProcessor permissionDenyErrorProcessor,
			RetryErrorProcessor retryErrorProcessor) {
		errorProcessors = new ErrorProcessor[] {
				messageErrorProcessor,
				permissionDenyErrorProcessor,
				retryErrorProcessor
		};
	}

	@Override
	public void call(Throwable throwable) {
		// Order matters: RetryErrorProcessor accepts everything, so it sits last; a
		// MessageException, for example, stops at the first processor and never reaches the retry
		// prompt.
		for (ErrorProcessor errorProcessor : errorProcessors) {
			if (errorProcessor.canProcess(throwable)) {
				errorProcessor.process(throwable);
				return;
			}
		}
		// Reached only when no processor accepts the throwable; it is logged and then rethrown
		// wrapped in a RuntimeException.
		Timber.e(throwable, "No handler for exception.");
		throw new RuntimeException(throwable);
	}
}
