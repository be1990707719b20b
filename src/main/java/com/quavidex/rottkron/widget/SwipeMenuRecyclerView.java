package com.quavidex.rottkron.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list whose rows slide left to show a menu. A row is a horizontal layout whose children past
 * the list's width (delete, edit) are the menu; dragging a row sideways scrolls it, and on release
 * it settles open or closed, whichever is nearer. Touching another row closes the open one.
 */
public class SwipeMenuRecyclerView extends RecyclerView {
    private final SwipeMenuLayout swipeMenuLayout = new SwipeMenuLayout();
    private final int touchSlop;
    private View row;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;

    public SwipeMenuRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuLayout getSwipeMenuLayout() {
        return swipeMenuLayout;
    }

    /**
     * Follows the finger from the row it went down on; true once it moves sideways more than up
     * or down, which makes it a drag of that row.
     */
    private boolean track(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = lastX = e.getX();
            downY = e.getY();
            dragging = false;
            View touched = findChildViewUnder(downX, downY);
            if (row != null && row != touched) {
                settle(row, 0);
            }
            row = touched;
        } else if (!dragging && e.getActionMasked() == MotionEvent.ACTION_MOVE && row != null) {
            float dx = Math.abs(e.getX() - downX);
            if (dx > touchSlop && dx > Math.abs(e.getY() - downY)) {
                dragging = true;
                lastX = e.getX();
            }
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return track(e) || super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!track(e)) return super.onTouchEvent(e);
        int menuWidth = menuWidth(row);
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            int x = row.getScrollX() + (int) (lastX - e.getX());
            row.scrollTo(Math.max(0, Math.min(menuWidth, x)), 0);
            lastX = e.getX();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP
                || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            settle(row, row.getScrollX() > menuWidth / 2 ? menuWidth : 0);
        }
        return true;
    }

    /**
     * A recycled row comes back closed.
     */
    @Override
    public void onChildAttachedToWindow(@NonNull View child) {
        child.scrollTo(0, 0);
    }

    private static int menuWidth(View row) {
        if (!(row instanceof ViewGroup) || ((ViewGroup) row).getChildCount() == 0) return 0;
        ViewGroup group = (ViewGroup) row;
        return Math.max(0, group.getChildAt(group.getChildCount() - 1).getRight() - row.getWidth());
    }

    private static void settle(View row, int scrollX) {
        ObjectAnimator.ofInt(row, "scrollX", scrollX).setDuration(200).start();
    }

    public class SwipeMenuLayout {
        /**
         * Slides the row of this adapter position closed, if it is on screen.
         */
        public void smoothCloseMenu(int position) {
            ViewHolder holder = findViewHolderForAdapterPosition(position);
            if (holder != null) {
                settle(holder.itemView, 0);
            }
        }
    }
}
