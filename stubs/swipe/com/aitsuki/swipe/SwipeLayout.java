/*
 * Stand-in for the swipe-menu library's row, which can't be had here. Its first child is the
 * content and its second the end menu, hidden until the row is dragged sideways towards the start;
 * a drag back hides it again. With swipeFlags 0 the row does not swipe.
 */
package com.aitsuki.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {
    private int swipeFlags = 1;
    private final int touchSlop;
    private float downX;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public int getSwipeFlags() {
        return swipeFlags;
    }

    public void setSwipeFlags(int swipeFlags) {
        this.swipeFlags = swipeFlags;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getChildAt(1).setVisibility(INVISIBLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        }
        return swipeFlags != 0 && Math.abs(ev.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        } else if (swipeFlags != 0 && Math.abs(ev.getX() - downX) > touchSlop) {
            // In this stub the menu shows or hides at once and the content jumps by the menu's
            // full width, while the library's row follows the finger as it drags.
            showMenu(ev.getX() < downX);
        }
        return true;
    }

    private void showMenu(boolean open) {
        View menu = getChildAt(1);
        menu.setVisibility(open ? VISIBLE : INVISIBLE);
        getChildAt(0).setTranslationX(open ? -menu.getWidth() : 0);
    }
}
