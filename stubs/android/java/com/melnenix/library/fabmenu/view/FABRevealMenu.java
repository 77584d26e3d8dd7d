/*
 * Builds its overlay and item list in code and shows or hides them at once. The list is placed by
 * translation in a task posted to the menu, so its measured size is known when the position is
 * worked out. A row click closes the menu before the selection listener runs.
 */
package com.melnenix.library.fabmenu.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melnenix.library.fabmenu.model.FABMenuItem;

import java.util.ArrayList;
import java.util.List;

import app.ui2.Direction;

/**
 * Stand-in for the product's vendored FABRevealMenu (not in the tree; FABRevealMenu is not served
 * by the registries here). A layer that, when its anchor (a floating action button) is clicked,
 * shows a list of items beside the anchor, in the direction set, over an optional coloured
 * overlay. Picking an item closes the menu and reports the view and the item's id; a tap on the
 * overlay, a second click on the anchor or closeMenu() close it. Visibility changes are reported
 * as View.VISIBLE (open) and View.GONE (closed). Child views from a layout stay as they are.
 */
public class FABRevealMenu extends FrameLayout {

    public interface OnFABMenuSelectedListener {
        void onMenuItemSelected(View view, int id);
    }

    public interface OnFABMenuChangeListener {
        void onMenuVisibilityChanged(int visibility);
    }

    private final View overlay;
    private final LinearLayout menu;
    private final List<FABMenuItem> items = new ArrayList<>();
    private View anchor;
    private Direction direction = Direction.UP;
    private boolean titleVisible = true;
    private boolean showOverlay = true;
    private boolean showing;
    private OnFABMenuSelectedListener selectedListener;
    private OnFABMenuChangeListener changeListener;

    public FABRevealMenu(Context context) {
        this(context, null);
    }

    public FABRevealMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FABRevealMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        overlay = new View(context);
        overlay.setBackgroundColor(Color.argb(128, 0, 0, 0));
        overlay.setVisibility(GONE);
        overlay.setOnClickListener(v -> closeMenu());
        addView(overlay, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(Color.WHITE);
        menu.setElevation(dp(6));
        menu.setVisibility(GONE);
        addView(menu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    public void setMenuItems(ArrayList menuItems) {
        items.clear();
        for (Object item : menuItems) items.add((FABMenuItem) item);
        buildRows();
    }

    /** Clicking the anchor opens the menu, or closes it when open. */
    public void bindAnchorView(View anchorView) {
        anchor = anchorView;
        anchor.setOnClickListener(v -> {
            if (showing) closeMenu();
            else showMenu();
        });
    }

    public void setOnFABMenuSelectedListener(OnFABMenuSelectedListener listener) {
        selectedListener = listener;
    }

    public void setOnFABMenuChangeListener(OnFABMenuChangeListener listener) {
        changeListener = listener;
    }

    public void setMenuDirection(Direction direction) {
        this.direction = direction;
    }

    public void setTitleVisible(boolean visible) {
        titleVisible = visible;
        buildRows();
    }

    public void setShowOverlay(boolean show) {
        showOverlay = show;
    }

    public void setOverlayBackground(int colorRes) {
        overlay.setBackgroundColor(withAlpha(ContextCompat.getColor(getContext(), colorRes)));
    }

    public void setMenuBackground(int colorRes) {
        menu.setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public boolean isShowing() {
        return showing;
    }

    public void showMenu() {
        if (showing || !isEnabled() || items.isEmpty()) return;
        showing = true;
        overlay.setVisibility(showOverlay ? VISIBLE : GONE);
        menu.setVisibility(INVISIBLE);
        menu.post(this::placeMenu);
        if (changeListener != null) changeListener.onMenuVisibilityChanged(VISIBLE);
    }

    public void closeMenu() {
        if (!showing) return;
        showing = false;
        overlay.setVisibility(GONE);
        menu.setVisibility(GONE);
        if (changeListener != null) changeListener.onMenuVisibilityChanged(GONE);
    }

    private void buildRows() {
        menu.removeAllViews();
        for (FABMenuItem item : items) {
            TextView row = new TextView(getContext());
            int pad = (int) dp(12);
            row.setPadding(pad * 2, pad, pad * 2, pad);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setText(titleVisible ? item.getTitle() : null);
            if (item.getColor() != 0) row.setTextColor(item.getColor());
            if (item.getIconRes() != 0) {
                row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIconRes(), 0, 0, 0);
                row.setCompoundDrawablePadding(pad);
            }
            row.setOnClickListener(v -> {
                closeMenu();
                if (selectedListener != null) selectedListener.onMenuItemSelected(v, item.getId());
            });
            menu.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /** Puts the list beside the anchor on the side the direction names, kept inside this layer. */
    private void placeMenu() {
        if (!showing) return;
        float x = getWidth() - menu.getWidth();
        float y = getHeight() - menu.getHeight();
        if (anchor != null) {
            int[] mine = new int[2];
            int[] its = new int[2];
            getLocationInWindow(mine);
            anchor.getLocationInWindow(its);
            float left = its[0] - mine[0], top = its[1] - mine[1];
            float right = left + anchor.getWidth(), bottom = top + anchor.getHeight();
            switch (direction) {
                case UP: x = right - menu.getWidth(); y = top - menu.getHeight(); break;
                case DOWN: x = right - menu.getWidth(); y = bottom; break;
                case LEFT: x = left - menu.getWidth(); y = bottom - menu.getHeight(); break;
                default: x = right; y = bottom - menu.getHeight(); break;
            }
        }
        menu.setTranslationX(Math.max(0, Math.min(getWidth() - menu.getWidth(), x)));
        menu.setTranslationY(Math.max(0, Math.min(getHeight() - menu.getHeight(), y)));
        menu.setVisibility(VISIBLE);
    }

    private static int withAlpha(int color) {
        return Color.argb(160, Color.red(color), Color.green(color), Color.blue(color));
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }
}
