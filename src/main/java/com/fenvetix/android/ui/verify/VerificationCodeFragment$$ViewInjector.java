/*
 * Binds the fragment's view fields and click handlers to views found by id under the source view,
 * and reset clears those fields again. Every lookup is required, so a layout missing any of the
 * seven ids stops inject with an error that names the field or method given in the description
 * string.
 */
package com.fenvetix.android.ui.verify;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import com.fenvetix.android.R;
import com.fenvetix.android.ui.view.BetterViewAnimator;
import com.fenvetix.android.ui.view.EditText;

public class VerificationCodeFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final VerificationCodeFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.txt_rejected_message, "field 'rejectedMessage'");
        target.rejectedMessage = (TextView) view;
        view = finder.findRequiredView(source, R.id.edt_verification_code, "field 'verificationCodeEdt'");
        target.verificationCodeEdt = (EditText) view;
        // One view fills two fields, so the content_view_animator view must be both a
        // BetterViewAnimator and a ViewAnimator, or one of the casts fails.
        view = finder.findRequiredView(source, R.id.content_view_animator, "field 'viewAnimator' and field 'submittedLayout'");
        target.viewAnimator = (BetterViewAnimator) view;
        target.submittedLayout = (ViewAnimator) view;
        view = finder.findRequiredView(source, R.id.layout_rejected, "field 'rejectedLayout'");
        target.rejectedLayout = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.layout_draft, "field 'draftLayout'");
        target.draftLayout = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.btn_submit, "method 'onSubmitButtonClick'");
        // The listener holds target and forwards each click, ignoring which view was clicked.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0) {
                        target.onSubmitButtonClick();
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.btn_edit_information, "method 'onEditInformation'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0) {
                        target.onEditInformation();
                    }
                }
        );
    }

    /**
     * Nulls only the six view fields; the click listeners set in inject stay on their buttons.
     */
    public static void reset(VerificationCodeFragment target) {
        target.rejectedMessage = null;
        target.verificationCodeEdt = null;
        target.viewAnimator = null;
        target.submittedLayout = null;
        target.rejectedLayout = null;
        target.draftLayout = null;
    }
}
