/*
 * Shows a money total together with a progress bar that marks whether the amount is current or
 * stale. onFinishInflate binds the child views, and both fields stay null until then, so
 * showContent only works once inflation has finished.
 */
package com.fenvetix.android.ui.debitcard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fenvetix.android.R;
import com.fenvetix.android.data.model.money.Money;
import com.fenvetix.android.ui.view.TextView;

public class AccountPickerView extends LinearLayout {

    @InjectView(R.id.card_name)
    TextView totalView;
    @InjectView(R.id.wallet_total_progressBar)
    ProgressBar walletTotalProgressBar;

    int defaultColor;

    public AccountPickerView(Context context) {
        super(context);
    }

    public AccountPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * When fresh is true, the text takes the view's own hint colour and the progress bar is
     * hidden. Otherwise, the text turns to the stale colour and the bar stays visible.
     * defaultColor is only updated on the fresh path.
     */
    public void showContent(Money total, boolean fresh) {
        totalView.setText(total.renderAmount());
        if (fresh) {
            defaultColor = totalView.getCurrentHintTextColor();
            totalView.setTextColor(defaultColor);
            walletTotalProgressBar.setVisibility(GONE);
        } else {
            totalView.setTextColor(getContext().getResources().getColor(R.color.stale));
            walletTotalProgressBar.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
    }
}
