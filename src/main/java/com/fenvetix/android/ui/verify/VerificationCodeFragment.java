/*
 * Shows one of three verification screens, chosen by the state number passed through newInstance,
 * and submits a typed verification code to RemoteVerifyService. onCreate reads the state, initView
 * uses it in onCreateView to pick the visible layout, and onActivityCreated uses it to set the
 * title. A submit from the button or the keyboard send action shows the progress view, runs the
 * request on the io scheduler and handles the answer on the main thread. An OK result goes to the
 * home screen, any other result code marks the code wrong, and an error shows a system error
 * alert. The edit action swaps in VerifyStepOneFragment instead.
 */
package com.fenvetix.android.ui.verify;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.fenvetix.android.R;
import com.fenvetix.android.data.api.server.model.verify.VerificationCodeRequest;
import com.fenvetix.android.data.api.server.model.verify.VerificationCodeResponse;
import com.fenvetix.android.data.api.server.verify.RemoteVerifyService;
import com.fenvetix.android.ui.MainActivity;
import com.fenvetix.android.ui.base.BaseActivity;
import com.fenvetix.android.ui.homescreen.HomescreenFragment;
import com.fenvetix.android.ui.view.BetterViewAnimator;
import com.fenvetix.android.ui.view.EditText;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.util.functions.Action1;

import timber.log.Timber;

public class VerificationCodeFragment extends Fragment {
    public static final String ARG_STATE_TYPE = "ARG_STATE_TYPE";
    /**
     * These are the values for mStateType. initView and onActivityCreated switch on them, and any
     * other value leaves every layout hidden and keeps the pending title.
     */
    public final static int STATE_SUBMIT_CODE = 0;
    public final static int STATE_REJECT = 1;
    public final static int STATE_DRAFT = 2;
    @Inject
    RemoteVerifyService remoteVerifyService;

    @InjectView(R.id.txt_rejected_message)
    TextView rejectedMessage;

    @InjectView(R.id.edt_verification_code)
    EditText verificationCodeEdt;

    @InjectView(R.id.content_view_animator)
    BetterViewAnimator viewAnimator;

    /**
     * Bound to the same view as viewAnimator, so hiding submittedLayout hides the whole animator,
     * progress view included.
     */
    @InjectView(R.id.content_view_animator)
    ViewAnimator submittedLayout;

    @InjectView(R.id.layout_rejected)
    LinearLayout rejectedLayout;

    @InjectView(R.id.layout_draft)
    LinearLayout draftLayout;

    /**
     * onCreate sets this from the arguments, so the default here is replaced before initView reads
     * it.
     */
    protected int mStateType = STATE_SUBMIT_CODE;
    public static final String TAG = VerificationCodeFragment.class.getSimpleName();

    /**
     * Kept so onDestroyView can end the latest submission; each new submit overwrites it.
     */
    private Subscription submitSubscription;


    /**
     * Arguments survive the fragment being recreated, unlike a constructor value, so the state
     * goes in a Bundle.
     */
    public static VerificationCodeFragment newInstance(int state) {
        final VerificationCodeFragment fragment = new VerificationCodeFragment();
        final Bundle b = new Bundle();
        b.putInt(ARG_STATE_TYPE, state);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getInt returns 0 when the key is absent, which is STATE_SUBMIT_CODE.
        mStateType = getArguments().getInt(ARG_STATE_TYPE);
    }

