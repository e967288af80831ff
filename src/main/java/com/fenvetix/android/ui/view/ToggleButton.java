/*
 * Toggle button that applies the custom font from its XML attributes. The two-argument constructor
 * delegates to the three-argument one, while the context-only constructor skips font setup and
 * keeps the default typeface.
 */
package com.fenvetix.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.fenvetix.android.R;

public class ToggleButton extends android.widget.ToggleButton {
    public ToggleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        CustomFontProvider.initFont(this, attrs, R.attr.customFontToggleButtonTextStyle, R.style.Widget_CustomFontButtonStyle);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.customFontToggleButtonTextStyle);
    }

    public ToggleButton(Context context) {
        super(context);
    }

}
