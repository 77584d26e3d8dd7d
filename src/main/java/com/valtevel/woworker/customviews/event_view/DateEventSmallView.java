/*
 * Shows a date as three text labels with an optional icon. The constructor inflates the
 * three-label layout into this view and keeps its children in a Views holder, which setDate and
 * setIconVisible use. setDate splits the date string with AppUtils.splitDateParts, tints the
 * container with the app primary color, and writes one part to each label.
 */
package com.valtevel.woworker.customviews.event_view;

import app.binding.ThreeLabelBinding;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.AppUtils;

import dates.DateParts;

public class DateEventSmallView extends LinearLayout {

    private Views views;
    private ThreeLabelBinding binding;

    public DateEventSmallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    private void inflateLayout() {
        LayoutInflater inflater =  (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing true attaches the inflated layout straight to this LinearLayout, so its children
        // become this view's children.
        binding = ThreeLabelBinding.inflate(inflater, this, true);
        this.views = new Views(binding);
    }

    public void setIconVisible(boolean isVisible) {
        if(isVisible) {
            this.views.icon.setVisibility(View.VISIBLE);
        }else {
            // GONE rather than INVISIBLE, so the hidden icon also gives up its space in the
            // layout.
            this.views.icon.setVisibility(View.GONE);
        }
    }

    public void setDate(String date) {
        DateParts dateSplitted = AppUtils.splitDateParts(date);

        // The tint is applied again on every setDate call, so a later change to
        // AppUtils.primaryColor shows up at the next date set.
        this.views.container.getBackground().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

        this.views.firstLine.setText(dateSplitted.getFirstPart());
        this.views.secondLine.setText(dateSplitted.getSecondPart());
        this.views.thirdLine.setText(dateSplitted.getThirdPart());
    }

    /**
     * Holds direct references to the binding's views so the setters can reach them without going
     * through the binding.
     */
    public static class Views{
        LinearLayout container;
        TextViewCF firstLine;
        TextViewCF secondLine;
        TextViewCF thirdLine;
        ImageView icon;

        public Views(ThreeLabelBinding b){
            container = b.contentLayout;
            firstLine = b.labelOne;
            secondLine = b.labelTwo;
            thirdLine = b.labelThree;
            icon = b.iconImage;
        }
    }

}
