package com.fenvetix.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.fenvetix.android.R;

/**
 * Platform button that takes its font from the customFont style attribute, like ToggleButton.
 */
public class Button extends android.widget.Button {
    /**
     * Font setup runs after the platform constructor has applied the text attributes and style.
     */
    public Button(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        CustomFontProvider.initFont(this, attrs, R.attr.customFontButtonTextStyle, R.style.Widget_CustomFontButtonStyle);
    }

    public Button(Context context, AttributeSet attrs) {
        // Layout inflation calls this constructor, so the theme attribute
        // customFontButtonTextStyle supplies the default style.
        this(context, attrs, R.attr.customFontButtonTextStyle);
    }

    /**
     * Skips font setup, so views built in code keep the default typeface.
     */
    public Button(Context context) {
        super(context);
    }
}
