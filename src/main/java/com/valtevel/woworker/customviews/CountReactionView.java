/*
 * Builds a horizontal row of reaction icons followed by a text with the total reaction count and a
 * show-all or hide-all label. Both public setters reset the count, remove all children and
 * rebuild. showCountText then appends the text view, or hides the whole view when the count is
 * zero. Icons are loaded with Glide from image URLs.
 */
package com.valtevel.woworker.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.GlideUtils;

import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.Reaction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class CountReactionView extends LinearLayout {

  int reactionCount;
  TextView countText;

  public CountReactionView(Context context, AttributeSet attrs) {
    super(context, attrs);
    reactionCount = 0;
  }

  private void addReactionIcon(ArrayList<String> usedImages, String url) {
    ImageView iconImage = new ImageView(getContext());
    // Each icon is 38dp square with 5px margins on every side; its URL is recorded so callers can
    // skip duplicates.
    ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ContextUtils.dpToPx(38), ContextUtils.dpToPx(38));
    params.setMargins(5, 5, 5, 5);
    iconImage.setLayoutParams(params);
    addView(iconImage);
    usedImages.add(url);
    if (getContext() != null) {
      GlideUtils.getRequestManager(getContext().getApplicationContext())
          .load(url)
          .into(iconImage);
    }
  }

  /**
   * A new TextView is created on every rebuild; setReactionsText relies on countText, so it only
   * works after this has run with a positive count.
   */
  private void showCountText(boolean isExpand) {
    if (reactionCount > 0) {
      setVisibility(View.VISIBLE);
      countText = new TextView(getContext());
      setReactionsText(isExpand);
      addView(countText);
    } else {
      setVisibility(View.GONE);
    }
  }

  /**
   * Sorts the caller's list in place, highest count first.
   */
  private void sortReactions(ArrayList<Reaction> reactions) {
    Collections.sort(reactions, new Comparator<Reaction>() {
      @Override
      public int compare(Reaction reaction, Reaction reaction2) {
        return reaction2.getCount() - reaction.getCount();
      }
    });
  }

  private int getMaxReactions() {
    int screenWidth = ContextUtils.getScreenWidth(getContext());
    // Icons may fill 80% of the screen width, and each slot is the icon width plus 10px of
    // margins. For example, a 1080px screen and dpToPx(38) = 114 give maxWidth 864, and 864 / 124
    // = 6 icons.
    int maxWidth = (screenWidth - (screenWidth * 20 / 100));
    return (maxWidth / (ContextUtils.dpToPx(38) + 10));
  }

  /*
   * Shows one icon per distinct reaction image found in the comments
   * and counts every comment that has a reaction.
   */
  public void setReactionsWithComments(ArrayList<Comment> comments, boolean isExpand) {
    reactionCount = 0;
    setBackgroundColor(ContextCompat.getColor(getContext(), 2131100622));
    ArrayList<String> usedImages = new ArrayList<>();
    removeAllViews();
    for (Comment comment : comments) {
      // getReactionImage must not be null, since equals is called on it; an empty string means no
      // reaction. The count still rises for repeated images: images A, A, B and "" give two icons
      // and a count of 3.
      if (!comment.getReactionImage().equals("")) {
        if (!usedImages.contains(comment.getReactionImage())) {
          addReactionIcon(usedImages, comment.getReactionImage());
        }
        reactionCount += 1;
      }
    }
    showCountText(isExpand);
  }

  /*
   * Shows the most used reactions that fit in the screen width
   * and the total count of all reactions.
   */
  public void setReactions(ArrayList<Reaction> reactions, boolean isExpand) {
    reactionCount = 0;
    setBackgroundColor(ContextCompat.getColor(getContext(), 2131100622));
    ArrayList<String> usedImages = new ArrayList<>();
    removeAllViews();
    sortReactions(reactions);
    for (int i = 0; i < reactions.size(); i++) {
      Reaction reaction = reactions.get(i);
      // Only the top-ranked reactions get icons, but every reaction's count adds to the total;
      // counts 5, 3 and 1 with room for 2 icons show two icons and a total of 9.
      if (i < getMaxReactions()) {
        addReactionIcon(usedImages, reaction.getImage());
      }
      reactionCount += reaction.getCount();
    }
    showCountText(isExpand);
  }

  public void setReactionsText(boolean isExpand) {
    // Combines the count with the REACTIONS session string and then either HIDE_ALL_REACTIONS when
    // expanded or SHOW_ALL_REACTIONS.
    if (isExpand) {
      countText.setText(" " + reactionCount + " " + AppSession.getSessionString("REACTIONS") + " " +
          AppSession.getSessionString("HIDE_ALL_REACTIONS"));
    } else {
      countText.setText(" " + reactionCount + " " + AppSession.getSessionString("REACTIONS") + " " +
          AppSession.getSessionString("SHOW_ALL_REACTIONS"));
    }
  }
}
