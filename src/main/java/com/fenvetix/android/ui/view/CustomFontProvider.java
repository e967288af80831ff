/*
 * Loads typefaces from the app's asset files and applies a font named by the CustomFontView
 * styleable attribute to text views. Typefaces are kept in one static map keyed by asset path, so
 * every provider instance shares them and each path is read from assets only once. initFont builds
 * a provider from the view's own context and runs the attribute lookup, while getFont can also be
 * called directly with an asset path.
 */
package com.fenvetix.android.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.fenvetix.android.R;

import java.util.HashMap;

public class CustomFontProvider {
    /**
     * Static, so cached typefaces outlive any single provider or context, and entries are never
     * removed.
     */
    private static final HashMap<String, Typeface> typefaceCache = new HashMap<>();
    private final Context context;

    public static void initFont(android.widget.TextView textView, AttributeSet attr, int defStyle, int customFontStyle) {
        new CustomFontProvider(textView.getContext()).setCustomFont(textView, attr, defStyle, customFontStyle);
    }

    public CustomFontProvider(Context context) {
        this.context = context;
    }


    public Typeface getFont(String asset) {
        Typeface typeface;

        // A path seen before returns the same Typeface object, while a first request reads the
        // asset and stores it under that path.
        if (typefaceCache.containsKey(asset)) {
            typeface = typefaceCache.get(asset);
        } else {
            typeface = Typeface.createFromAsset(context.getAssets(), asset);
            typefaceCache.put(asset, typeface);
        }
        return typeface;
    }

    private void setCustomFont(android.widget.TextView textView, AttributeSet atts, int defstyle, int customStyle) {
        if (textView.isInEditMode()) {
            return;
        }

        if (atts == null) {
            return;
        }
        // The attributes are resolved against the theme, with defstyle as the default style
        // attribute and customStyle as the fallback style resource.
        TypedArray array = context.getTheme().obtainStyledAttributes(atts, R.styleable.CustomFontView,
                        defstyle, customStyle);
        // Null means no custom font was set, and the default typeface stays.
        String customFont = array.getString(R.styleable.CustomFontView_font);
        array.recycle();

        if (customFont == null) {
            return;
        }
        textView.setTypeface(new CustomFontProvider(context).getFont(customFont));
    }
}
