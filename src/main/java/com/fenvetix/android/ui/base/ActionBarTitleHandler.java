/*
 * Sets the action bar title in the gothic.ttf typeface. Both setTitle overloads end by wrapping
 * the text in a SpannableString with one span over every character and passing it to the injected
 * ActionBar. The span puts the font on the TextPaint for both measuring and drawing.
 */
package com.fenvetix.android.ui.base;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import com.fenvetix.android.ui.view.CustomFontProvider;

import javax.inject.Inject;

/**
 * Apply a custom TTF font to the Actionbar title.
 */
public class ActionBarTitleHandler {

	private final ActionBar actionBar;
	private final Context context;

	@Inject public ActionBarTitleHandler(ActionBar actionBar, Context context) {
		this.actionBar = actionBar;
		this.context = context;
	}

	public void setTitle(CharSequence title) {
		SpannableString s = new SpannableString(title);
		s.setSpan(new TypefaceSpan(context, "gothic.ttf"), 0, s.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		actionBar.setTitle(s);
	}

	public void setTitle(int resId) {
		setTitle(context.getString(resId));
	}

	/**
	 * Span that draws and measures text with a custom typeface.
	 */
	private static class TypefaceSpan extends MetricAffectingSpan {
		private Typeface typeface;

		public TypefaceSpan(Context context, String typefaceName) {
			// The font is fetched through a new CustomFontProvider on every setTitle call, because
			// each call builds a new span.
			typeface = new CustomFontProvider(context).getFont(typefaceName);
		}

		@Override public void updateMeasureState(TextPaint p) {
			p.setTypeface(typeface);
			// The subpixel flag is ORed in so flags already set on the paint are kept. Doing the
			// same in both methods keeps measured widths matching the drawn text.
			p.setFlags(p.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		}

		@Override public void updateDrawState(TextPaint tp) {
			tp.setTypeface(typeface);
			tp.setFlags(tp.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		}
	}
}
