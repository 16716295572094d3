/*
 * Draws two filled sine waves along the bottom of the view, plus an optional border.
 * setWaveShiftRatio moves the waves and redraws, and WaveHelper calls it on each animation frame.
 */
package com.fendanor.guild.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 头部的波浪，WaveHelper 改变偏移量让它流动
 */
public class WaveView extends View {

    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float shift;//偏移 0~1

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wavePaint.setColor(0x33FFFFFF);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    //边框宽度和颜色，宽度为0不画
    public void setBorder(int width, int color) {
        borderPaint.setStrokeWidth(width);
        borderPaint.setColor(color);
        invalidate();
    }

    public void setWaveShiftRatio(float shift) {
        this.shift = shift;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        //两层波浪，错开半个波长
        for (int i = 0; i < 2; i++) {
            path.reset();
            path.moveTo(0, h);
            for (int x = 0; x <= w; x += 4) {
                double a = 2 * Math.PI * ((float) x / w + shift + i * 0.5f);
                path.lineTo(x, (float) (h * 0.8f + h * 0.08f * Math.sin(a)));
            }
            path.lineTo(w, h);
            path.close();
            canvas.drawPath(path, wavePaint);
        }
        // Paint's stroke width starts at 0, so no border is drawn until setBorder gives a positive
        // width.
        if (borderPaint.getStrokeWidth() > 0) {
            canvas.drawRect(0, 0, w, h, borderPaint);
        }
    }
}