    @Override
    public void onAttach(Activity activity) {
        // Injection runs before onCreateView, so remoteVerifyService is set before any submit can
        // reach it.
        BaseActivity.get(activity).inject(this);
        super.onAttach(activity);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verification_code, container, false);
        // This must follow inflate and come before the listener setup and initView, which both use
        // the bound fields.
        ButterKnife.inject(this, view);
        verificationCodeEdt.setImeActionLabel(getString(R.string.btn_submit), EditorInfo.IME_ACTION_SEND);
        verificationCodeEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    submitVerificationCode();
                }
                // Returning true for every action, not only send, consumes all editor actions from
                // this field.
                return true;
            }
        });
        initView();
        return view;
    }

    private void initView() {
        // All three start hidden, so for STATE_REJECT or STATE_DRAFT the animator stays gone and
        // only one layout shows.
        submittedLayout.setVisibility(View.GONE);
        rejectedLayout.setVisibility(View.GONE);
        draftLayout.setVisibility(View.GONE);
        switch (mStateType) {
            // STATE_SUBMIT_CODE
            case STATE_SUBMIT_CODE:
                submittedLayout.setVisibility(View.VISIBLE);
                // Selects the contentWrapper child so the input is shown rather than the progress
                // view.
                showContent();
                break;

            //STATE_REJECT
            case STATE_REJECT:
                rejectedLayout.setVisibility(View.VISIBLE);
                String message = getString(R.string.rejected_verify_message);
                rejectedMessage.setText(message);
                break;

            //STATE DRAFT
            case STATE_DRAFT: {
                draftLayout.setVisibility(View.VISIBLE);


                break;
            }
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The pending title is the default and is kept for STATE_SUBMIT_CODE and any unlisted
        // state.
        String pageTitle = getString(R.string.title_pending_verification);
        switch (mStateType) {
            case STATE_REJECT:
                pageTitle = getString(R.string.rejected_verify_title);
                break;
            case STATE_DRAFT: {
                pageTitle = getString(R.string.edit_your_information);
                break;
            }
        }

        getActivity().setTitle(pageTitle);

    }

    /**
     * An answer that comes after the screen is gone has nowhere to show, so the submission's
     * callbacks end with the view.
     */
    @Override
    public void onDestroyView() {
        if (submitSubscription != null) {
            submitSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @OnClick(R.id.btn_submit)
    void onSubmitButtonClick() {
        submitVerificationCode();
    }

    @OnClick(R.id.btn_edit_information)
    void onEditInformation() {
        // Replaces whatever fills R.id.container, this fragment included, without adding to the
        // back stack, so Back does not return here.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
        transaction.replace(R.id.container,
                VerifyStepOneFragment.newInstance(true),
                "ShowVerificationScreen")
                .commit();
    }

    private void submitVerificationCode() {

        // The text is sent as typed, with no trimming, so a code of only spaces counts as
        // non-empty.
        String verifyCode = verificationCodeEdt.getText().toString();
        if (!verifyCode.isEmpty()) {
            // Progress is shown before the call starts. Both failure paths call showContent to
            // restore the input, while the OK path leaves the screen instead.
            showProgress();
            VerificationCodeRequest verifyRequest = new VerificationCodeRequest(verifyCode);
            submitSubscription = remoteVerifyService.submitVerificationCode(verifyRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<VerificationCodeResponse>() {
                        @Override
                        public void call(VerificationCodeResponse verifyResponse) {

                            String callResultCode = verifyResponse.getResultCode();
                            Timber.d(callResultCode);
                            // Only the exact string OK counts as success; any other code, whatever
                            // its case, is treated as a wrong verification code.
                            if (callResultCode.equals("OK")) {
                                ((MainActivity) getActivity()).hideVerificationMenu();
                                returnHomeScreen();
                            } else {
                                showErrorsDialog();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // The code did not reach the server, so it is not called wrong.
                            Timber.e(throwable, "The verification code could not be submitted.");
                            showContent();
                            BaseActivity.get(getActivity()).showAlertDialog(getString(R.string.system_error));
                        }
                    });
        } else {
            verificationCodeEdt.setError(getString(R.string.verification_code_is_required));
        }


    }

    /**
     * Restores the content view first, then marks the field with an error and also shows the same
     * text in a dialog.
     */
    void showErrorsDialog() {
        showContent();
        verificationCodeEdt.setError(getString(R.string.your_verification_code_incorrect));
        BaseActivity.get(getActivity()).showAlertDialog(getString(R.string.your_verification_code_incorrect));
    }

    void returnHomeScreen() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // Reuses an existing home screen fragment found by tag, or else creates one; the replace
        // keeps the same tag so a later lookup finds it.
        Fragment fragment = fm.findFragmentByTag("HOMESCREEN_FRAGMENT");
        if (fragment == null) {
            fragment = new HomescreenFragment();
        }
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
        // The commit adds no back stack entry, so this screen cannot be returned to with Back.
        transaction.replace(R.id.container, fragment, "HOMESCREEN_FRAGMENT").commit();
        hideKeyboard();
    }

    public void hideKeyboard() {
        // Only hide the keyboard when a view has focus
        try {
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showProgress() {
        // Switches to the progress child; outside STATE_SUBMIT_CODE the animator is hidden, so the
        // switch shows nothing there.
        viewAnimator.setDisplayedChildId(R.id.progress_view);
    }

    public void showContent() {
        viewAnimator.setDisplayedChildId(R.id.contentWrapper);
    }
}
