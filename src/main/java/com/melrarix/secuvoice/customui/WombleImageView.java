/*
 * ImageView that draws its picture, then fills the side strips with the theme's background colour
 * and draws a square frame bitmap over the centre. On each non-empty size change the frame is
 * decoded and scaled to the shorter side. Subclasses choose the frame resource and the paint used
 * to draw it.
 */
package com.melrarix.secuvoice.customui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.melrarix.secuvoice.ThemeUtils;
import com.melrarix.secuvoice.vodafone.R;

/**
 * ImageView that adds a custom framed image over normal picture.
 */
public class WombleImageView extends ImageView {
    /**
     * Static and shared by every instance; each constructor resets backgroundPaint's colour from
     * its own context's theme.
     */
    protected static final Paint clearPaint = new Paint();
    protected static final Paint backgroundPaint = new Paint();
    /**
     * Scaled frame, null until the first non-empty onSizeChanged; onDraw skips the framing while
     * it is null.
     */
    protected Bitmap bitmap;
    private Context context;

    static {
        // CLEAR makes drawing with this paint erase the destination pixels instead of adding
        // colour.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public WombleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        // Resolves the theme attribute to a colour resource id, which getColor then turns into the
        // actual colour.
        int backgroundColor = ThemeUtils.resolveThemeAttribute(this.context, R.attr.background_color);
        this.backgroundPaint.setColor(this.context.getResources().getColor(backgroundColor));
    }

    public WombleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    protected Paint getBitmapPaint() {
        return clearPaint;
    }

    protected int getImageResource() {
        return R.drawable.me_pictureframe_black;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            // Example: width 200 and height 120 give a 120-pixel square frame, border (200 - 120)
            // / 2 = 40 and top 0.
            int border = (getWidth() - bitmap.getWidth()) / 2;
            int top = (getHeight() - bitmap.getHeight()) / 2;

            // Paints the full-height strips left and right of the frame in the background colour.
            canvas.drawRect(0, 0, border, getHeight(), backgroundPaint);
            // Right strip from 160 to 200 in the example, covering the whole height.
            canvas.drawRect(border + bitmap.getWidth(), 0, getWidth(), getHeight(), backgroundPaint);

            // The paint comes from getBitmapPaint, so subclasses decide how the frame is combined
            // with the picture.
            canvas.drawBitmap(bitmap, border, top, getBitmapPaint());
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            // Decodes the full resource again on every non-empty size change before scaling it.
            Bitmap tmp = BitmapFactory.decodeResource(getContext().getResources(), getImageResource());
            // The frame is always square, sized to the shorter side so it fits in both directions.
            int size = Math.min(w, h);
            bitmap = Bitmap.createScaledBitmap(tmp, size, size, false);
        }
    }
}
