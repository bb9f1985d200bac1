/*
 * Draws a progress ring from two fields. setMax and setProgress store a value and call
 * postInvalidate, which schedules onDraw on the UI thread, so both can be called from other
 * threads. onDraw paints a full background ring, an arc for progress clamped to 0..max on top of
 * it, and the raw progress number with a percent sign in the centre.
 */
package com.dalvavio.beautician.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring filled clockwise from the top by progress/max, with the progress as a percentage in the
 * middle. setProgress may be called from any thread.
 */
public class RoundProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private volatile int progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(int max) {
        // A max of zero or less becomes 1, so the sweep division in onDraw never divides by zero.
        this.max = max > 0 ? max : 1;
        postInvalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the shorter side, and the radius leaves one stroke width of
        // margin. Example: a 200x100 view gives stroke 10, radius 40 and centre (100, 50).
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        int shown = Math.max(0, Math.min(progress, max));

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(0xFFE0E0E0);
        canvas.drawCircle(cx, cy, radius, paint);

        paint.setColor(0xFFF5A623);
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // The sweep starts at -90 degrees, the top. Example: progress 30 of max 120 sweeps 90
        // degrees, a quarter of the ring.
        canvas.drawArc(oval, -90, 360f * shown / max, false, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF333333);
        paint.setTextSize(radius / 2f);
        paint.setTextAlign(Paint.Align.CENTER);
        // Shifting the baseline by half of ascent plus descent centres the glyphs vertically on
        // cy.
        canvas.drawText(progress + "%", cx, cy - (paint.ascent() + paint.descent()) / 2f, paint);
    }
}
