/*
 * A RecyclerView that stops its parent from intercepting a gesture as soon as the gesture begins,
 * and lifts that block when the finger comes up. Every event also records its position for
 * comparison with the next event.
 */
package com.quavidex.rottkron.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalRecycleview extends RecyclerView {
    /**
     * These hold the position of the previous dispatched event in this view's coordinates, with
     * fractions truncated.
     */
    private float mLastXIntercept = 0;
    private float mLastYIntercept = 0;
    public HorizontalRecycleview(@NonNull Context context) {
        super(context);
    }

    public HorizontalRecycleview(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    //事件分发：事件最先到达View的方法
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Coordinates are relative to this view and truncated to whole pixels before they are
        // compared or stored.
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //表示不允许父容器拦截Touch事件
                this.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                //允许父容器拦截Touch事件
                this.getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = x - mLastXIntercept;
                float deltaY = y - mLastYIntercept;
                if (Math.abs(deltaX) > Math.abs(deltaY)) {
                }
                break;
            default:
                break;
        }
        mLastXIntercept=x;
        mLastYIntercept=y;
        // Normal dispatch still runs after the parent flag is set, so scrolling and child clicks
        // work as in a plain RecyclerView.
        return super.dispatchTouchEvent(ev);
    }
}
