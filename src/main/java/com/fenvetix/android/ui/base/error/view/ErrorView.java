/*
 * An inflated error panel that fades in and out and, when its retry button is tapped, hides itself
 * and then calls the RetryExecutor, if one is set. The click binding is made in onFinishInflate,
 * so the retry button must be among the inflated children.
 */
package com.fenvetix.android.ui.base.error.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvetix.android.R;

public class ErrorView extends LinearLayout {

    public static final int ERROR_ANIMATION_DURATION = 200;

    private RetryExecutor retryExecutor;

    public ErrorView(Context context) {
        super(context);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @OnClick(R.id.retry_button)
    void onRetryButtonClicked() {
        hide();

        if (retryExecutor != null) {
            retryExecutor.retry();
        }
    }

    public void setRetryExecutor(RetryExecutor retryExecutor) {
        this.retryExecutor = retryExecutor;
    }

    public void show() {
        // Visibility is set before the fade starts so the alpha change can be seen. If alpha is
        // already 1, nothing appears to animate.
        setVisibility(VISIBLE);
        animate().alpha(1.0f).setDuration(ERROR_ANIMATION_DURATION).start();
    }

    public void hide() {
        // The view becomes GONE only after the 200 ms fade ends, so it keeps its layout space
        // until then.
        animate().alpha(0.0f).setDuration(ERROR_ANIMATION_DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                setVisibility(GONE);
            }
        }).start();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Binding here ensures that the children from the layout XML already exist.
        ButterKnife.inject(this);
    }

    public interface RetryExecutor {
        void retry();
    }
}
