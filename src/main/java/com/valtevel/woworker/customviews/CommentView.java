/*
 * Provides a comment input bar that combines a multi-autocomplete text field, a left media or
 * camera button, a reaction icon and a send container, and reports user actions to a
 * CommentViewListener. Text changes, the reaction state and the textEdited flag all feed
 * updateSendButton, which swaps the action icon and rewires the send container between
 * SendClickListener and ExtraClickListener. The reaction, reactionSelected, inputEnabled and color
 * fields are state shared by the text watcher, the click listeners and the public setters. Several
 * click paths call the listener without a null check, so setICommentView should run before the
 * user can press any button.
 */
package com.valtevel.woworker.customviews;

import android.content.Context;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import app.binding.TagInputBinding;

import app.postdetail.PostDetailActions;

import app.util3.AppLogger;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.DebouncedClickListener;
import app.util3.GlideUtils;
import app.util3.MentionsController;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Hashtag;
import com.valtevel.woworker.beans.Mention;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.multi_auto_complete.MultiAutoCompleteTextViewCF;
import com.valtevel.woworker.customviews.story.AddPhotoView;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

public class CommentView extends LinearLayout {
  private CommentViews binding;
  private Story post;
  private PostDetailActions postDetailController;
  private CommentViewListener commentListener;
  private MentionsController hashMentions;
  private AddPhotoView addPhotoView;
  private Reaction reaction;
  /**
   * Set by markTextEdited so the watcher always takes the tinted-icon branch; only initView resets
   * it to false.
   */
  private boolean textEdited;
  /**
   * Set through setReactionSelected; when the text is empty and no reaction is shown, it decides
   * whether the watcher shows the send icon or the plus icon.
   */
  private boolean reactionSelected = false;
  /**
   * Cleared by setInputVisible(false); while false, updateSendButton changes nothing and
   * showReaction sends at once instead of showing the image.
   */
  private boolean inputEnabled = true;
  /**
   * Lets SendClickListener send even when the text is empty and there are no attachments.
   */
  private boolean allowEmptySend = false;
  private int color = AppUtils.primaryColor;

