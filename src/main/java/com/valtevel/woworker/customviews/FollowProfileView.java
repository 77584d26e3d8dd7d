/*
 * Shows a follow toggle built from an inflated two-panel layout, and restyles it when told the
 * current follow state. The text comes from session strings and is uppercased. A following state
 * gets full opacity and primary-coloured text; a not-following state is dimmed, with white text
 * and a second background.
 */
package com.valtevel.woworker.customviews;

import app.binding.TwoPanelBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.util3.AppSession;

import com.valtevel.woworker.R;
import com.valtevel.woworker.utils.AppUtils;

public class FollowProfileView extends LinearLayout {

    /**
     * Maps the binding's panels to roles: firstPanel is the element whose alpha and background
     * change, and label is the text that changes.
     */
    public class ButtonHolder {

        RelativeLayout button;
        TextViewCF label;
        RelativeLayout root;

        public ButtonHolder(TwoPanelBinding view) {
            this.root = view.secondPanel;
            this.button = view.firstPanel;
            this.label = view.label;
        }
    }

    private ButtonHolder views;

    public FollowProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        this.views = new ButtonHolder(TwoPanelBinding
                .inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                        this, true));
    }

    /**
     * Sets every styled property in both branches (alpha, text, text colour, background), so
     * repeated calls never leave styling from the other state behind.
     */
    public void setFollowing(boolean isFollowing) {
        if (isFollowing) {
            this.views.button.setAlpha(1.0f);
            this.views.label.setText(AppSession.getSessionString("FOLLOWING_BUTTON").toUpperCase());
            this.views.label.setTextColor(AppUtils.primaryColor);
            this.views.button.setBackground(getResources().getDrawable(R.drawable.corner_rectangle_custom));
            return;
        }
        // The not-following state drops to 0.3 alpha, against 1.0 when following.
        this.views.button.setAlpha(0.3f);
        this.views.label.setText(AppSession.getSessionString("FOLLOW_BUTTON").toUpperCase());
        this.views.label.setTextColor(getContext().getResources().getColor(R.color.white));
        this.views.button.setBackground(getResources().getDrawable(R.drawable.corner_rectangle_custom2));
    }

}
