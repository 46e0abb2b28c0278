/*
 * View that fills its whole area with a vertical linear gradient. The top part keeps the start
 * colour, and a band at the bottom fades to a negative or a positive colour. The height of the
 * band and the choice of colour come from a strength value clamped to -1..1; the shader is rebuilt
 * whenever the strength or the size changes.
 */
package com.melrarix.secuvoice.customui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.melrarix.secuvoice.vodafone.R;

public class GradientView extends View {

    /**
     * Sign picks the colour and magnitude the height of the coloured band; kept in -1..1.
     */
    private float gradientStrength = 0f;

    private int startColor;
    private int negativeColor;
    private int positiveColor;

    private final Paint paint = new Paint();

    /**
     * Three colour stops reused on every rebuild: start, start again, end colour.
     */
    private final int[]    colors    = new int  [3];
    private final float[]  positions = new float[3];

    public GradientView(Context context) {
        this(context, null);
    }

    public GradientView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs,
                com.melrarix.secuvoice.R.styleable.GradientView,
                0, 0
        );

        try {
            // Styleable indices 0 to 3 hold the start, negative and positive colours and the
            // strength; the defaults are transparent, cancel_color, confirm_color and 0.
            startColor         = typedArray.getColor( 0, getResources().getColor( android.R.color.transparent ) );
            negativeColor      = typedArray.getColor( 1, getResources().getColor( R.color.cancel_color ) );
            positiveColor      = typedArray.getColor( 2, getResources().getColor( R.color.confirm_color ) );
            gradientStrength   = typedArray.getFloat( 3, 0f );
        } finally {
            typedArray.recycle();
        }

        paint.setAntiAlias(true);
        paint.setStyle( Paint.Style.FILL_AND_STROKE );

        // Height is still 0 here, so the shader is rebuilt in onSizeChanged once the size is
        // known.
        setGradientStrength( gradientStrength );

    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawRect(0.f, 0.f, getWidth(), getHeight(), paint);
    }

    @Override
    public void onSizeChanged (int w, int h, int oldw, int oldh) {
        // The gradient spans getHeight(), so a new height needs a new shader.
        setGradientStrength( gradientStrength );
    }

    public void setGradientStrength( float strength ) {
        gradientStrength = strength;
        if( gradientStrength < -1.f ) {
            gradientStrength = -1.f;
        } else if( gradientStrength > 1.f ) {
            gradientStrength = 1.f;
        }

        colors[0] = startColor;
        colors[1] = startColor;
        // Zero counts as positive, but with strength 0 the end stop lies at 1 and no band is
        // visible.
        colors[2] = ( gradientStrength < 0.f ? negativeColor : positiveColor );

        positions[0] = 0.f;
        // Example: strength -0.25 gives stops 0, 0.75 and 1, so the top 75% is plain start colour
        // and the bottom quarter fades to the negative colour.
        positions[1] = 1.f - Math.abs( gradientStrength );
        positions[2] = 1.f;

        // Vertical only; CLAMP repeats the edge colours outside 0..height.
        LinearGradient shader = new LinearGradient(
                0.f, 0.f, 0.f, getHeight(),
                colors, positions, Shader.TileMode.CLAMP );

        paint.setShader(shader);
        invalidate();
    }
}
