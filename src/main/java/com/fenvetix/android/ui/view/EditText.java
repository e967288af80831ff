package com.fenvetix.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.fenvetix.android.R;

/**
 * Platform edit text that takes its font from the customFont style attribute, like ToggleButton.
 */
public class EditText extends android.widget.EditText {
    /**
     * Font setup runs after the platform constructor has applied the text attributes and style.
     */
    public EditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        CustomFontProvider.initFont(this, attrs, R.attr.customFontEditTextStyle, R.style.Widget_CustomFontEditTextStyle);
    }

    public EditText(Context context, AttributeSet attrs) {
        // Layout inflation calls this constructor, so the theme attribute customFontEditTextStyle
        // supplies the default style.
        this(context, attrs, R.attr.customFontEditTextStyle);
    }

    /**
     * Skips font setup, so views built in code keep the default typeface.
     */
    public EditText(Context context) {
        super(context);
    }
}
