package com.fenvetix.android.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fenvetix.android.R;
import com.fenvetix.android.ui.base.error.ErrorHandler;
import com.fenvetix.android.ui.base.error.view.ErrorView;
import com.fenvetix.android.ui.base.rx.SingleSubscriptionHandler;

import javax.inject.Inject;

/**
 * Base of the screens' fragments. It injects the fragment from its activity's graph, puts the
 * view from createView under a progress indicator (shown until showContent), and keeps the one
 * subscription from onSubscribe while the view exists.
 */
public abstract class BaseFragment extends Fragment implements SingleSubscriptionHandler.Subscriber {

    @Inject ErrorHandler errorHandler;

    @InjectView(R.id.base_content) View contentView;
    @InjectView(R.id.base_progress) View progressView;

    private final SingleSubscriptionHandler subscriptionHandler = new SingleSubscriptionHandler(this);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        BaseActivity.get(activity).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base, container, false);
        ViewGroup content = (ViewGroup) view.findViewById(R.id.base_content);
        content.addView(createView(inflater, content, savedInstanceState), 0);
        ButterKnife.inject(this, view);
        return view;
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        subscribe(getActivity(), subscriptionHandler);
    }

    @Override
    public void onDestroyView() {
        subscriptionHandler.unsubscribe();
        ButterKnife.reset(this);
        super.onDestroyView();
    }

    protected ErrorHandler getErrorHandler() {
        return errorHandler;
    }

    protected void showContent() {
        contentView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
    }

    protected void showProgress() {
        contentView.setVisibility(View.INVISIBLE);
        progressView.setVisibility(View.VISIBLE);
    }

    /**
     * Drops the running subscription and asks onSubscribe for a new one.
     */
    protected void refresh() {
        subscriptionHandler.resubscribe();
    }

    /**
     * Subscribes, and lets the activity's error panel retry this subscription.
     */
    static void subscribe(Activity activity, SingleSubscriptionHandler handler) {
        ErrorView errorView = (ErrorView) activity.findViewById(R.id.error_view);
        if (errorView != null) {
            errorView.setRetryExecutor(new SingleSubscriptionRetryExecutor(handler));
        }
        handler.subscribe();
    }
}
