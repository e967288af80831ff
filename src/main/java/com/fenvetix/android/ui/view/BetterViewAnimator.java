package com.fenvetix.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewAnimator;

/**
 * ViewAnimator that picks the shown child by its view id rather than by position.
 */
public class BetterViewAnimator extends ViewAnimator {

    public BetterViewAnimator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Throws IllegalArgumentException when no child has this id. When several children share it,
     * the first by position is shown.
     */
    public void setDisplayedChildId(int id) {
        // Showing the child already displayed would restart its animation.
        if (getDisplayedChildId() == id) {
            return;
        }
        for (int i = 0, count = getChildCount(); i < count; i++) {
            if (getChildAt(i).getId() == id) {
                setDisplayedChild(i);
                return;
            }
        }
        throw new IllegalArgumentException("No view with id " + id);
    }

    /**
     * With no children getChildAt returns null, so this throws a NullPointerException.
     */
    public int getDisplayedChildId() {
        return getChildAt(getDisplayedChild()).getId();
    }
}
