/*
 * Immutable pair of strings for a two-line list row, plus an optional action; call() runs the
 * action and does nothing when it is null.
 */
package com.fenvetix.android.ui.view.adapters;

public final class DoubleText {
    public final String text1;
    public final String text2;
    public final Runnable onClickAction;

    public DoubleText(String text1, String text2, Runnable onClickAction) {
        this.text1 = text1;
        this.text2 = text2;
        this.onClickAction = onClickAction;
    }

    public void call() {
        if (onClickAction != null)
            onClickAction.run();
    }
}
