/*
 * Builds tooltips in the app's branding: a primary branding colour background, window background
 * colour text, a shadow and the gothic.ttf asset font, fetched through the shared typeface cache.
 * One method takes a string resource id and the other a literal string, and the styling is
 * otherwise the same.
 */
package com.fenvetix.android.ui.view;

import android.content.Context;

import com.fenvetix.android.R;
import com.haarman.supertooltips.ToolTip;

public class ToolTipFactory {
    private final Context context;

    public ToolTipFactory(Context context) {
        this.context = context;
    }

    public ToolTip withText(int label) {
        // Both colours are resolved again from the context's resources on every call.
        final int background = context.getResources().getColor(R.color.primaryBrandingColor);
        final int textColor = context.getResources().getColor(R.color.window_background);

        return new ToolTip().withText(label)
                .withShadow(true)
                .withColor(background)
                .withTextColor(textColor)
                .withTypeface(new CustomFontProvider(context).getFont("gothic.ttf"));
    }

    public ToolTip withTextMessage(String label) {
        final int background = context.getResources().getColor(R.color.primaryBrandingColor);
        final int textColor = context.getResources().getColor(R.color.window_background);

        return new ToolTip().withText(label)
                .withShadow(true)
                .withColor(background)
                .withTextColor(textColor)
                .withTypeface(new CustomFontProvider(context).getFont("gothic.ttf"));
    }
}
