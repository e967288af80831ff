/*
 * Base list adapter. getView creates a row through newView only when no recycled view is passed
 * in, then always binds the item at that position through bindView.
 */
package com.fenvetix.android.ui.misc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Adapter that splits getView into creating a row (newView) and filling it (bindView), so rows
 * are recycled without each subclass repeating the convertView check.
 */
public abstract class BindableAdapter<T> extends BaseAdapter {
    private final Context context;
    /**
     * Shared with subclasses and passed to newView.
     */
    protected final LayoutInflater inflater;

    public BindableAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public Context getContext() {
        return context;
    }

    @Override
    public abstract T getItem(int position);

    @Override
    public View getView(int position, View view, ViewGroup container) {
        if (view == null) {
            view = newView(inflater, position, container);
            // Fails at once with a clear message rather than binding into a null view.
            if (view == null) {
                throw new IllegalStateException("newView result must not be null.");
            }
        }
        // Runs for both new and recycled rows, so bindView must overwrite every field the previous
        // item set.
        bindView(getItem(position), position, view);
        return view;
    }

    public abstract View newView(LayoutInflater inflater, int position, ViewGroup container);

    public abstract void bindView(T item, int position, View view);
}
