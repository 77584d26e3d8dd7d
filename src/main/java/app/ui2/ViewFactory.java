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

/**
 * Builds views in code. The shared LayoutParams instances are reused by every view that gets them,
 * so changing one changes them all.
 */
public class ViewFactory {
    private final int spacing = 5;
    private ViewGroup.LayoutParams matchParams = null;
    private ViewGroup.LayoutParams wrapParams = null;
    private Context context;

    public ViewFactory(Context context2) {
        this.context = context2;
        // -1 is MATCH_PARENT in both dimensions; -2 below is WRAP_CONTENT.
        this.matchParams = new ViewGroup.LayoutParams(-1, -1);
        this.wrapParams = new ViewGroup.LayoutParams(-2, -2);
    }

    /**
     * Uses xdpi / 160, so the result follows the physical horizontal density, not the logical
     * density bucket. At 320 xdpi, 10 dp becomes 20 px.
     */
    private int dpToPx(Context context2, int i10) {
        return Math.round(((float) i10) * (context2.getResources().getDisplayMetrics().xdpi / 160.0f));
    }

    public void applyFullSize(View view) {
        view.setLayoutParams(this.matchParams);
    }

    public CardView createCard(int i10) {
        // The card context is themed with Styles.cardTheme, and the radius argument is in pixels.
        MaterialCardView cardView = new MaterialCardView(new ContextThemeWrapper(this.context, Styles.cardTheme));
        cardView.setRadius((float) i10);
        cardView.setLayoutParams(this.matchParams);
        return cardView;
    }

    public FrameLayout createFrameLayout() {
        FrameLayout frameLayout = new FrameLayout(this.context);
        frameLayout.setLayoutParams(this.matchParams);
        // The frame starts transparent and GONE, ready for FadeHelper.fadeIn. It is clickable, so
        // touches on it do not reach the views below.
        frameLayout.animate().alpha(0.0f);
        frameLayout.setVisibility(8);
        frameLayout.setClickable(true);
        return frameLayout;
    }

    public LinearLayout createLinearLayout() {
        LinearLayout linearLayout = new LinearLayout(this.context);
        // Transparent background and INVISIBLE, so it keeps its size in layout but is not drawn.
        linearLayout.setBackgroundColor(0);
        linearLayout.setLayoutParams(this.wrapParams);
        linearLayout.setVisibility(4);
        return linearLayout;
    }

    public RecyclerView createRecyclerView(boolean z10) {
        RecyclerView recyclerView = new RecyclerView(this.context);
        // Mode 2 is OVER_SCROLL_NEVER, which turns off the edge glow.
        recyclerView.setOverScrollMode(2);
        recyclerView.setBackgroundColor(0);
        recyclerView.setLayoutParams(this.matchParams);
        int dpToPx = dpToPx(this.context, 10);
        recyclerView.setPadding(dpToPx, dpToPx, dpToPx, dpToPx);
        recyclerView.setNestedScrollingEnabled(z10);
        return recyclerView;
    }

    /**
     * Copies view's margins onto view2, then shifts view2 by the screen-space offsets between the
     * two views, clamped by view's margins.
     */
    public void positionBeside(View view, View view2, Direction direction) {
        // Both views must already have MarginLayoutParams, or the casts throw ClassCastException.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view2.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        marginLayoutParams.setMargins(marginLayoutParams2.leftMargin, marginLayoutParams2.topMargin, marginLayoutParams2.rightMargin, marginLayoutParams2.bottomMargin);
        int[] iArr = new int[2];
        view.getLocationOnScreen(iArr);
        int[] iArr2 = new int[2];
        view2.getLocationOnScreen(iArr2);
        // max and max2 are the left and top offsets, floored at view's left and top margins. min
        // and min2 are the right and bottom edge differences, capped at minus view's right and
        // bottom margins.
        int max = Math.max(iArr2[0] - iArr[0], marginLayoutParams2.leftMargin);
        int min = Math.min((iArr2[0] + view2.getWidth()) - (iArr[0] + view.getWidth()), -marginLayoutParams2.rightMargin);
        int max2 = Math.max(iArr2[1] - iArr[1], marginLayoutParams2.topMargin);
        int min2 = Math.min((iArr2[1] + view2.getHeight()) - (iArr[1] + view.getHeight()), -marginLayoutParams2.bottomMargin);
        float x = view2.getX();
        float y10 = view2.getY();
        // LEFT and UP are handled the same way, aligning on the right and bottom edges.
        if (direction == Direction.LEFT || direction == Direction.UP) {
            view2.setX(x - ((float) min) - ((float) marginLayoutParams.rightMargin));
            view2.setY(y10 - ((float) min2) - ((float) marginLayoutParams.bottomMargin));
        } else if (direction == Direction.RIGHT) {
            view2.setX(x - ((float) max) + ((float) marginLayoutParams.leftMargin));
            view2.setY((y10 - ((float) min2)) - ((float) marginLayoutParams.bottomMargin));
        } else if (direction == Direction.DOWN) {
            view2.setY(y10 - ((float) max2) + ((float) marginLayoutParams.topMargin));
            view2.setX((x - ((float) min)) - ((float) marginLayoutParams.rightMargin));
        }
    }
}
