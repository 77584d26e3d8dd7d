/*
 * A swipe-to-refresh container that gives up a touch gesture once it has moved sideways farther
 * than the system touch slop. Horizontal drags then stay with the children, while vertical pulls
 * still reach the refresh handling. downX and isHorizontalDrag are reset on each ACTION_DOWN and
 * read on every later move.
 */
package com.valtevel.woworker.customviews.swipe_refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {

    private float downX;
    private int touchSlop;
    private boolean isHorizontalDrag;

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration vc = ViewConfiguration.get(context);
        this.touchSlop = vc.getScaledTouchSlop();
    }

    // Stops intercepting once the gesture moves horizontally beyond the touch slop
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The copy is read and recycled at once; only the down x position is kept.
                MotionEvent cpy = MotionEvent.obtain(ev);
                this.downX = cpy.getX();
                cpy.recycle();
                this.isHorizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float xDiff = Math.abs(ev.getX() - this.downX);
                // Once set, the flag stays true until the next down, even if the finger moves
                // back. Example: with a slop of 24 px and a down at x=100, a move to x=130 gives a
                // difference of 30, so interception is refused for the rest of that gesture.
                if (isHorizontalDrag || xDiff > this.touchSlop) {
                    this.isHorizontalDrag = true;
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