  private final TextWatcher textWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
      // Only an unedited, empty field with no reaction keeps the grey trailing icon, and then
      // reactionSelected picks the send or the plus state. Typed text, a shown reaction or an
      // edited field all give the tinted icon and the plus state. For example, typing "a" with no
      // reaction gives length 1, so the tinted branch runs with updateSendButton(false).
      if (!textEdited) {
        if (charSequence.length() == 0 && reaction == null) {
          if (!reactionSelected) {
            binding.trailingIcon.setColorFilter(getResources().getColor(
                R.color.color_grey_emoji), PorterDuff.Mode.SRC_ATOP);
            updateSendButton(false);
          } else {
            binding.trailingIcon.setColorFilter(getResources().getColor(
                R.color.color_grey_emoji), PorterDuff.Mode.SRC_ATOP);
            updateSendButton(true);
          }
        } else {
          binding.trailingIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
          updateSendButton(false);
        }
      } else {
        binding.trailingIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        updateSendButton(false);
      }
      // Runs after the icon update on every change; clearing the field to length 0 reports
      // onInputEmpty.
      if (commentListener != null) {
        if (charSequence.length() > 0) {
          commentListener.onInputTyped();
        } else {
          commentListener.onInputEmpty();
        }
      }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
  };

  /**
   * True only when an AddPhotoView was supplied and it holds at least one image, a non-empty video
   * path or a pending upload; this lets SendClickListener send with empty text.
   */
  private boolean hasAttachments() {
    return addPhotoView != null
        && (addPhotoView.getImages().size() > 0 || !TextUtils.isEmpty(addPhotoView.getVideo()) || addPhotoView.checkPendingUpload());
  }

  public CommentView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  /**
   * Passing true hides the trailing icon, shows the tinted send drawable and makes the container
   * call onExtraClick. Passing false shows the trailing icon and a grey plus drawable and makes
   * the container send the comment. Each call attaches a new listener object.
   */
  private void updateSendButton(boolean iconSend) {
    // While input is hidden nothing changes, so a state requested while disabled appears only on a
    // later call made after setInputVisible(true).
    if (inputEnabled) {
      if (iconSend) {
        binding.trailingIcon.setVisibility(GONE);
        binding.actionIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.send_icon_mtrl));
        binding.actionIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        binding.sendContainer.setOnClickListener(new ExtraClickListener());
      } else {
        binding.trailingIcon.setVisibility(View.VISIBLE);
        binding.actionIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.plus_icon_mtrl));
        binding.actionIcon.setColorFilter(ContextCompat.getColor(binding.actionIcon.getContext(), R.color.gray), PorterDuff.Mode.SRC_ATOP);
        binding.sendContainer.setOnClickListener(new SendClickListener());
      }
    }
  }

  /**
   * Called only from initView, so a later setColor does not re-tint the left button; the reaction
   * icon picks up a new color only through clearReaction.
   */
  private void applyTintColors() {
    binding.leftButton.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    binding.reactionIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    AppUtils.tintEditText(binding.editText);
  }

  private void initView() {
    // Inflates with attachToRoot true, so the layout's views become children of this LinearLayout;
    // CommentViews then gives them role names.
    TagInputBinding bind = TagInputBinding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), this, true);
    binding = new CommentViews(bind);

    textEdited = false;
    // Start state matches the watcher's result for an empty, unedited field: a grey trailing icon
    // and a container that sends.
    binding.trailingIcon.setColorFilter(getResources().getColor(R.color.color_grey_emoji),
        PorterDuff.Mode.SRC_ATOP);
    binding.sendContainer.setOnClickListener(new SendClickListener());

    applyTintColors();

    binding.editText.addTextChangedListener(textWatcher);
    // Losing focus reports onInputEmpty even when the field still holds text.
    binding.editText.setOnFocusChangeListener(new OnFocusChangeListener() {
      @Override public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
          if (commentListener != null) {
            commentListener.onInputEmpty();
          }
        }
      }
    });
  }

  /**
   * Calls commentListener without a null check, so setICommentView must run before
   * setMediaButton(true) makes this button clickable.
   */
  private void onPhotoClick(View v) {
    commentListener.onPhotoClick();
  }

  /**
   * Order matters: setText("") fires the watcher while the old reaction is still set,
   * clearReaction then drops it, and the final updateSendButton(reactionSelected) sets the button
   * for the cleared state. Clearing hashMentions first keeps getMentions from returning stale
   * entries.
   */
  public void clearInput() {
    if (hashMentions != null) {
      hashMentions.clear();
    }
    binding.editText.setText("");
    clearReaction();
    updateSendButton(reactionSelected);
  }

  /**
   * Restores the default drawable and tint that showReaction replaced with an unfiltered loaded
   * image.
   */
  public void clearReaction() {
    reaction = null;
    binding.reactionIcon.setImageDrawable(getResources().getDrawable(R.drawable.reaction_icon));
    binding.reactionIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
  }

  public void markTextEdited() {
    textEdited = true;
    // Re-tints immediately instead of waiting for the next text change.
    binding.trailingIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
  }

  /**
   * With show true, the placeholder text replaces the whole input row. With show false, the photo
   * button, the input and the send container come back. The tag is written in both cases, so the
   * hidden placeholder keeps the last text.
   */
  public void setMessage(String tag, boolean show) {
    if (show) {
      setPhotoButtonVisible(false);
      setInputVisible(false);
      binding.sendContainer.setVisibility(View.GONE);
      binding.placeholderText.setVisibility(View.VISIBLE);
      binding.placeholderText.setText(tag);
    } else {
      setPhotoButtonVisible(true);
      setInputVisible(true);
      binding.sendContainer.setVisibility(View.VISIBLE);
      binding.placeholderText.setVisibility(View.GONE);
      binding.placeholderText.setText(tag);
    }
  }

  public MentionsController getHashMentions() {
    return hashMentions;
  }

  /**
   * Returns a new empty list when attachMentions was never called, so callers never get null.
   */
  public ArrayList<Mention> getMentions() {
    ArrayList<Mention> mentions = new ArrayList<>();
    if (this.hashMentions != null) {
      mentions = this.hashMentions.getMentions();
    }
    return mentions;
  }

  public Reaction getReaction() {
    return reaction;
  }

  public String getText() {
    return binding.editText.getText().toString();
  }

  public MultiAutoCompleteTextViewCF getTextView() {
    return binding.editText;
  }

  /**
   * leftButton is shared by this method, setMediaButton and setCameraButton, and the last call
   * decides its icon and click action; here clicks are debounced and go to onCameraClick.
   */
  public void setPhotoButtonVisible(boolean visible) {
    if (visible) {
      binding.leftButton.setVisibility(View.VISIBLE);
      binding.leftButton.setImageDrawable(
          ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.media_icon, null));
      binding.leftButton.setOnClickListener(new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View view) {
          commentListener.onCameraClick();
        }
      });
    } else {
      binding.leftButton.setVisibility(View.GONE);
    }
  }

  /**
   * Because inputEnabled gates updateSendButton and showReaction, field visibility and button
   * logic always change together.
   */
  public void setInputVisible(boolean visible) {
    if (visible) {
      inputEnabled = true;
      binding.editText.setVisibility(View.VISIBLE);
      binding.trailingIcon.setVisibility(View.VISIBLE);
      binding.actionIcon.setVisibility(View.VISIBLE);
      binding.sendContainer.setVisibility(View.VISIBLE);
    } else {
      inputEnabled = false;
      binding.editText.setVisibility(View.GONE);
      binding.trailingIcon.setVisibility(View.GONE);
      binding.actionIcon.setVisibility(View.GONE);
      binding.sendContainer.setVisibility(View.GONE);
    }
  }

  public void setMediaButton(boolean enabled) {
    if (enabled) {
      binding.leftButton.setVisibility(View.VISIBLE);
      binding.leftButton.setImageDrawable(
          ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.photo_icon_mtrl, null));
      // Unlike setPhotoButtonVisible, clicks here are not debounced and route to onPhotoClick.
      binding.leftButton.setOnClickListener(this::onPhotoClick);
    } else {
      binding.leftButton.setVisibility(View.GONE);
    }
  }

  public void setCameraButton(boolean enabled) {
    if (enabled) {
      binding.leftButton.setVisibility(View.VISIBLE);
      binding.leftButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.cam_icon));
      // Plain listener without debouncing; commentListener must already be set.
      binding.leftButton.setOnClickListener(new OnClickListener() {
        @Override public void onClick(View v) {
          commentListener.onCameraClick();
        }
      });
    } else {
      binding.leftButton.setVisibility(View.GONE);
    }
  }

  public void setReactionButton(boolean enabled) {
    if (enabled) {
      binding.reactionIcon.setVisibility(View.VISIBLE);
      binding.reactionIcon.setOnClickListener(new OnClickListener() {
        @Override public void onClick(View v) {
          // The post goes to onStoryImageClicked with code 110 only when both the controller and
          // the post are set; the button returns to the plus state either way.
          if (postDetailController != null && post != null) {
            postDetailController.onStoryImageClicked(post, 110);
          }
          updateSendButton(false);
        }
      });
    } else {
      binding.reactionIcon.setVisibility(View.GONE);
    }
  }

  public void setReactionSelected(boolean reactionSelected) {
    // Stored for the watcher and applied at once: true shows the send icon, false the plus icon.
    this.reactionSelected = reactionSelected;
    updateSendButton(reactionSelected);
  }

  public void showReaction(Reaction newReaction) {
    this.reaction = newReaction;
    if (inputEnabled) {
      // Removes the tint so the loaded reaction image keeps its own colours; Glide loads it with
      // the application context.
      binding.reactionIcon.setColorFilter(null);
      if (getContext() != null) {
        GlideUtils.getRequestManager(getContext().getApplicationContext())
            .load(newReaction.getImage())
            .into(binding.reactionIcon);
      }
    } else {
      // With input hidden, the reaction is sent at once; because reaction is now non-null,
      // onSendComment is always reached, with the current text or an empty string.
      new SendClickListener().onClick(binding.sendContainer);
    }
  }

  public void setAddPhotoView(AddPhotoView addPhotoView) {
    this.addPhotoView = addPhotoView;
  }

  /**
   * Re-tints only the trailing icon and the edit text now; the action and reaction icons take the
   * new color on their next updateSendButton or clearReaction call.
   */
  public void setColor(int color) {
    this.color = color;
    binding.trailingIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    AppUtils.tintEditTextWithColor(binding.editText, color);
  }

  public void setFocus(boolean hasFocus) {
    // Focus is requested even when hasFocus is false; only the soft keyboard request depends on
    // it, and SHOW_IMPLICIT leaves the final choice to the input method.
    binding.editText.setFocusableInTouchMode(hasFocus);
    binding.editText.requestFocus();
    if (hasFocus) {
      ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(
          binding.editText, InputMethodManager.SHOW_IMPLICIT);
    }
  }

  public void setGroup(String translateKey) {
    binding.editText.setGroup(translateKey);
  }

  public void setHint(String hint) {
    binding.editText.setHint(hint);
  }

  public void setICommentView(CommentViewListener commentListener) {
    this.commentListener = commentListener;
  }

  public void setIPostDetailController(PostDetailActions listener) {
    this.postDetailController = listener;
  }

  /**
   * Copies each hashtag string into an array for the ArrayAdapter, so an empty list yields no
   * suggestions; WordTokenizer decides which part of the text gets completed.
   */
  public void setListHashtags(ArrayList<Hashtag> hashtags) {
    String[] listHashtags = new String[hashtags.size()];
    for (int i = 0; i < hashtags.size(); i++) {
      listHashtags[i] = hashtags.get(i).getHashtag();
    }
    ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.tag_view, listHashtags);
    binding.editText.setAdapter(adapter);
    binding.editText.setTokenizer(new WordTokenizer());
  }

  public void setPost(Story post) {
    this.post = post;
  }

  /**
   * An index beyond the text length is logged instead of crashing the caller.
   */
  public void setSelection(int index) {
    try {
      binding.editText.setSelection(index);
    } catch (IndexOutOfBoundsException e) {
      AppLogger.logException("CommentView", "selection", e);
    }
  }

  public void setText(String text) {
    binding.editText.setText(text);
  }

  public void applyReadOnlyStyle() {
    binding.reactionIcon.setVisibility(View.GONE);
    binding.rootLayout.setBackgroundColor(ContextCompat.getColor(binding.rootLayout.getContext(), R.color.gray));
    binding.editText.setTextColor(
        ContextCompat.getColor(getContext(), R.color.panel_header_color));
    binding.editText.setHint(AppSession.getSessionString("PLACEHOLDER_CHAT"));
  }

  /**
   * Creates the mention helper only once; later calls keep the first controller even when given
   * another activity.
   */
  public void attachMentions(FragmentActivity activity) {
    if (hashMentions == null) {
      hashMentions =
          ContextUtils.createSuggestionHelper(activity, binding.editText, null);
    }
  }

  class SendClickListener implements OnClickListener {

    @Override
    public void onClick(View view) {
      String comment = binding.editText.getText().toString();
      // Sends when there is text, when empty sends are allowed or when attachments exist, passing
      // the reaction as it is, which may be null. Otherwise it sends only when a reaction exists,
      // with empty text. For example, empty text, no attachments, allowEmptySend false and
      // reaction null do nothing.
      if (!TextUtils.isEmpty(comment) || allowEmptySend || hasAttachments()) {
        commentListener.onSendComment(reaction, comment);
      } else if (reaction != null) {
        commentListener.onSendComment(reaction, "");
      }
    }
  }

  /**
   * Attached by updateSendButton(true); the container then reports onExtraClick instead of
   * sending.
   */
  class ExtraClickListener implements OnClickListener {

    @Override
    public void onClick(View view) {
      commentListener.onExtraClick();
    }
  }

  public interface CommentViewListener {
    void onPhotoClick();

    void onCameraClick();

    void onSendComment(Reaction reaction, String text);

    void onInputTyped();

    void onInputEmpty();

    void onImageSelected(Uri uri);

    void onExtraClick();
  }

  public void setAllowEmptySend(boolean allowEmptySend) {
    this.allowEmptySend = allowEmptySend;
  }

  /**
   * Maps generated binding fields to the role names used in this class; for example, userSearchBar
   * is the comment field and deleteGroup is the reaction icon.
   */
  public class CommentViews {
    ConstraintLayout rootLayout;
    RelativeLayout sendContainer;
    ImageView leftButton;
    ImageView trailingIcon;
    ImageView actionIcon;
    ImageView reactionIcon;
    MultiAutoCompleteTextViewCF editText;
    TextView placeholderText;

    public CommentViews(TagInputBinding tagInputBinding) {
      leftButton = tagInputBinding.icon;
      rootLayout = tagInputBinding.backgroundLayout;
      sendContainer = tagInputBinding.groupCompleteLayout;
      trailingIcon = tagInputBinding.userSearchRow;
      actionIcon = tagInputBinding.tokenPopover;
      reactionIcon = tagInputBinding.deleteGroup;
      editText = tagInputBinding.userSearchBar;
      placeholderText = tagInputBinding.title;
    }
  }
}
