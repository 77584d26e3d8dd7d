package com.melnenix.library.swipelist.expandable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.melnenix.library.swipelist.SwipeMenu;
import com.melnenix.library.swipelist.SwipeMenuItem;

import java.util.List;

import app.swipe2.ItemSwipeListener;
import app.swipe2.SwipeExpandableAdapter;

/**
 * Stand-in for the product's vendored swipe-menu expandable list (a fork of SwipeMenuListView,
 * not in the tree and not served by the registries here). An ExpandableListView whose rows slide
 * left under a horizontal drag to show a menu of buttons behind them. The menu creator builds
 * the row's menu when the row starts to open (onSwipeOpened) and hears when it closes
 * (onSwipeClosed). A tap on a button reports the row's group and child (-1 for a group row), the
 * menu and the button's index; a listener answering false closes the row. Rows that a
 * SwipeExpandableAdapter marks as not swipeable, and header or footer rows, don't move.
 */
public class SwipeExpandableListView extends ExpandableListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int groupPosition, int childPosition, SwipeMenu menu, int index);
    }

    private final int touchSlop;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ItemSwipeListener menuCreator;
    private OnMenuItemClickListener menuItemClickListener;

    private float downX, downY;
    private int downPosition = INVALID_POSITION;
    private boolean swiping;
    /** The row that is open or being dragged, its flat position, its menu and the menu's width. */
    private View openRow;
    private int openPosition = INVALID_POSITION;
    private SwipeMenu openMenu;
    private int menuWidth;
    /** Where the open row's drag started from (its translation when the finger went down). */
    private float openStart;

    public SwipeExpandableListView(Context context) {
        this(context, null);
    }

    public SwipeExpandableListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.expandableListViewStyle);
    }

    public SwipeExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMenuCreator(ItemSwipeListener creator) {
        menuCreator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downPosition = pointToPosition((int) downX, (int) downY);
                // The open row has slid off its menu, so a press on the menu finds no row there.
                if (openRow != null && downY >= openRow.getTop() && downY < openRow.getBottom()) {
                    downPosition = openPosition;
                }
                swiping = false;
                if (openRow != null && (downPosition != openPosition || downX < menuLeft())) {
                    closeMenu();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX, dy = ev.getY() - downY;
                if (!swiping && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) && startSwipe(downPosition)) {
                    swiping = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (openRow != null && !swiping && action == MotionEvent.ACTION_UP
                && downPosition == openPosition && downX >= menuLeft() && ev.getX() >= menuLeft()) {
            cancelListTouch(ev);
            clickMenu(ev.getX());
            return true;
        }
        // A row without clickable children leaves the whole gesture to this method, not to
        // onInterceptTouchEvent, so the swipe is also detected here.
        if (!swiping && action == MotionEvent.ACTION_MOVE) {
            float dx = ev.getX() - downX, dy = ev.getY() - downY;
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) && startSwipe(downPosition)) {
                swiping = true;
                cancelListTouch(ev);
            }
        }
        if (!swiping) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float start = openStart;
                openRow.setTranslationX(Math.max(-menuWidth, Math.min(0, start + ev.getX() - downX)));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                swiping = false;
                if (-openRow.getTranslationX() > menuWidth / 2f) {
                    openRow.setTranslationX(-menuWidth);
                    openStart = -menuWidth;
                    invalidate();
                } else {
                    closeMenu();
                }
                return true;
            default:
                return true;
        }
    }

    /** Ends the list's own handling of the gesture (press, click, scroll). */
    private void cancelListTouch(MotionEvent ev) {
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
    }

    /** Builds the row's menu through the creator; false when the row can't swipe or has no buttons. */
    private boolean startSwipe(int position) {
        if (position == INVALID_POSITION) return false;
        if (openRow != null && position == openPosition) return true;
        View row = getChildAt(position - getFirstVisiblePosition());
        long packed = getExpandableListPosition(position);
        int type = getPackedPositionType(packed);
        if (row == null || menuCreator == null || type == PACKED_POSITION_TYPE_NULL) return false;
        int group = getPackedPositionGroup(packed);
        int child = type == PACKED_POSITION_TYPE_CHILD ? getPackedPositionChild(packed) : -1;
        ExpandableListAdapter adapter = getExpandableListAdapter();
        if (adapter instanceof SwipeExpandableAdapter) {
            SwipeExpandableAdapter swipeAdapter = (SwipeExpandableAdapter) adapter;
            if (child >= 0 ? !swipeAdapter.isChildSwipeable(group, child) : !swipeAdapter.isGroupSwipeable(group)) {
                return false;
            }
        }
        int viewType = 0;
        if (adapter instanceof android.widget.BaseExpandableListAdapter) {
            android.widget.BaseExpandableListAdapter base = (android.widget.BaseExpandableListAdapter) adapter;
            viewType = child >= 0 ? base.getChildType(group, child) : base.getGroupType(group);
        }
        SwipeMenu menu = new SwipeMenu(getContext(), viewType);
        menuCreator.onSwipeOpened(menu);
        if (menu.getMenuItems().isEmpty()) return false;
        openRow = row;
        openPosition = position;
        openMenu = menu;
        menuWidth = 0;
        for (SwipeMenuItem item : menu.getMenuItems()) menuWidth += item.getWidth();
        openStart = 0f;
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    private float menuLeft() {
        return openRow == null ? Float.MAX_VALUE : openRow.getRight() + openRow.getTranslationX();
    }

    private void clickMenu(float x) {
        float left = openRow.getRight() - menuWidth;
        List<SwipeMenuItem> items = openMenu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            left += items.get(i).getWidth();
            if (x < left || i == items.size() - 1) {
                long packed = getExpandableListPosition(openPosition);
                int group = getPackedPositionGroup(packed);
                int child = getPackedPositionType(packed) == PACKED_POSITION_TYPE_CHILD ? getPackedPositionChild(packed) : -1;
                SwipeMenu menu = openMenu;
                boolean keepOpen = menuItemClickListener != null
                        && menuItemClickListener.onMenuItemClick(group, child, menu, i);
                if (!keepOpen) closeMenu();
                return;
            }
        }
    }

    /** Slides the open row back and tells the creator. */
    public void closeMenu() {
        if (openRow == null) return;
        View row = openRow;
        SwipeMenu menu = openMenu;
        openRow = null;
        openMenu = null;
        openPosition = INVALID_POSITION;
        swiping = false;
        row.setTranslationX(0);
        openStart = 0f;
        invalidate();
        if (menuCreator != null) menuCreator.onSwipeClosed(menu);
    }

    /** A scroll or a data change that moves the open row's view elsewhere closes its menu. */
    @Override
    protected void layoutChildren() {
        if (openRow != null && getChildAt(openPosition - getFirstVisiblePosition()) != openRow) {
            closeMenu();
        }
        super.layoutChildren();
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        closeMenu();
        super.setAdapter(adapter);
    }

    /** Draws the open row's buttons in the space its slide uncovered. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (openRow != null && openRow.getTranslationX() < 0 && openRow.getParent() == this) {
            int x = openRow.getRight() - menuWidth;
            canvas.save();
            canvas.clipRect(openRow.getRight() + openRow.getTranslationX(), openRow.getTop(),
                    openRow.getRight(), openRow.getBottom());
            for (SwipeMenuItem item : openMenu.getMenuItems()) {
                Rect bounds = new Rect(x, openRow.getTop(), x + item.getWidth(), openRow.getBottom());
                Drawable background = item.getBackground();
                if (background != null) {
                    background.setBounds(bounds);
                    background.draw(canvas);
                }
                if (item.getTitle() != null) {
                    textPaint.setColor(item.getTitleColor());
                    textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                            item.getTitleSize(), getResources().getDisplayMetrics()));
                    canvas.drawText(item.getTitle(), bounds.exactCenterX(),
                            bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
                }
                x += item.getWidth();
            }
            canvas.restore();
        }
        super.dispatchDraw(canvas);
    }
}
