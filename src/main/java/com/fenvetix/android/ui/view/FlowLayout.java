/*
 * Places its visible children in rows, wrapping to the next row once the content width is used up.
 * onMeasure runs the wrap rule to find the size; onLayout runs the same rule again with padding
 * offsets to place each child. Both skip GONE children, and their wrap tests must stay equal or
 * the rows laid out would not match the measured size.
 */
package com.fenvetix.android.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.fenvetix.android.R;

/**
 * Lays its children out left to right and wraps to a new row when the width is used up. The gaps
 * come from android:horizontalSpacing and android:verticalSpacing.
 */
public class FlowLayout extends ViewGroup {

    /**
     * Gaps in pixels, read once in the constructor; 0 when the attribute is absent.
     */
    private final int horizontalSpacing;
    private final int verticalSpacing;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        horizontalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_android_horizontalSpacing, 0);
        verticalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_android_verticalSpacing, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An unbounded width never wraps.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();

        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // The x > 0 test keeps a child wider than the row from starting with an empty row: it
            // takes a row of its own and overflows it.
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + verticalSpacing;
                rowHeight = 0;
            }
            x += w;
            // usedWidth is taken before the gap is added, so a row's trailing gap is not counted.
            // For example, with children of 40 and 30, a gap of 10 and a maxWidth of 100, x
            // becomes 40, then 50, then 80, so usedWidth is 80, not 90.
            usedWidth = Math.max(usedWidth, x);
            x += horizontalSpacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }

        int width = usedWidth + getPaddingLeft() + getPaddingRight();
        // y holds the tops of the completed rows plus their gaps; the last row's height is added
        // here.
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the result within the parent's limit, for example under AT_MOST.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // maxX is the right edge of the content area, so x + w > maxX matches the onMeasure test
        // shifted by the left padding.
        int maxX = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxX) {
                x = getPaddingLeft();
                y += rowHeight + verticalSpacing;
                rowHeight = 0;
            }
            // Children keep the sizes measured in onMeasure; a row shorter than its tallest child
            // leaves the others aligned to the row's top.
            child.layout(x, y, x + w, y + h);
            x += w + horizontalSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
