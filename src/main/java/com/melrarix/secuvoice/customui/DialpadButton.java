/*
 * Dialpad key that inflates a number view and a subtext view, takes their texts and two scale
 * flags from styled attributes, and sets each text size in pixels from that view's height. Sizes
 * are refitted after measure and layout, and again when the width changes. A resize triggers
 * invalidate.
 */
package com.melrarix.secuvoice.customui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrarix.secuvoice.vodafone.R;

/**
 * Dialpad key showing a number and a subtext whose text sizes follow the view height.
 */
public class DialpadButton extends LinearLayout {
    private static final String TAG = DialpadButton.class.getSimpleName();

    /**
     * SMALL_SCALE is the default for both texts; FULL_SCALE applies to the number and LARGE_SCALE
     * to the subtext when their attributes ask for it.
     */
    private final float SMALL_SCALE = 0.85f;
    private final float FULL_SCALE = 1.0f;
    private final float LARGE_SCALE = 1.1f;

    /**
     * Tolerance in pixels, so that small height changes do not cause repeated resizing.
     */
    private final int MIN_TEXT_DELTA = 3;

    /**
     * Above this height the number's size grows by only a third of each extra pixel (OFFSET_RATIO
     * 0.66 is taken back).
     */
    private final int MAX_UNSCALED_HEIGHT = 200;
    private final float OFFSET_RATIO = 0.66f;

    private TextView numberView;
    private TextView subtextView;

    private boolean numberFullScale;
    private boolean subtextEnlarged;

    public DialpadButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public DialpadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void updateTextSizes() {
        // Because || short-circuits, the subtext is fitted in this pass only when the number
        // needed no change.
        if (
                fitTextSize(numberView, true) ||
                        fitTextSize(subtextView, false)
                ) {
            invalidate();
        }
    }

    private static void setTextFromAttribute(int index, TextView view, TypedArray attrs) {
        String text = attrs.getString(index);
        if (view != null) {
            view.setText(text);
        }
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.in_dialpad_button, this);

        numberView = (TextView) findViewById(R.id.dialpad_button_number);
        subtextView = (TextView) findViewById(R.id.dialpad_button_subtext);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, com.melrarix.secuvoice.R.styleable.DialpadButton);
        // Styleable indices: 0 is the number text, 1 the subtext, 2 selects full scale for the
        // number, 3 enlarges the subtext.
        numberFullScale = typedArray.getBoolean(2, false);
        subtextEnlarged = typedArray.getBoolean(3, false);

        setTextFromAttribute(0, numberView, typedArray);
        setTextFromAttribute(1, subtextView, typedArray);

        typedArray.recycle();
    }

    private boolean fitTextSize(TextView textView, boolean full) {
        if (textView == null) {
            return false;
        }

        int height = textView.getHeight();
        // Returns false while the view has not been laid out yet.
        if (height <= 0) {		// not measured
            return false;
        }

        // The number uses FULL_SCALE or SMALL_SCALE; the subtext is then set to LARGE_SCALE or
        // SMALL_SCALE by the block below.
        float scale = (full && numberFullScale) ? FULL_SCALE : SMALL_SCALE;
        if (!full) {
            if (!subtextEnlarged) {
                scale = SMALL_SCALE;
            } else {
                scale = LARGE_SCALE;
            }
        }

        // Example: number at full scale with height 300 gives 300, and the offset below gives 300
        // - (int)(100 * 0.66) = 234.
        int desiredHeight = (int) (height * scale);

        int adjustedHeight = desiredHeight;
        if (full && height > MAX_UNSCALED_HEIGHT) {
            adjustedHeight -= (int) ((height - MAX_UNSCALED_HEIGHT) * OFFSET_RATIO);
        }

        boolean resized = false;

        int currentTextSize = (int) textView.getTextSize();

        // Resizes only when the current size is more than 3 px away from the target; current 232
        // against target 234 is left unchanged.
        if (currentTextSize + MIN_TEXT_DELTA < adjustedHeight) {
            resized = true;
        } else if (currentTextSize - MIN_TEXT_DELTA > adjustedHeight) {
            resized = true;
        }

        if (resized) {
            // Pixel units, so the height-based value is used as is, with no density conversion.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, adjustedHeight);
            return true;
        }

        return false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateTextSizes();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = getMeasuredHeight();

        // Child heights here are those of the last layout, so on the first pass fitTextSize
        // returns false and onLayout does the fitting.
        updateTextSizes();

        // Takes the width straight from the spec size and keeps the measured height.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only a width change refits; height-only changes rely on onLayout.
        if (w != oldw) {
            updateTextSizes();
        }
    }
}
