/*
 * Binds the story_item layout, whose root is a LinearLayout, to eighteen child views found by id
 * and one field that is the root itself. bind walks the ids in a fixed order and stops at the
 * first one with no view, throwing a NullPointerException with that id's resource name. If every
 * view is present, bind passes them all to the private constructor. bodyPanel is not looked up: it
 * is the root cast to LinearLayout, so bodyPanel and getRoot return the same object. The only
 * inflate method takes a parent and an attach flag and forwards the inflated root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valtevel.woworker.customviews.GroupStory;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.story.actions.ActionsView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class StoryItemBinding {
  /**
   * Root of the item, returned by getRoot; bodyPanel refers to the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionsView actions;

  @NonNull
  public final TextViewCF name;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final TextViewCF firstLabel;

  @NonNull
  public final TextViewCF secondLabel;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final GroupStory storyGroup;

  @NonNull
  public final RelativeLayout headerPanel;

  /**
   * Same object as rootView: bind assigns the root here rather than a looked-up child, so any
   * change made through this field applies to the whole item.
   */
  @NonNull
  public final LinearLayout bodyPanel;

  @NonNull
  public final RelativeLayout actionPanel;

  @NonNull
  public final TextViewCF counter;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextViewCF caption;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final LinearLayout avatarPanel;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextViewCF username;

  /**
   * Twenty arguments in the same order as bind's lookups, with bodyPanel in its slot. Swapping two
   * of the same type, such as the TextViewCF ones, would still compile but bind the wrong views,
   * so keep this order in step with the call in bind.
   */
  private StoryItemBinding(@NonNull LinearLayout rootView, @NonNull ActionsView actions,
      @NonNull TextViewCF name, @NonNull TextView subtitle, @NonNull LinearLayout leftPanel,
      @NonNull LinearLayout rightPanel, @NonNull TextViewCF firstLabel,
      @NonNull TextViewCF secondLabel, @NonNull LinearLayout footer, @NonNull GroupStory storyGroup,
      @NonNull RelativeLayout headerPanel, @NonNull LinearLayout bodyPanel,
      @NonNull RelativeLayout actionPanel, @NonNull TextViewCF counter, @NonNull ImageView thumbnail,
      @NonNull TextViewCF caption, @NonNull ImageView badge, @NonNull LinearLayout avatarPanel,
      @NonNull CircleImageView avatar, @NonNull TextViewCF username) {
    this.rootView = rootView;
    this.actions = actions;
    this.name = name;
    this.subtitle = subtitle;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.footer = footer;
    this.storyGroup = storyGroup;
    this.headerPanel = headerPanel;
    this.bodyPanel = bodyPanel;
    this.actionPanel = actionPanel;
    this.counter = counter;
    this.thumbnail = thumbnail;
    this.caption = caption;
    this.badge = badge;
    this.avatarPanel = avatarPanel;
    this.avatar = avatar;
    this.username = username;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams; attaching, when requested, is a separate addView that
    // needs a non-null parent.
    View root = inflater.inflate(com.valtevel.woworker.R.layout.story_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryItemBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup, so a break leaves it pointing at the missing view.
    int id;
    // Any null lookup breaks out of this labelled block and skips the constructor, so a partly
    // filled binding is never returned.
    missingId: {
      id = com.valtevel.woworker.R.id.actions;
      ActionsView actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = com.valtevel.woworker.R.id.name;
      TextViewCF name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = com.valtevel.woworker.R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = com.valtevel.woworker.R.id.left_panel;
      LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = com.valtevel.woworker.R.id.right_panel;
      LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = com.valtevel.woworker.R.id.first_label;
      TextViewCF firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = com.valtevel.woworker.R.id.second_label;
      TextViewCF secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = com.valtevel.woworker.R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = com.valtevel.woworker.R.id.story_group;
      GroupStory storyGroup = ViewBindings.findChildViewById(rootView, id);
      if (storyGroup == null) {
        break missingId;
      }

      id = com.valtevel.woworker.R.id.header_panel;
      RelativeLayout headerPanel = ViewBindings.findChildViewById(rootView, id);
      if (headerPanel == null) {
        break missingId;
      }

      // No id check here: the root itself serves as bodyPanel. This cast throws ClassCastException
      // if the root is not a LinearLayout, before the remaining lookups run.
      LinearLayout bodyPanel = (LinearLayout) rootView;

      id = com.valtevel.woworker.R.id.action_panel;
      RelativeLayout actionPanel = ViewBindings.findChildViewById(rootView, id);
      if (actionPanel == null) {
        break missingId;
      }

      id = com.valtevel.woworker.R.id.counter;
      TextViewCF counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = com.valtevel.woworker.R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = com.valtevel.woworker.R.id.caption;
      TextViewCF caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = com.valtevel.woworker.R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = com.valtevel.woworker.R.id.avatar_panel;
      LinearLayout avatarPanel = ViewBindings.findChildViewById(rootView, id);
      if (avatarPanel == null) {
        break missingId;
      }

      id = com.valtevel.woworker.R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = com.valtevel.woworker.R.id.username;
      TextViewCF username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; this cast cannot fail by now, because the
      // bodyPanel cast has already succeeded.
      return new StoryItemBinding((LinearLayout) rootView, actions, name, subtitle, leftPanel,
          rightPanel, firstLabel, secondLabel, footer, storyGroup, headerPanel, bodyPanel,
          actionPanel, counter, thumbnail, caption, badge, avatarPanel, avatar, username);
    }
    // For example, a layout lacking badge yields a message ending in :id/badge, and the ids after
    // it, from avatar_panel to username, are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
