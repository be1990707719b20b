/*
 * Page indicator: the page count and current index are set from outside, each setter asks for a
 * redraw, and onDraw spreads one dot per page evenly across the width.
 */
package com.quavidex.rottkron.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.quavidex.rottkron.R;

/**
 * One dot per page across the view's width; the current page's dot is larger and coloured.
 */
public class Indicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int totalCount;
    private int curIndex;

    public Indicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        invalidate();
    }

    public void setCurIndex(int curIndex) {
        this.curIndex = curIndex;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (totalCount <= 0) return;
        // Each dot is centred in its own equal slot; width 300 with 3 pages gives centres at 50,
        // 150 and 250.
        float step = getWidth() / (float) totalCount;
        // A quarter of the smaller of slot width and height, so the current dot at 1.5 times this
        // still fits its slot.
        float radius = Math.min(step, getHeight()) / 4f;
        for (int i = 0; i < totalCount; i++) {
            boolean current = i == curIndex;
            paint.setColor(getContext().getColor(current ? R.color.colorPrimary : R.color.colorOff));
            canvas.drawCircle(step * (i + 0.5f), getHeight() / 2f, current ? radius * 1.5f : radius, paint);
        }
    }
}
