/*
 * Text view that shows a string resource on a background colour chosen by a completion flag, with
 * both colours read from the HeaderListItemView attributes in layout XML.
 */
package com.fenvetix.android.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import com.fenvetix.android.R;

public class HeaderListItemView extends TextView {
    private int completeColor;
    private int pendingColor;

    public HeaderListItemView(Context context) {
        super(context);
    }

    public HeaderListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray array = context.getTheme().obtainStyledAttributes(attrs,
                    R.styleable.HeaderListItemView, 0, 0);
            // Complete falls back to 0, a fully transparent colour.
            completeColor = array.getColor(R.styleable.HeaderListItemView_completeHeaderBackground, 0);
            // Pending falls back to gray when its attribute is absent, and with no attribute set
            // at all (the one-argument constructor or null attrs) both colours stay 0.
            pendingColor = array.getColor(R.styleable.HeaderListItemView_pendingColorBackground,
                    Color.GRAY);
            array.recycle();
        }
    }

    public void setContentAndCompletionBackground(int resId, boolean complete){
        setText(resId);
        setBackgroundColor(complete ? completeColor : pendingColor);
    }
}
