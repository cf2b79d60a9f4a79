package com.leo.simplearcloader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the SimpleArcLoader library, which no registry here serves: a white arc that turns a
 * step each frame while the view shows.
 */
public class SimpleArcLoader extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int startAngle = 0;

    public SimpleArcLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(3, 3, getWidth() - 3, getHeight() - 3);
        canvas.drawArc(bounds, startAngle, 270, false, paint);
        startAngle = (startAngle + 6) % 360;
        if (getVisibility() == VISIBLE)
            postInvalidateOnAnimation();
    }
}
