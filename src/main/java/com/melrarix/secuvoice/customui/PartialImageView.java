/*
 * ImageView that draws only the bottom part of its image, clipping away everything above a line
 * set by a fill factor in 0..1. The factor comes from a styleable attribute (default 0.5) and can
 * be changed later with setFactor, which clamps it and redraws.
 */
package com.melrarix.secuvoice.customui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PartialImageView extends ImageView {

    /**
     * Fraction of the height that is visible, measured from the bottom; 1 shows the whole image
     * and 0 shows nothing.
     */
    private float factor = 0f;

    public PartialImageView(Context context ) {
        this(context, null);
    }

    public PartialImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PartialImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs, com.melrarix.secuvoice.R.styleable.PartialImageView, 0, 0
        );

        try {
            // Styleable index 0; the 0.5 default shows the lower half, and the value is not
            // clamped here.
            factor = typedArray.getFloat( 0, 0.5f );
        } finally {
            typedArray.recycle();
        }

    }

    public float getFactor() {
        return factor;
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();
        float h = getHeight();
        // For example, height 100 and factor 0.3 clip to y 70..100, within the incoming clip;
        // restore() undoes it.
        canvas.clipRect( 0, h * ( 1.f - factor ), getWidth(), getHeight() );
        super.onDraw(canvas);
        canvas.restore();
    }

    public void setFactor( float pFactor ) {
        // Clamped so that the clip rectangle stays within the view, for example 1.4 becomes 1.
        factor = pFactor;
        if( factor < 0.f ) {
            factor = 0.f;
        } else if( factor > 1.f ) {
            factor = 1.f;
        }
        // Redraws so the new clip takes effect.
        invalidate();
    }
}
