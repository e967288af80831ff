/*
 * Shows a tooltip next to a given view inside the activity's layout with id tooltip_layout, with
 * ToolTipFactory supplying the styling. Both presentText overloads look the layout up again on
 * each call, fail when the activity has none, and then pass the tooltip and its anchor view to
 * showToolTipForViewOrHide.
 */
package com.fenvetix.android.ui.view;

import android.app.Activity;
import android.view.View;

import butterknife.ButterKnife;

import com.fenvetix.android.R;
import com.fenvetix.android.ui.base.BaseActivity;
import com.haarman.supertooltips.ToolTipRelativeLayout;

/**
 * As usual, tooltip should be displayed over all current presented content.
 * This class encapsulate all ToolTipRelativeLayout interaction.
 */
public class TooltipPresenter {

    private final Activity activity;
    private final ToolTipFactory toolTipFactory;

    public TooltipPresenter(BaseActivity activity) {
        this.activity = activity;
        toolTipFactory = new ToolTipFactory(activity);
    }

    public void presentText(int text, View relativeTo) {
        ToolTipRelativeLayout layout = ButterKnife.findById(activity, R.id.tooltip_layout);
        // Thrown when the current content view has no tooltip_layout, for example when presenting
        // before setContentView or from a screen whose layout lacks it.
        if (layout == null) {
            throw new IllegalArgumentException("Tooltip relative layout is not available.");
        }

        layout.showToolTipForViewOrHide(toolTipFactory.withText(text), relativeTo);
    }

    public void presentText(String textMessage, View relativeTo) {
        ToolTipRelativeLayout layout = ButterKnife.findById(activity, R.id.tooltip_layout);
        if (layout == null) {
            throw new IllegalArgumentException("Tooltip relative layout is not available.");
        }

        layout.showToolTipForViewOrHide(toolTipFactory.withTextMessage(textMessage), relativeTo);
    }
}
