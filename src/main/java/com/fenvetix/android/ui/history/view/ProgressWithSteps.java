/*
 * Draws a horizontal step-progress bar. A gray track spans the full width, a colored fill covers
 * steps/maxSteps of it, and while progress is incomplete a circle labeled with the current step
 * sits at the end of the fill. The constructor reads colors, thickness, step counts and an
 * optional font, and init then builds the paints from them. onSizeChanged computes the track
 * rectangle and text size, and onDraw recomputes the fill on every frame. Tapping shows a toast
 * with the step counts.
 */
package com.fenvetix.android.ui.history.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.fenvetix.android.R;
import com.fenvetix.android.ui.view.CustomFontProvider;

public class ProgressWithSteps extends View {
    /**
     * With the one-argument constructor every color, the thickness and both step counts stay 0.
     */
    private int progressColor;
    private int progressBgColor;
    private int textColor;
    private int progressThickness;

    /**
     * With both counts at 0, isComplete is true.
     */
    private int maxSteps;
    private int steps;

    private Paint progressPaint;
    private Paint backgroundPaint;
    private Paint textPaint;

    private Rect backgroundRectangle;
    private Rect progressRectangle;

    /**
     * A quarter of the view height; it shrinks the text size and also lifts the text baseline off
     * the bottom edge.
     */
    private float fontSizeDifference;
    private Typeface typeface;

    public ProgressWithSteps(Context context){
        super(context);
        init();
    }

    public ProgressWithSteps(Context context, AttributeSet attrs){
        super(context, attrs);
        if(attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ProgressWithSteps, 0, 0);

            progressColor = a.getColor(R.styleable.ProgressWithSteps_progressColor, Color.RED);
            progressBgColor = a.getColor(R.styleable.ProgressWithSteps_progressBgColor, Color.GRAY);
            textColor = a.getColor(R.styleable.ProgressWithSteps_textColor, Color.WHITE);
            // getDimension returns pixels, and the fallback is 8 pixels.
            progressThickness = (int)a.getDimension(R.styleable.ProgressWithSteps_progressThickness, 8);
            steps = a.getInt(R.styleable.ProgressWithSteps_steps, 1);
            maxSteps = a.getInt(R.styleable.ProgressWithSteps_maxSteps, 3);

            // Custom fonts are skipped in the layout editor, which skips this provider.
            if(!isInEditMode()){
                final String font = a.getString(R.styleable.ProgressWithSteps_progressFont);
                if(font != null){
                    typeface = new CustomFontProvider(getContext()).getFont(font);
                }
            }

            a.recycle();
        }
        // init must follow the attribute reads, because the paints copy the colors and typeface
        // once when they are created.
        init();
    }

    private void init(){
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.FILL);

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(progressBgColor);
        backgroundPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        if(typeface != null){
            textPaint.setTypeface(typeface);
        }

        progressRectangle = new Rect();

        // steps and maxSteps are read at click time, so the toast shows the latest setProgress
        // values.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getContext(), getResources().getString(R.string.progress_info, steps, maxSteps), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void setProgress(int progressSteps, int maxSteps){
        // Steps above the maximum are clamped: setProgress(5, 3) stores 3, which counts as
        // complete. There is no lower clamp.
        this.steps = progressSteps > maxSteps ? maxSteps : progressSteps;
        this.maxSteps = maxSteps;
        // A complete bar is removed from layout entirely, which overrides any visibility the
        // caller set just before.
        setVisibility(isComplete() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The track is centered vertically with the thickness as its height; for h = 40 and
        // thickness 8 it spans y 16 to 24, and the text size becomes 40 − 10 = 30.
        int yCoord = getHeight()/2;
        fontSizeDifference = (float) h/4;
        backgroundRectangle = new Rect(0, yCoord - progressThickness/2, w, progressThickness/2 + yCoord);
        // onDraw draws this rectangle, so drawing relies on onSizeChanged having run at least
        // once.
        backgroundRectangle.right = w;
        textPaint.setTextSize(h - fontSizeDifference);
    }

    private boolean isComplete() {
        return steps == maxSteps;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int verticalMiddle = getHeight()/2;
        // Fill width is width × steps / maxSteps, so 300 px at step 1 of 3 gives 100 px. When
        // complete, the full width is used directly.
        int progressWidth = isComplete() ? getWidth() : (int) ((float)(getWidth()) * ((float)steps/maxSteps));
        progressRectangle.left = 0;
        progressRectangle.top = verticalMiddle - progressThickness/2;
        progressRectangle.right = progressWidth;
        progressRectangle.bottom = progressThickness/2 + verticalMiddle;

        canvas.drawRect(backgroundRectangle, backgroundPaint);
        canvas.drawRect(progressRectangle, progressPaint);

        if(!isComplete()) {
            float textWidth = textPaint.measureText(String.valueOf(steps));

            // At step 0 the circle moves right by its radius so it is not cut in half at the left
            // edge.
            if (progressWidth == 0) {
                progressWidth = getHeight() / 2;
            }

            // The circle's radius is half the height, so it fills the view vertically. The step
            // number is centered horizontally on it, with its baseline at h − h/4.
            canvas.drawCircle(progressWidth, getHeight() / 2, getHeight() / 2, progressPaint);
            canvas.drawText(String.valueOf(steps), progressWidth - (textWidth / 2), getHeight() - fontSizeDifference, textPaint);
        }
    }
}
