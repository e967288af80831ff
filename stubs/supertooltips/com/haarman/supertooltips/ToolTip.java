/*
 * Stand-in for com.haarman.supertooltips.ToolTip from the supertooltips 2.x library, which Maven
 * Central does not serve (3.0.0 has another package and API). Holds what a tooltip shows: its text
 * (a resource id or a literal), colours, shadow and typeface.
 */
package com.haarman.supertooltips;

import android.graphics.Typeface;

public class ToolTip {

    int textResId;
    CharSequence text;
    int color;
    int textColor;
    boolean shadow;
    Typeface typeface;

    public ToolTip withText(int resId) {
        this.textResId = resId;
        this.text = null;
        return this;
    }

    public ToolTip withText(CharSequence text) {
        this.text = text;
        this.textResId = 0;
        return this;
    }

    public ToolTip withColor(int color) {
        this.color = color;
        return this;
    }

    public ToolTip withTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public ToolTip withShadow(boolean shadow) {
        this.shadow = shadow;
        return this;
    }

    public ToolTip withTypeface(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }
}
