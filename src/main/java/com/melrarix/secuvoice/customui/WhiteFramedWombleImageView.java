/*
 * Variant of WombleImageView that uses a frame image with a white border and draws it with the
 * background paint.
 */
package com.melrarix.secuvoice.customui;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.melrarix.secuvoice.vodafone.R;

/**
 * WombleImageView with a different frame.
 */
public class WhiteFramedWombleImageView extends WombleImageView {
    public WhiteFramedWombleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WhiteFramedWombleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected int getImageResource() {
        // Used by the base class to decode and scale the frame whenever the size changes.
        return R.drawable.me_pictureframe_black_whiteboder;
    }

    /**
     * backgroundPaint has no CLEAR transfer mode, so the frame bitmap is blended normally over the
     * picture, whereas the base class's clearPaint uses PorterDuff CLEAR.
     */
    @Override
    protected Paint getBitmapPaint() {
        // draw background
        return backgroundPaint;
    }
}
