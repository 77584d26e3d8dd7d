/*
 * A RelativeLayout that turns a list of ActionItem descriptions into a row of tinted text-and-icon
 * buttons. setActions first scans the whole list for the right-edge action id, then creates and
 * appends one TextView per non-null item. Placement depends on the id: the right action is pinned
 * to the parent's right edge. The "more" action sits left of the right action, or at the edge when
 * there is none. Any other action is placed right of the latest earlier child that is neither of
 * those two. Views are appended without removing old ones, so a second setActions call adds a
 * second set.
 */
package com.valtevel.woworker.customviews.story.actions;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtevel.woworker.R;

import app.util3.ContextUtils;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;

public class ActionsView extends RelativeLayout {

    /**
     * The id is used as the view id and also picks the placement rule. An icon resource of 0 means
     * no icon on that side. color tints the icons and the text.
     */
    public static class ActionItem {

        private final int id;
        private final int leftIconRes;
        private final int rightIconRes;
        private final String text;
        private final int color;
        private final OnClickListener clickListener;

        public ActionItem(int id, int leftIconRes, int rightIconRes, String text, int color, OnClickListener clickListener) {
            this.id = id;
            this.leftIconRes = leftIconRes;
            this.rightIconRes = rightIconRes;
            this.text = text;
            this.color = color;
            this.clickListener = clickListener;
        }

        public int getColor() {
            return color;
        }

        public int getLeftIconRes() {
            return leftIconRes;
        }

        public int getRightIconRes() {
            return rightIconRes;
        }

        public int getId() {
            return id;
        }

        public OnClickListener getClickListener() {
            return clickListener;
        }

        public String getText() {
            return text;
        }
    }

    public ActionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Null entries are skipped. The scan stops at the first item whose id is action_menu_right.
     */
    private boolean hasRightAction(ArrayList<ActionItem> actions) {
        boolean hasRightAction = false;
        for (ActionItem action : actions) {
            if (action != null) {
                if (action.getId() == R.id.action_menu_right) {
                    hasRightAction = true;
                    break;
                }
            }
        }

        return hasRightAction;
    }

    /**
     * hasRightAction comes from the whole list, so the more action can point LEFT_OF the right
     * action even when the right action appears later in the list. RelativeLayout resolves that id
     * among siblings at layout time.
     */
    private TextView createActionView(ActionItem actionItem, boolean hasRightAction) {
        TextView left = new TextView(getContext());
        left.setId(actionItem.getId());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        left.setPadding(0, ContextUtils.dpToPx(5), ContextUtils.dpToPx(5), ContextUtils.dpToPx(5));
        left.setMinWidth(ContextUtils.dpToPx(55));
        left.setGravity(Gravity.CENTER_VERTICAL);
        left.setTextAppearance(getContext(), R.style.TextStyleCaption1);

        Drawable leftIcon = null;
        if (actionItem.getLeftIconRes() != 0) {
            Drawable wrapped = ResourcesCompat.getDrawable(getResources(), actionItem.getLeftIconRes(), null);
            if (wrapped != null) {
                // mutate() gives this drawable its own state, so the tint does not spread to other
                // drawables loaded from the same resource.
                wrapped.mutate().setColorFilter(actionItem.getColor(), PorterDuff.Mode.SRC_ATOP);
            }
            leftIcon = wrapped;
        }

        Drawable rightIcon = null;
        if (actionItem.getRightIconRes() != 0) {
            Drawable wrapped = ResourcesCompat.getDrawable(getResources(), actionItem.getRightIconRes(), null);
            if (wrapped != null) {
                wrapped.mutate().setColorFilter(actionItem.getColor(), PorterDuff.Mode.SRC_ATOP);
            }
            rightIcon = wrapped;
        }

        left.setCompoundDrawablesWithIntrinsicBounds(leftIcon, null, rightIcon, null);

        // The count is taken before this view is added, so the loop below only sees earlier
        // actions.
        int childCount = getChildCount();
        if (actionItem.getId() == R.id.action_menu_right) {
            // -1 is RelativeLayout's TRUE value for boolean rules.
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        } else {
            if (actionItem.getId() == R.id.action_menu_more) {

                if (hasRightAction) {
                    params.addRule(RelativeLayout.LEFT_OF, R.id.action_menu_right);
                } else {
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                }

            } else if (childCount > 0) {
                // Chains after the last added child that is not pinned to the right edge.
                for (int i = childCount - 1; i >= 0; i--) {
                    View child = getChildAt(i);
                    if (child.getId() != R.id.action_menu_right && child.getId() != R.id.action_menu_more) {
                        params.addRule(RelativeLayout.RIGHT_OF, child.getId());
                        params.addRule(RelativeLayout.CENTER_VERTICAL, -1);
                        break;
                    }
                }

            }
        }


        left.setLayoutParams(params);
        return left;
    }

    /**
     * Icons, padding and placement are set at creation. Text, color, end ellipsis and the click
     * listener are applied here just before the view is added.
     */
    public void setActions(ArrayList<ActionItem> actions) {
        boolean hasRightAction = hasRightAction(actions);
        for (ActionItem action : actions) {
            if (action != null) {
                TextView tv = createActionView(action, hasRightAction);
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setText(action.getText());
                tv.setTextColor(action.getColor());
                tv.setOnClickListener(action.getClickListener());
                addView(tv);
            }
        }
    }

}
