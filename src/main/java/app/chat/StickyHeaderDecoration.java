/*
 * Pins a header over the top of a RecyclerView, picked from the adapter position of the first
 * visible child. On each onDrawOver the header is inflated, bound through StickyHeaderAdapter,
 * measured and laid out at the top. If the row touching the header's bottom edge is itself a
 * header position, the pinned header is shifted up, so the incoming one pushes it out.
 * headerHeight, set during layout, is shared with the touch listener.
 */
package app.chat;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    private StickyHeaderAdapter adapter;
    /**
     * Starts at 0 until the first layout, and is rewritten on every draw.
     */
    private int headerHeight;

    public StickyHeaderDecoration(RecyclerView recyclerView, StickyHeaderAdapter adapter) {
        this.adapter = adapter;

        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            // Intercepta los toques que caen sobre la cabecera fija
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Returning true sends the gesture to onTouchEvent, which does nothing, so touches
                // on the pinned area do not reach the rows beneath it.
                return e.getY() <= headerHeight;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });
    }

    private void drawHeader(Canvas c, View header) {
        c.save();
        c.translate(0, 0);
        header.draw(c);
        c.restore();
    }

    private void layoutHeader(ViewGroup parent, View header) {
        // Width is fixed to the parent width, while height is UNSPECIFIED so the header takes its
        // natural height; getChildMeasureSpec then subtracts padding and applies the header's
        // layout params.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

        header.measure(
                ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width),
                ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height)
        );

        // The assignment inside the call stores the measured height for the touch interceptor.
        header.layout(0, 0, header.getMeasuredWidth(), headerHeight = header.getMeasuredHeight());
    }

    private View findChildAtOffset(RecyclerView rv, int offset) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            // Example: a child with top 0 and bottom 120 matches offset 80. A child whose top
            // equals the offset matches, but one whose bottom equals it does not.
            if (child.getBottom() > offset && child.getTop() <= offset)
                return child;
        }
        // This happens when no child spans the offset, and onDrawOver then draws nothing.
        return null;
    }

    private View createHeaderView(int position, RecyclerView rv) {
        int headerType = adapter.getHeaderType(position);
        int layoutId = adapter.getHeaderLayoutId(headerType);
        // Passing false means the header is not added to the RecyclerView; onDrawOver calls this
        // each frame, so a fresh view is inflated every draw.
        View header = LayoutInflater.from(rv.getContext()).inflate(layoutId, rv, false);
        adapter.bindHeader(header, headerType);
        return header;
    }

    private void drawPushedHeader(Canvas c, View header, View nextHeader) {
        c.save();
        // Example: if the next header's top is 50 and this header is 80 tall, the canvas moves up
        // 30, so the bottom edges meet.
        c.translate(0, nextHeader.getTop() - header.getHeight());
        header.draw(c);
        c.restore();
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView rv, RecyclerView.State state) {
        super.onDrawOver(c, rv, state);

        View topChild = rv.getChildAt(0);
        // With no children there is nothing to pin.
        if (topChild == null) return;

        int pos = rv.getChildAdapterPosition(topChild);
        // A child with no adapter position, such as one being removed, gives no header.
        if (pos == RecyclerView.NO_POSITION) return;

        View header = createHeaderView(pos, rv);
        layoutHeader(rv, header);

        // After layout, the header's bottom equals headerHeight, so this finds the row just under
        // the pinned header.
        View childInContact = findChildAtOffset(rv, header.getBottom());
        if (childInContact == null) return;

        int adapterPosition = rv.getChildAdapterPosition(childInContact);
        boolean isPushView = adapter.isHeaderPosition(adapterPosition);

        // Si el elemento bajo la cabecera es otra cabecera, la actual se desplaza hacia arriba
        if (isPushView) {
            drawPushedHeader(c, header, childInContact);
        } else {
            drawHeader(c, header);
        }
    }

    /**
     * Position maps to a type, the type maps to a layout resource, bindHeader fills the inflated
     * view, and isHeaderPosition decides pushing.
     */
    public interface StickyHeaderAdapter {
        boolean isHeaderPosition(int position);

        int getHeaderType(int position);

        int getHeaderLayoutId(int type);

        void bindHeader(View headerView, int type);
    }
}
