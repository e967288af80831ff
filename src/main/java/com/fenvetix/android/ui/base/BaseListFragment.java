package com.fenvetix.android.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.TextView;

import com.fenvetix.android.ui.base.error.ErrorHandler;
import com.fenvetix.android.ui.base.rx.SingleSubscriptionHandler;

import javax.inject.Inject;

import rx.Subscription;

/**
 * List counterpart of BaseFragment. The subscription starts in onActivityCreated, so subclasses
 * can add list headers before calling super there.
 */
public abstract class BaseListFragment extends ListFragment implements SingleSubscriptionHandler.Subscriber {

    @Inject ErrorHandler errorHandler;

    private final SingleSubscriptionHandler subscriptionHandler = new SingleSubscriptionHandler(this);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        BaseActivity.get(activity).inject(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        BaseFragment.subscribe(getActivity(), subscriptionHandler);
    }

    @Override
    public void onDestroyView() {
        subscriptionHandler.unsubscribe();
        super.onDestroyView();
    }

    /**
     * Lists that show fixed rows load nothing; those that load data override this.
     */
    @Override
    public Subscription onSubscribe() {
        return null;
    }

    /**
     * ListFragment sets the empty text only on its default layout; a list with its own layout
     * shows it in its android:id/empty text view.
     */
    @Override
    public void setEmptyText(CharSequence text) {
        View emptyView = getListView().getEmptyView();
        if (emptyView instanceof TextView) {
            ((TextView) emptyView).setText(text);
        } else {
            super.setEmptyText(text);
        }
    }

    protected ErrorHandler getErrorHandler() {
        return errorHandler;
    }

    /**
     * Drops the running subscription and asks onSubscribe for a new one.
     */
    protected void refresh() {
        subscriptionHandler.resubscribe();
    }
}
