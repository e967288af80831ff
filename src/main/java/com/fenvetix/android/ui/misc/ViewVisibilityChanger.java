package com.fenvetix.android.ui.misc;

import android.text.TextUtils;
import android.view.View;

/**
 * Reads as a sentence: createFor(view).applyGone().unless(condition) hides the view unless the
 * condition holds, and shows it otherwise.
 */
public class ViewVisibilityChanger {

    private final View view;
    /**
     * Zero, which is View.VISIBLE, until applyGone is called. Without applyGone, unless never
     * hides the view.
     */
    private int hiddenVisibility;

    private ViewVisibilityChanger(View view) {
        this.view = view;
    }

    public static ViewVisibilityChanger createFor(View view) {
        return new ViewVisibilityChanger(view);
    }

    public ViewVisibilityChanger applyGone() {
        hiddenVisibility = View.GONE;
        return this;
    }

    public void unless(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : hiddenVisibility);
    }

    public void unlessNotEmpty(CharSequence text) {
        // Null and empty text both count as empty and hide the view.
        unless(!TextUtils.isEmpty(text));
    }
}
