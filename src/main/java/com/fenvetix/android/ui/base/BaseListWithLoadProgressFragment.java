package com.fenvetix.android.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fenvetix.android.R;

/**
 * List fragment with its own layout from createView (holding android:id/list), shown under a
 * progress indicator until showContent. The wrapper's android:id/empty shows the empty text
 * unless that layout has its own. T names the data the subclass presents.
 */
public abstract class BaseListWithLoadProgressFragment<T> extends BaseListFragment {

    @InjectView(R.id.base_content) View contentView;
    @InjectView(R.id.base_progress) View progressView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base, container, false);
        ViewGroup content = (ViewGroup) view.findViewById(R.id.base_content);
        content.addView(createView(inflater, content, savedInstanceState), 0);
        ButterKnife.inject(this, view);
        return view;
    }

    public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void onDestroyView() {
        ButterKnife.reset(this);
        super.onDestroyView();
    }

    protected void showContent() {
        contentView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
    }

    protected void showProgress() {
        contentView.setVisibility(View.INVISIBLE);
        progressView.setVisibility(View.VISIBLE);
    }
}
