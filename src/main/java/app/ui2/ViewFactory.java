/*
 * Creates preset card, frame, linear and recycler views for one Context, and moves a view beside
 * another. matchParams and wrapParams are built once, and the same instances go to every view
 * created here, so editing one view's params changes them for the others as well. positionBeside
 * reads screen locations, so both views must already be laid out.
 */
package app.ui2;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.theme.Styles;

public class ViewFactory {
    private final int spacing = 5;
    private ViewGroup.LayoutParams matchParams = null;
    private ViewGroup.LayoutParams wrapParams = null;
    private Context context;

    public ViewFactory(Context context) {
        this.context = context;
        this.matchParams = new ViewGroup.LayoutParams(-1, -1);
        this.wrapParams = new ViewGroup.LayoutParams(-2, -2);
    }

    private int dpToPx(Context context, int dp) {
        // Uses the horizontal physical dpi, not the density bucket: 10dp on a 320 xdpi screen is
        // round(10 * 2) = 20px.
        return Math.round(((float) dp) * (context.getResources().getDisplayMetrics().xdpi / 160.0f));
    }

    public void applyFullSize(View view) {
        view.setLayoutParams(this.matchParams);
    }

    public CardView createCard(int radius) {
        MaterialCardView cardView = new MaterialCardView(new ContextThemeWrapper(this.context, Styles.cardTheme));
        cardView.setRadius((float) radius);
        cardView.setLayoutParams(this.matchParams);
        return cardView;
    }

    public FrameLayout createFrameLayout() {
        FrameLayout frameLayout = new FrameLayout(this.context);
        frameLayout.setLayoutParams(this.matchParams);
        // Frames start fully transparent and GONE; being clickable, they take touches instead of
        // passing them to views below.
        frameLayout.animate().alpha(0.0f);
        frameLayout.setVisibility(8);
        frameLayout.setClickable(true);
        return frameLayout;
    }

    public LinearLayout createLinearLayout() {
        LinearLayout linearLayout = new LinearLayout(this.context);
        linearLayout.setBackgroundColor(0);
        linearLayout.setLayoutParams(this.wrapParams);
        // Transparent, wrap-content and INVISIBLE, so the layout still keeps space for it.
        linearLayout.setVisibility(4);
        return linearLayout;
    }

    public RecyclerView createRecyclerView(boolean nestedScrollingEnabled) {
        RecyclerView recyclerView = new RecyclerView(this.context);
        // Overscroll mode 2 is OVER_SCROLL_NEVER; the list is transparent with 10dp padding on
        // every side.
        recyclerView.setOverScrollMode(2);
        recyclerView.setBackgroundColor(0);
        recyclerView.setLayoutParams(this.matchParams);
        int padding = dpToPx(this.context, 10);
        recyclerView.setPadding(padding, padding, padding, padding);
        recyclerView.setNestedScrollingEnabled(nestedScrollingEnabled);
        return recyclerView;
    }

    /**
     * Copies anchor's margins onto target, then shifts target by the screen-space offsets between
     * the two views, clamped by anchor's margins.
     */
    public void positionBeside(View anchor, View target, Direction direction) {
        ViewGroup.MarginLayoutParams targetParams = (ViewGroup.MarginLayoutParams) target.getLayoutParams();
        ViewGroup.MarginLayoutParams anchorParams = (ViewGroup.MarginLayoutParams) anchor.getLayoutParams();
        // Both casts throw ClassCastException unless both views use MarginLayoutParams. target's
        // margins are overwritten with anchor's, and they are read back below.
        targetParams.setMargins(anchorParams.leftMargin, anchorParams.topMargin, anchorParams.rightMargin, anchorParams.bottomMargin);
        int[] anchorLocation = new int[2];
        anchor.getLocationOnScreen(anchorLocation);
        int[] targetLocation = new int[2];
        target.getLocationOnScreen(targetLocation);
        // leftOffset and topOffset are floored at anchor's left and top margins. rightOffset and
        // bottomOffset are the right and bottom edge differences, capped at minus anchor's right
        // and bottom margins.
        int leftOffset = Math.max(targetLocation[0] - anchorLocation[0], anchorParams.leftMargin);
        int rightOffset = Math.min((targetLocation[0] + target.getWidth()) - (anchorLocation[0] + anchor.getWidth()), -anchorParams.rightMargin);
        int topOffset = Math.max(targetLocation[1] - anchorLocation[1], anchorParams.topMargin);
        int bottomOffset = Math.min((targetLocation[1] + target.getHeight()) - (anchorLocation[1] + anchor.getHeight()), -anchorParams.bottomMargin);
        float x = target.getX();
        float y = target.getY();
        // LEFT and UP are handled the same way. Example with anchor right margin 10: if target's
        // right edge is 30px right of anchor's, rightOffset = min(30, -10) = -10 and x stays x; if
        // it is 30px left, rightOffset = -30 and x becomes x + 20.
        if (direction == Direction.LEFT || direction == Direction.UP) {
            target.setX(x - ((float) rightOffset) - ((float) targetParams.rightMargin));
            target.setY(y - ((float) bottomOffset) - ((float) targetParams.bottomMargin));
        } else if (direction == Direction.RIGHT) {
            target.setX(x - ((float) leftOffset) + ((float) targetParams.leftMargin));
            target.setY((y - ((float) bottomOffset)) - ((float) targetParams.bottomMargin));
        } else if (direction == Direction.DOWN) {
            // DOWN shifts y by the top margin minus topOffset and x as for LEFT. A null direction
            // matches no branch, so only the margins get copied.
            target.setY(y - ((float) topOffset) + ((float) targetParams.topMargin));
            target.setX((x - ((float) rightOffset)) - ((float) targetParams.rightMargin));
        }
    }
}
