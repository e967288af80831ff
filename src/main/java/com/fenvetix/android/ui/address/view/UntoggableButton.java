/*
 * A toggle button that a click can turn on but not back off. performClick passes clicks to
 * ToggleButton only while the button is unchecked. The three constructors just hand their
 * arguments to ToggleButton.
 */
package com.fenvetix.android.ui.address.view;

import android.content.Context;
import android.util.AttributeSet;

import com.fenvetix.android.ui.view.ToggleButton;

public class UntoggableButton extends ToggleButton {

    public UntoggableButton(Context context) {
        super(context);
    }

    public UntoggableButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public UntoggableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Once checked, clicks are swallowed so the button cannot be toggled off.
    @Override
    public boolean performClick() {
        if (isChecked()) {
            // Returning true reports the click as handled even though nothing changes.
            return true;
        } else {
            return super.performClick();
        }
    }
}
