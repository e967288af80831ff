package com.fenvetix.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.fenvetix.android.R;

/**
 * Platform text view that takes its font from the customFont style attribute, like ToggleButton.
 */
public class TextView extends android.widget.TextView {
    /**
     * Font setup runs after the platform constructor has applied the text attributes and style.
     */
    public TextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        CustomFontProvider.initFont(this, attrs, R.attr.customFontTextViewStyle, R.style.Widget_CustomFontTextViewStyle);
    }

    public TextView(Context context, AttributeSet attrs) {
        // Layout inflation calls this constructor, so the theme attribute customFontTextViewStyle
        // supplies the default style.
        this(context, attrs, R.attr.customFontTextViewStyle);
    }

    /**
     * Skips font setup, so views built in code keep the default typeface.
     */
    public TextView(Context context) {
        super(context);
    }
}
