/*
 * Shows the activity's ErrorView when a retry prompt is requested. The throwable is ignored, and
 * nothing happens if the activity has no view with R.id.error_view.
 */
package com.fenvetix.android.ui.base.error.view;

import butterknife.ButterKnife;

import com.fenvetix.android.R;
import com.fenvetix.android.ui.base.BaseActivity;
import com.fenvetix.android.ui.base.error.RetryErrorProcessor;

public class InActivityErrorPresenter implements RetryErrorProcessor.RetryPromptPresenter {

    private BaseActivity baseActivity;

    public InActivityErrorPresenter(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    @Override
    public void displayRetryPrompt(Throwable throwable) {
        final ErrorView errorView = ButterKnife.findById(baseActivity, R.id.error_view);
        if (errorView != null) {
            // Posting puts show on the view's message queue, so it runs on the UI thread no matter
            // which thread called displayRetryPrompt.
            errorView.post(new Runnable() {
                @Override
                public void run() {
                    errorView.show();
                }
            });
        }
    }

}
