/*
 * Shows a page indicator: one dot per page below 10 pages, and a "current/total" text label from
 * 10 pages up. setTotalPoints chooses which of the two views is visible, so it should run before
 * setSelectedPoint, which only refreshes whichever form matches the current total.
 */
package com.valtevel.woworker.customviews;

import app.binding.TextLayoutBinding;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valtevel.woworker.R;

public class ComponentViewPagerPoints extends LinearLayout {

  private int pointsColor, totalPoints, selectedPoint;
  private TextLayoutBinding binding;

  public ComponentViewPagerPoints(Context context, AttributeSet attrs) {
    super(context, attrs);

    pointsColor = getContext().getResources().getColor(R.color.gray);
    totalPoints = 0;
    selectedPoint = 0;

    initView();
  }

  private void initView() {
    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    binding = TextLayoutBinding.inflate(inflater, this, true);
  }

  private void updateCounterText() {
    // selectedPoint is zero-based, so index 2 with 12 pages reads "3/12".
    binding.label.setText((selectedPoint + 1) + "/" + totalPoints);
  }

  private void renderDots() {
    // Rebuilds every dot from scratch; only the selected index gets the active drawable, and all
    // dots take pointsColor.
    binding.contentLayout.removeAllViews();
    for (int i = 0; i < totalPoints; i++) {
      ImageView image = new ImageView(getContext());
      if (selectedPoint == i) {
        image.setImageResource(R.drawable.point_active);
      } else {
        image.setImageResource(R.drawable.point_inactive);
      }
      image.setColorFilter(pointsColor, PorterDuff.Mode.SRC_ATOP);
      binding.contentLayout.addView(image);
    }
    // Wakes any thread waiting on the container's monitor once the dots are rebuilt.
    synchronized (binding.contentLayout) {
      binding.contentLayout.notifyAll();
    }
  }

  public void setSelectedPoint(int selectedPoint) {
    this.selectedPoint = selectedPoint;
    // Same threshold as setTotalPoints: 9 pages still use dots, 10 pages use the label.
    if (totalPoints < 10) {
      renderDots();
    } else {
      updateCounterText();
    }
  }

  /**
   * Takes effect on the next renderDots; dots already drawn keep their old tint.
   */
  public void setPointsColor(int pointsColor) {
    this.pointsColor = pointsColor;
  }

  public void setTotalPoints(int totalPoints) {
    this.totalPoints = totalPoints;
    if (totalPoints < 10) {
      binding.contentLayout.setVisibility(View.VISIBLE);
      binding.label.setVisibility(View.GONE);
      renderDots();
    } else {
      binding.contentLayout.setVisibility(View.GONE);
      binding.label.setVisibility(View.VISIBLE);
      updateCounterText();
    }
  }
}
