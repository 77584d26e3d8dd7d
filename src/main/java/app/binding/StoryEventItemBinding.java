/*
 * Binds story_event_item, a LinearLayout root holding twenty-three required views, among them
 * header, title, subtitle, date, media, reaction, share and avatar views. Callers inflate with a
 * parent and an attach flag; inflate always creates the tree detached, attaches if asked, and
 * hands the root to bind. bind looks up every ID in a fixed order, breaks out at the first null
 * one, and calls the private constructor only when all succeed, so every public field is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.GroupStory;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.TextViewEllipsable;
import com.valtevel.woworker.customviews.event_view.DateEventSmallView;
import com.valtevel.woworker.customviews.story.actions.ActionsView;

import de.hdodenhof.circleimageview.CircleImageView;

import util.ViewFinder;

public final class StoryEventItemBinding {
  private final LinearLayout rootView;

  public final ActionsView actionsView;

  /**
   * Filled from storyBottomLayout; several fields here drop the story prefix their IDs carry, so
   * searching the layout by field name will miss them.
   */
  public final RelativeLayout bottomLayout;

  /**
   * Bound to storyAvatarImage.
   */
  public final CircleImageView avatarImage;

  public final TextViewCF commentText;

  public final TextViewCF timeText;

  public final TextViewCF subtitleText;

  public final TextViewCF likesText;

  public final DateEventSmallView eventDateView;

  public final ImageView likeImage;

  public final ImageView statusImage;

  /**
   * This field and titleText use TextViewEllipsable, while the other text fields use TextViewCF;
   * the declared type must match the class the layout uses for that ID, or the typed assignment
   * from findView throws ClassCastException.
   */
  public final TextViewEllipsable descriptionText;

  public final ImageView moreImage;

  public final ImageView menuImage;

  public final LinearLayout contentLayout;

  public final GroupStory groupStory;

  public final LinearLayout footerLayout;

  public final LinearLayout headerLayout;

  public final LinearLayout infoLayout;

  public final RelativeLayout mediaLayout;

  public final LinearLayout reactionsLayout;

  /**
   * Plain View type, so any view class the layout uses for separatorView fits.
   */
  public final View separatorView;

  public final LinearLayout shareLayout;

  public final TextViewEllipsable titleText;

  /**
   * Parameter order is lookup order, not field order; the call at the end of bind passes arguments
   * positionally, and several neighbours share a type (subtitleText and commentText are both
   * TextViewCF), so a swapped argument still compiles but wires the wrong view.
   */
  private StoryEventItemBinding(LinearLayout rootView, ActionsView actionsView,
      LinearLayout headerLayout, TextViewEllipsable titleText, LinearLayout infoLayout,
      TextViewCF subtitleText, DateEventSmallView eventDateView, ImageView statusImage,
      TextViewCF commentText, GroupStory groupStory, RelativeLayout mediaLayout,
      LinearLayout footerLayout, LinearLayout reactionsLayout, LinearLayout shareLayout,
      View separatorView, RelativeLayout bottomLayout, TextViewCF likesText, ImageView likeImage,
      TextViewEllipsable descriptionText, ImageView menuImage, ImageView moreImage,
      LinearLayout contentLayout, CircleImageView avatarImage, TextViewCF timeText) {
    this.rootView = rootView;
    this.actionsView = actionsView;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.infoLayout = infoLayout;
    this.subtitleText = subtitleText;
    this.eventDateView = eventDateView;
    this.statusImage = statusImage;
    this.commentText = commentText;
    this.groupStory = groupStory;
    this.mediaLayout = mediaLayout;
    this.footerLayout = footerLayout;
    this.reactionsLayout = reactionsLayout;
    this.shareLayout = shareLayout;
    this.separatorView = separatorView;
    this.bottomLayout = bottomLayout;
    this.likesText = likesText;
    this.likeImage = likeImage;
    this.descriptionText = descriptionText;
    this.menuImage = menuImage;
    this.moreImage = moreImage;
    this.contentLayout = contentLayout;
    this.avatarImage = avatarImage;
    this.timeText = timeText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static StoryEventItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater from attaching while still letting a non-null parent supply layout
    // params; attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.story_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StoryEventItemBinding bind(View rootView) {
    int id;
    // With twenty-three sequential checks, only the first missing ID in this order is reported; if
    // actionsView and timeText are both absent, the message names actionsView, and timeText
    // surfaces only after that is fixed.
    missingId: {
      ActionsView actionsView = ViewFinder.findView(rootView, R.id.actionsView);
      if (actionsView == null) {
        id = R.id.actionsView;
        break missingId;
      }
      // ID is storyHeaderLayout, field is headerLayout.
      LinearLayout headerLayout = ViewFinder.findView(rootView, R.id.storyHeaderLayout);
      if (headerLayout == null) {
        id = R.id.storyHeaderLayout;
        break missingId;
      }
      TextViewEllipsable titleText = ViewFinder.findView(rootView, R.id.storyTitleText);
      if (titleText == null) {
        id = R.id.storyTitleText;
        break missingId;
      }
      LinearLayout infoLayout = ViewFinder.findView(rootView, R.id.infoLayout);
      if (infoLayout == null) {
        id = R.id.infoLayout;
        break missingId;
      }
      TextViewCF subtitleText = ViewFinder.findView(rootView, R.id.storySubtitleText);
      if (subtitleText == null) {
        id = R.id.storySubtitleText;
        break missingId;
      }
      DateEventSmallView eventDateView = ViewFinder.findView(rootView, R.id.eventDateView);
      if (eventDateView == null) {
        id = R.id.eventDateView;
        break missingId;
      }
      ImageView statusImage = ViewFinder.findView(rootView, R.id.statusImage);
      if (statusImage == null) {
        id = R.id.statusImage;
        break missingId;
      }
      TextViewCF commentText = ViewFinder.findView(rootView, R.id.commentText);
      if (commentText == null) {
        id = R.id.commentText;
        break missingId;
      }
      GroupStory groupStory = ViewFinder.findView(rootView, R.id.groupStory);
      if (groupStory == null) {
        id = R.id.groupStory;
        break missingId;
      }
      RelativeLayout mediaLayout = ViewFinder.findView(rootView, R.id.mediaLayout);
      if (mediaLayout == null) {
        id = R.id.mediaLayout;
        break missingId;
      }
      LinearLayout footerLayout = ViewFinder.findView(rootView, R.id.footerLayout);
      if (footerLayout == null) {
        id = R.id.footerLayout;
        break missingId;
      }
      LinearLayout reactionsLayout = ViewFinder.findView(rootView, R.id.reactionsLayout);
      if (reactionsLayout == null) {
        id = R.id.reactionsLayout;
        break missingId;
      }
      LinearLayout shareLayout = ViewFinder.findView(rootView, R.id.shareLayout);
      if (shareLayout == null) {
        id = R.id.shareLayout;
        break missingId;
      }
      View separatorView = ViewFinder.findView(rootView, R.id.separatorView);
      if (separatorView == null) {
        id = R.id.separatorView;
        break missingId;
      }
      RelativeLayout bottomLayout = ViewFinder.findView(rootView, R.id.storyBottomLayout);
      if (bottomLayout == null) {
        id = R.id.storyBottomLayout;
        break missingId;
      }
      TextViewCF likesText = ViewFinder.findView(rootView, R.id.likesText);
      if (likesText == null) {
        id = R.id.likesText;
        break missingId;
      }
      ImageView likeImage = ViewFinder.findView(rootView, R.id.likeImage);
      if (likeImage == null) {
        id = R.id.likeImage;
        break missingId;
      }
      // ID is storyDescriptionText, not descriptionText.
      TextViewEllipsable descriptionText = ViewFinder.findView(rootView, R.id.storyDescriptionText);
      if (descriptionText == null) {
        id = R.id.storyDescriptionText;
        break missingId;
      }
      ImageView menuImage = ViewFinder.findView(rootView, R.id.menuImage);
      if (menuImage == null) {
        id = R.id.menuImage;
        break missingId;
      }
      ImageView moreImage = ViewFinder.findView(rootView, R.id.moreImage);
      if (moreImage == null) {
        id = R.id.moreImage;
        break missingId;
      }
      LinearLayout contentLayout = ViewFinder.findView(rootView, R.id.contentLayout);
      if (contentLayout == null) {
        id = R.id.contentLayout;
        break missingId;
      }
      CircleImageView avatarImage = ViewFinder.findView(rootView, R.id.storyAvatarImage);
      if (avatarImage == null) {
        id = R.id.storyAvatarImage;
        break missingId;
      }
      TextViewCF timeText = ViewFinder.findView(rootView, R.id.timeText);
      if (timeText == null) {
        id = R.id.timeText;
        break missingId;
      }
      // The root must be a LinearLayout; any other type throws ClassCastException here, after all
      // children were found.
      return new StoryEventItemBinding((LinearLayout) rootView, actionsView, headerLayout,
          titleText, infoLayout, subtitleText, eventDateView, statusImage, commentText, groupStory,
          mediaLayout, footerLayout, reactionsLayout, shareLayout, separatorView, bottomLayout,
          likesText, likeImage, descriptionText, menuImage, moreImage, contentLayout, avatarImage,
          timeText);
    }
    // Reached only through a break; getResourceName expands the integer ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
