/*
 * Lets a view be dragged by a finger inside its parent's rectangle. The view keeps its offset from
 * the touch point, and its position is clamped so it stays within the parent's width and height.
 * Sizes are read lazily on the first ACTION_DOWN and cached until bindViews resets them. A drag
 * runs from ACTION_DOWN through ACTION_MOVE steps, each repositioning the target instantly, to
 * ACTION_UP or ACTION_CANCEL. An optional DragStateListener is told at start, at each move and at
 * the end.
 */
package app.swipe;

import android.view.MotionEvent;
import android.view.View;

public class DragTouchListener implements View.OnTouchListener {


    private float maxX;

    private float minX;

    private float maxY;

    private float minY;

    private float touchOffsetX;

    private float touchOffsetY;

    private View target;

    private View parent;

    private float startX;

    private float startY;

    private int viewWidth;

    private int viewHeight;

    private DragStateListener listener;

    private boolean dragging;

    /**
     * Set once prepareDrag has cached the sizes; while it is true, later layout changes to the
     * target or parent are not re-read.
     */
    private boolean initialized = false;

    public interface DragStateListener {

        void onDragStart(View v);

        void onDragMove(View v);

        void onDragEnd(View v);

    }

    public DragTouchListener(View target) {
        // Uses the target's current parent as the bounding area and attaches no listener.
        this(target, (View) target.getParent(), null);
    }

    public DragTouchListener(View target, View parent, DragStateListener listener) {
        bindViews(target, parent);
        setListener(listener);
    }

    public void bindViews(View target, View parent) {
        this.target = target;
        this.parent = parent;
        dragging = false;
        initialized = false;
    }

    public void setListener(DragStateListener listener) {
        this.listener = listener;
    }

    public void prepareDrag() {
        computeTargetBounds();
        computeParentBounds();
        initialized = true;
    }

    /**
     * Bounds are in the parent's own coordinates, from 0 to its width and height, matching the
     * target's x and y.
     */
    public void computeParentBounds() {
        minX = 0;
        maxX = 0 + parent.getWidth();
        minY = 0;
        maxY = 0 + parent.getHeight();
    }

    public void computeTargetBounds() {
        viewWidth = target.getWidth();
        startX = target.getX();
        touchOffsetX = 0;

        viewHeight = target.getHeight();
        startY = target.getY();
        touchOffsetY = 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!dragging) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                dragging = true;

                if (!initialized) {
                    prepareDrag();
                }

                // Offset from the finger's screen position to the touched view's x, so the view
                // does not jump under the finger; view x 40 and raw x 100 give -60.
                touchOffsetX = v.getX() - event.getRawX();
                touchOffsetY = v.getY() - event.getRawY();

                if (listener != null) {
                    listener.onDragStart(target);
                }
                return true;
            }
            // Non-down events arriving outside a drag are left unconsumed.
            return false;
        }

        // DRAG
        float[] bounds = new float[4];

        // The left clamp runs first, then the right, so if the view is wider than the parent the
        // right clamp wins; with parent width 300 and view width 100, a wanted x of 250 gives a
        // right edge of 350, so x becomes 200.
        bounds[0] = event.getRawX() + touchOffsetX;

        if (bounds[0] < minX) {
            bounds[0] = minX;
        }

        bounds[2] = bounds[0] + viewWidth;
        if (bounds[2] > maxX) {
            bounds[2] = maxX;
            bounds[0] = maxX - viewWidth;
        }

        bounds[1] = event.getRawY() + touchOffsetY;

        if (bounds[1] < minY) {
            bounds[1] = minY;
        }

        bounds[3] = bounds[1] + viewHeight;
        if (bounds[3] > maxY) {
            bounds[3] = maxY;
            bounds[1] = maxY - viewHeight;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                target.animate()
                        .x(bounds[0])
                        .y(bounds[1])
                        .setDuration(0)
                        .start();

                if (listener != null) {
                    listener.onDragMove(target);
                }
                return true;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                endDrag();
                return true;

            default:
                return true;
        }
    }

    private void endDrag() {
        if (listener != null) {
            listener.onDragEnd(target);
        }

        touchOffsetX = 0;
        touchOffsetY = 0;
        dragging = false;
    }

}
