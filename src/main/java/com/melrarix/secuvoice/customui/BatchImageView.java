/*
 * ImageView that draws a red circle with white text in its top-right corner whenever a count
 * string is set. The paints are static and shared, and each constructor sets them to the same
 * values again.
 */
package com.melrarix.secuvoice.customui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Special ImageView that can overlay a badge.
 */
public class BatchImageView extends ImageView {
    /**
     * Static, so every badge on screen uses these two Paint objects; changing them in one instance
     * changes all of them.
     */
    private static final Paint circlePaint = new Paint();
    private static final Paint textPaint = new Paint();
    private Context context;

    private String count = null;

    public BatchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // setup paints
        textPaint.setColor(Color.WHITE);
        // Raw pixels, not scaled for screen density.
        textPaint.setTextSize(22);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(Color.RED);
        circlePaint.setAntiAlias(true);
    }

    public BatchImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public String getCount() {
        return count;
    }

    /**
     * With width 100 and count "5", the circle is centred at (80, 20) with radius 20, and the text
     * is centred at x 100 - 23 + 1 * 2 = 79 on baseline 28.
     */
    @Override
    public void onDraw(Canvas canvas) {
        // draw the image first
        super.onDraw(canvas);
        // draw the batch if set
        if (count != null) {
            // draw the bg circle
            canvas.drawCircle(getWidth() - 20, 20, 20, circlePaint);
            canvas.drawText(count, getWidth() - 23 + (count.length() * 2), 28, textPaint);
        }
    }

    /**
     * Does not call invalidate, so a new count shows only on the next redraw; null hides the
     * badge.
     */
    public void setCount(String count) {
        this.count = count;
    }
}
