/*
 * Extends the material NavigationView to manage two containers supplied by the caller: a list
 * inside a ScrollView and a footer. setContainers must run first, because the add, reset and
 * layout methods use these containers directly. CompanyArea rows are remembered by id in areaViews
 * so selectArea can move a highlight between them. updateLayout sizes the scroll view and the
 * footer from the children's heights.
 */
package com.valtevel.woworker.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;

import app.util3.ContextUtils;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.AppUtils;

import java.util.HashMap;

public class CustomNavigationView extends com.google.android.material.navigation.NavigationView {

  private int itemCount = 0;
  private int footerCount = 0;
  private LinearLayout listContainer;
  private LinearLayout footerContainer;
  private ScrollView scrollView;
  private View selectedAreaView;
  /**
   * Raw map from a CompanyArea id to its row view; addItem fills it and clearViews empties it.
   */
  private HashMap areaViews = new HashMap<>();

  public CustomNavigationView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Returns false when any footer child has an equal tag; newView must carry a non-null tag
   * because equals is called on it.
   */
  private boolean isUniqueTag(View newView) {
    boolean free = false;

    for (int i = 0; i < footerContainer.getChildCount(); i++) {
      View addedView = footerContainer.getChildAt(i);
      if (newView.getTag().equals(addedView.getTag())) {
        free = true;
      }
    }
    return !free;
  }

  /**
   * Tagged views count as at least 44dp, so before layout, when heights are 0, each tagged row
   * still adds 44dp; untagged views add only their measured height.
   */
  private int getFooterHeight() {
    int countHeight = 0;
    int minHeight = ContextUtils.dpToPx(44);
    for (int i = 0; i < footerContainer.getChildCount(); i++) {
      View view = footerContainer.getChildAt(i);
      int viewHeight = view.getHeight();
      if (view.getTag() != null) {
        viewHeight = viewHeight < minHeight ? minHeight : viewHeight;
      }
      countHeight += viewHeight;
    }
    return countHeight;
  }

  private int getListHeight() {
    int height = 0;
    for (int i = 0; i < listContainer.getChildCount(); i++) {
      View view = listContainer.getChildAt(i);
      int viewHeight = view.getHeight();
      height += viewHeight;
    }
    // Before the first layout every height is 0, so the list is estimated at 44dp per child; 5
    // children give 220dp.
    if (height == 0 && listContainer.getChildCount() > 0) {
      int count = listContainer.getChildCount();
      int viewHeight = ContextUtils.dpToPx(44);
      height = viewHeight * count;
    }
    return height;
  }

  public void clearViews() {
    // Null containers are skipped, so this may run before setContainers; the counters, the area
    // map and the selection are reset as well.
    if (listContainer != null) {
      listContainer.removeAllViews();
    }
    if (footerContainer != null) {
      footerContainer.removeAllViews();
    }
    this.itemCount = 0;
    this.footerCount = 0;
    areaViews.clear();
    selectedAreaView = null;
  }

  public void selectArea(CompanyArea companyArea) {
    // Ids never registered through addItem are ignored; otherwise the previous row gets the plain
    // background and the new one gets secondaryColor.
    if (areaViews.containsKey(companyArea.getId())) {
      View viewAreaSelected = (View) areaViews.get(companyArea.getId());
      if (selectedAreaView != null) {
        selectedAreaView.setBackgroundColor(ContextCompat.getColor(getContext(), 2131100622));
      }
      viewAreaSelected.setBackgroundColor(AppUtils.secondaryColor);
      selectedAreaView = viewAreaSelected;
    }
  }

  public void updateLayout() {
    if (scrollView != null && footerContainer != null) {
      // The list may use the measured height minus the footer and a 100dp reserve, and the scroll
      // view gets the smaller of that and the list height. For example, 1800px total, a 300px
      // footer and 100dp = 300px leave 1200px, so a 1500px list is capped at 1200px and scrolls,
      // while a 900px list keeps 900px.
      int totalHeight = this.getMeasuredHeight();
      int footerHeight = getFooterHeight();
      int availableHeight = totalHeight - footerHeight - ContextUtils.dpToPx(100);
      int listHeight = getListHeight();
      if (listHeight > availableHeight) {
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, availableHeight));
      } else {
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, listHeight));
      }
      footerContainer.setLayoutParams(new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.MATCH_PARENT, footerHeight));
    }
  }

  public void setContainers(LinearLayout listContainer, LinearLayout footerContainer, ScrollView scrollView) {
    this.scrollView = scrollView;
    this.footerContainer = footerContainer;
    this.listContainer = listContainer;
  }

  public void addItem(View item, Object object) {
    itemCount = itemCount + 1;
    if (object instanceof CompanyArea) {
      areaViews.put(((CompanyArea) object).getId(), item);
    }
    listContainer.addView(item);
  }

  /**
   * An item whose tag matches an existing footer child is not added.
   */
  public void addUniqueFooterItem(View item) {
    footerCount = footerCount + 1;
    if (isUniqueTag(item)) {
      footerContainer.addView(item);
    }
  }

  /**
   * Only LinearLayout children are reset, so children of other types keep their background.
   */
  public void resetBackgrounds() {

    int childCount = listContainer.getChildCount();

    for (int i = 0; i < childCount; i++) {
      View child = listContainer.getChildAt(i);
      if (child instanceof LinearLayout) {
        child.setBackgroundColor(ContextCompat.getColor(getContext(), 2131100622));
      }
    }

    int footerChildCount = footerContainer.getChildCount();
    for (int i = 0; i < footerChildCount; i++) {
      View child = footerContainer.getChildAt(i);
      if (child instanceof LinearLayout) {
        child.setBackgroundColor(ContextCompat.getColor(getContext(), 2131100622));
      }
    }
  }

  /**
   * Adds directly, without the tag check used by addUniqueFooterItem and without touching
   * footerCount.
   */
  public void addFooterView(View addView) {
    footerContainer.addView(addView);
  }
}
