/*
 * Retry hook for ErrorView that restarts a SingleSubscriptionHandler's work: it drops the current
 * subscription and then subscribes again, so the source runs afresh.
 */
package com.fenvetix.android.ui.base;

import com.fenvetix.android.ui.base.error.view.ErrorView;
import com.fenvetix.android.ui.base.rx.SingleSubscriptionHandler;

public class SingleSubscriptionRetryExecutor implements ErrorView.RetryExecutor {

	private final SingleSubscriptionHandler handler;

	public SingleSubscriptionRetryExecutor(SingleSubscriptionHandler handler) {
		this.handler = handler;
	}

	@Override
	public void retry() {
		handler.unsubscribe();
		handler.subscribe();
	}
}
