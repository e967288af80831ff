/*
 * Stand-in for com.haarman.supertooltips.ToolTipRelativeLayout from the supertooltips 2.x library,
 * which Maven Central does not serve. A RelativeLayout laid over the content that shows a tooltip
 * as a coloured text box just below its anchor view; asking again for the same anchor hides it.
 */
package com.haarman.supertooltips;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ToolTipRelativeLayout extends RelativeLayout {

    private View anchor;
    private TextView shown;

    public ToolTipRelativeLayout(Context context) {
        super(context);
    }

    public ToolTipRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolTipRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void showToolTipForViewOrHide(ToolTip toolTip, View view) {
        boolean sameAnchor = shown != null && anchor == view;
        hideToolTip();
        if (!sameAnchor) {
            showToolTipForView(toolTip, view);
        }
    }

    /**
     * Returns a plain TextView with no pointer arrow or animation, unlike the library, which
     * returns a ToolTipView.
     */
    public TextView showToolTipForView(ToolTip toolTip, View view) {
        TextView text = new TextView(getContext());
        if (toolTip.text != null) {
            text.setText(toolTip.text);
        } else if (toolTip.textResId != 0) {
            text.setText(toolTip.textResId);
        }
        text.setBackgroundColor(toolTip.color);
        text.setTextColor(toolTip.textColor);
        if (toolTip.typeface != null) {
            text.setTypeface(toolTip.typeface);
        }
        if (toolTip.shadow) {
            text.setElevation(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
        }
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        text.setPadding(padding, padding, padding, padding);

        int[] anchorPosition = new int[2];
        int[] ownPosition = new int[2];
        view.getLocationOnScreen(anchorPosition);
        getLocationOnScreen(ownPosition);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = Math.max(0, anchorPosition[0] - ownPosition[0]);
        params.topMargin = Math.max(0, anchorPosition[1] - ownPosition[1] + view.getHeight());
        text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideToolTip();
            }
        });
        addView(text, params);
        anchor = view;
        shown = text;
        return text;
    }

    private void hideToolTip() {
        if (shown != null) {
            removeView(shown);
        }
        shown = null;
        anchor = null;
    }
}
