/*
 * A draggable reply overlay for incoming chat messages: it inflates its layout, creates a
 * ChatPresenter with itself as the view, and registers on the EventBus for chat-reply
 * notifications. The presenter drives it through the ChatReplyView methods, while touches drag the
 * root view. A release more than 200 px sideways flings it off, otherwise it springs back and may
 * auto-close after three seconds. Closing, a side fling and starting a video call each detach the
 * root view, unregister from the EventBus and clear the static replyOpen flag, which the animated
 * exits clear only when the animation ends. The view's context is cast to Activity on the call,
 * auto-close and event paths.
 */
package chat;

import app.binding.ProfileEditBinding;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;

import androidx.core.content.ContextCompat;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.ui.wall.chat.videocall.VideocallActivity;
import com.valtevel.woworker.utils.AppUtils;

import androidx.core.content.res.ResourcesCompat;

import java.util.HashMap;

import app.util3.GlideUtils;
import app.util3.ImageUrlUtils;

import events.AppEvent;
import events.DrawerListener;
import events.EventBus;

public class ChatReplyOverlay implements ChatReplyView, View.OnTouchListener, DrawerListener {
  private ProfileEditBinding binding;
  /**
   * Set on any touch and not reset anywhere in this class, so after the first touch a pending
   * auto-close timer no longer closes the overlay.
   */
  private boolean touched = false;
  /**
   * Keyed by Direction; only up, left and right get entries, so animateTo(Direction.down) finds
   * null and does nothing.
   */
  private final HashMap offsetsByDirection = new HashMap<>(); // offsets for the animation
  /**
   * Vertical drags move the view only while this is true; it starts false, and setInputMode sets
   * it true when hiding the input field and false when showing it.
   */
  private boolean dragEnabled = false;

  /**
   * Static, so isReplyOpen() reports whether any overlay is showing. openChat sets it, and it is
   * cleared when a dismiss animation or a started video call removes the view.
   */
  private static boolean replyOpen = false;

  public enum Direction {
    up,
    down,
    left,
    right,
  }

  /**
   * Start and end pixel offsets for a TranslateAnimation, relative to the view's current place;
   * for example right moves x from 0 to 1000, pushing the view 1000 px to the right.
   */
  public static class SlideOffsets {
    public SlideOffsets(int fromX, int toX, int fromY, int toY) {
      this.fromX = fromX;
      this.toX = toX;
      this.fromY = fromY;
      this.toY = toY;
    }

    private final int fromX;
    private final int toX;
    private final int fromY;
    private final int toY;
  }

  private ChatReplyPresenter presenter;
  /**
   * Raw coordinates of the last applied drag step, so each move adds only the change since then;
   * lastY 300 and an event at 320 shift the view 20 px down.
   */
  private double lastX;
  private double lastY;
  /**
   * Raw touch-down point, used to judge whether the gesture so far is mostly vertical or mostly
   * horizontal.
   */
  double startRawX = 0;
  double startRawY = 0;

  private Context context;

  public static boolean isReplyOpen() {
    return replyOpen;
  }

  public ChatReplyOverlay(Context context) {
    init(context);

    // Fixed pixel values, not scaled to the screen size.
    offsetsByDirection.put(Direction.up, new SlideOffsets(0, 0, 0, -1000));
    offsetsByDirection.put(Direction.right, new SlideOffsets(0, 1000, 0, 0));
    offsetsByDirection.put(Direction.left, new SlideOffsets(0, -1000, 0, 0));
  }

  private Animation repeatAnimation;
  private View expandOverlay;

  /**
   * Nudges the root 10 px down over 200 ms with an overshoot; fillAfter false lets it settle back
   * where it was, and setInputMode(true) calls it when input opens.
   */
  public void bounce() {
    TranslateAnimation animation = new TranslateAnimation(0, 0, 0, 10);
    animation.setDuration(200);
    AnimationSet set = new AnimationSet(true);
    set.addAnimation(animation);
    set.setFillAfter(false);
    set.setInterpolator(new OvershootInterpolator(0.7f));
    binding.getRoot().startAnimation(set);
  }

  @Override
  public void startVideoCall(String keyUrl, String areaId, String meetingRoom) {
    Intent intent = new Intent(getContext(), VideocallActivity.class);
    intent.putExtra("key_url", keyUrl);
    intent.putExtra("area_id", areaId);
    intent.putExtra("meeting_room", meetingRoom);

    // Add shared element data for animation
    ActivityOptionsCompat options = ActivityOptionsCompat
      .makeSceneTransitionAnimation((Activity) getContext(), expandOverlay, expandOverlay.getTransitionName());
    getContext().startActivity(intent, options.toBundle());
    ((ViewGroup) binding.getRoot().getParent()).removeView(binding.getRoot());
    // Stops further chat-reply events from reaching a view that is no longer attached.
    EventBus.unregister(this);
    replyOpen = false;
  }

  private void createExpandOverlay(View btn) {
    // Only the first call creates and attaches the view; later showBubble calls reuse it, so it is
    // never added to the content frame twice.
    if (expandOverlay == null) {
      expandOverlay = new View(getContext());
      Drawable drawable =
              ResourcesCompat.getDrawable(
                      getContext().getResources(), R.drawable.circle_gray, null);
      drawable.setTint(ContextCompat.getColor(getContext(), R.color.primary_color));
      expandOverlay.setBackground(drawable);
      // Kept invisible; it exists only as the starting shape of the call transition.
      expandOverlay.setVisibility(View.INVISIBLE);

      // Posted so the button has been laid out before its screen position is read.
      btn.post(() -> positionExpandOverlay(btn));
    }
  }

  /**
   * Sets the shared element transition to start from the position of the replyButton to expand and
   * animate to the top right of the screen.
   *
   * @param btn the button from which to register the transition.
   */
  private void positionExpandOverlay(View btn) {
    // measure(0, 0) uses UNSPECIFIED specs, so the measured size is the button's natural size,
    // which becomes the overlay's width and height.
    btn.measure(0, 0);

    //
    // get the position of the button on screen.
    //
    int[] location = new int[2];
    btn.getLocationOnScreen(location);
    attachExpandView(expandOverlay, btn.getMeasuredWidth(), btn.getMeasuredHeight(), location[0],
            location[1]);
  }

  //================================================================================================
  // Listeners
  //================================================================================================

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    // Any touch blocks a pending auto-close, which only closes while touched is false.
    touched = true;

    double x = event.getRawX();
    double y = event.getRawY();

    // Touch-down sets the anchor for both the direction test and the per-move deltas.
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      lastX = x;
      lastY = y;

      startRawX = x;
      startRawY = event.getRawY();
    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
      // scroll vertically if the movement is mostly vertical and the view is not shifted more
      // than 50 px horizontally
      if (Math.abs(startRawX - x) < Math.abs(startRawY - event.getRawY())
              && Math.abs(binding.getRoot().getTranslationX()) < 50) {
        // Outside input mode the view follows the finger; once the raw y passes 250 the input
        // field opens and the view springs back to translationY 0 over 200 ms.
        if (dragEnabled) {
          moveVertically(y - lastY);
          lastY = y;

          if (event.getRawY() > 250) {
            setInputMode(true);

            ObjectAnimator.ofFloat(binding.getRoot(), "translationY", 0)
                    .setDuration(200)
                    .start();
          }
        }
      } else {
        // scroll horizontally if the movement is mostly horizontal and we're beyond 50 px
        boolean horizontal = (Math.abs(startRawX - x) > Math.abs(startRawY - event.getRawY()));
        // Moves apply only while the raw x exceeds 50; for example x 400 after lastX 380 shifts
        // the view 20 px right.
        if (event.getRawX() > 50 && horizontal) {
          moveHorizontally(x - lastX);
          lastX = x;
        }
      }
    } else if (event.getActionMasked() == MotionEvent.ACTION_UP
            || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
      // On release, more than 200 px sideways flings the view off that way and dismisses it;
      // anything less, say translationX 150, springs both axes back to 0 over 200 ms and restarts
      // the auto-close timer.
      if (binding.getRoot().getTranslationX() > 200) {
        animateTo(Direction.right);
      } else if (binding.getRoot().getTranslationX() < -200) {
        animateTo(Direction.left);
      } else {
        ObjectAnimator transitionX = null, transitionY = null;

        transitionX =
          ObjectAnimator.ofFloat(binding.getRoot(), "translationX", 0).setDuration(200);
        transitionY =
          ObjectAnimator.ofFloat(binding.getRoot(), "translationY", 0).setDuration(200);

        transitionX.start();
        transitionY.start();
        startAutoClose();
      }
    }

    // Consuming every event keeps the rest of the gesture coming to this listener.
    return true;
  }

  //================================================================================================
  // ui / ux
  //================================================================================================

  @Override
  public void showBubble() {
    // The cancel button serves as the bobbing main bubble, whose tap goes to the presenter, while
    // the save button closes the overlay.
    binding.cancelButton.setVisibility(View.VISIBLE);
    binding.saveButton.setVisibility(View.VISIBLE);

    repeatAnimation =
            AnimationUtils.loadAnimation(
                    getContext(), R.anim.anim_vertical_up_down_bubble);
    repeatAnimation.setAnimationListener(
            new Animation.AnimationListener() {
              // Counts finished runs; on every second one the start offset becomes 1200 ms, and
              // only onAnimationRepeat sets it back to 0.
              int count = 0;

              @Override
              public void onAnimationStart(Animation animation) {
              }

              @Override
              public void onAnimationEnd(Animation animation) {
                count++;
                if (count % 2 == 0) {
                  repeatAnimation.setStartOffset(1200L);
                }
                // Restarting from onAnimationEnd is what keeps the bob looping.
                binding.cancelButton.startAnimation(repeatAnimation);
              }

              @Override
              public void onAnimationRepeat(Animation animation) {
                repeatAnimation.setStartOffset(0L);
              }
            });

    binding.cancelButton.startAnimation(repeatAnimation);

    // Anchors the expand overlay on the cancel button, so a video call's transition grows from
    // there.
    createExpandOverlay(binding.cancelButton);

    binding.cancelButton.setOnClickListener(view -> {
      onMainClick(view);
    });

    binding.saveButton.setOnClickListener(view -> {
      onCloseClick(view);
    });
  }

  private void startAutoClose() {
    // The presenter decides; when it says no, the overlay stays until the user dismisses it.
    if (presenter.shouldAutoClose()) {
      // The three-second wait runs on a background thread so the UI thread is not blocked, and
      // close is posted back to the UI thread because it animates views.
      new Thread() {
        @Override
        public void run() {
          try {
            // An interrupt only ends the wait early; the touched check still runs.
            Thread.sleep(3000);
          } catch (InterruptedException e) {
            // don't do anything
          }

          ((Activity) getContext())
                  .runOnUiThread(
                          () -> {
                            if (!touched) {
                              close();
                            }
                          });
        }
      }.start();
    }
  }

  @Override
  public void setInputMode(boolean enabled) {

    // Tinting and the editor listener are set again on every call, in either mode.
    AppUtils.tintEditText(binding.searchInput);

    binding.searchInput.setOnEditorActionListener(
            (v, actionId, event) -> {
              return onEditorAction(v, actionId, event);
            });

    // Input mode hides the divider, shows the header and field and freezes vertical dragging; the
    // other mode shows the divider as a tap target that reopens input.
    if (enabled) {
      binding.divider.setVisibility(View.GONE);
      binding.divider.setOnClickListener(null);
      binding.headerLayout.setVisibility(View.VISIBLE);
      binding.searchInput.setVisibility(View.VISIBLE);
      binding.headerLayout.setOnClickListener((View view) -> onInputCloseClick(view));
      dragEnabled = false;
      bounce();
    } else {
      binding.divider.setVisibility(View.VISIBLE);
      binding.divider.setOnClickListener((View view) -> onBubbleClick(view));
      binding.searchInput.setVisibility(View.GONE);
      dragEnabled = true;
    }
  }

  @Override
  public void tintIcon(boolean b) {
    if (b) {
      // SRC_ATOP recolours only the image's opaque pixels: the primary colour when true, the
      // hidden-icon colour when false.
      binding.closeImage.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
    } else {
      binding.closeImage.setColorFilter(
              context.getResources()
                      .getColor(R.color.chat_icon_hide),
              PorterDuff.Mode.SRC_ATOP);
    }
  }

  //================================================================================================
  // Local methods
  //================================================================================================

  private void init(Context context) {
    this.context = context;
    LayoutInflater inflater =
            (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    binding = ProfileEditBinding.inflate(inflater);

    // The presenter is created here with this view, so construction is the only point where one is
    // attached.
    presenter = new ChatPresenter(this);

    binding.contentLayout.setFocusable(true);
    binding.contentLayout.setClickable(true);

    // Touches on the root drive the drag and fling handling in onTouch.
    binding.getRoot().setOnTouchListener(this);

    // listen for events
    EventBus.register(this);

    // Starts with the icon in its hidden colour.
    tintIcon(false);
  }

  private void hideKeyboard() {
    InputMethodManager imm =
            (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(binding.searchInput.getWindowToken(), 0);
    // Reached from the Send action and from a header tap, so the presenter hears of both.
    presenter.onInputHidden();
  }

  private SlideOffsets getOffsets(Direction direction) {
    // The map is raw, hence the cast; a direction without an entry gives null.
    return (SlideOffsets) offsetsByDirection.get(direction);
  }

  /**
   * Animates the view in the given direction.
   */
  private void animateTo(Direction direction) {
    SlideOffsets fromTo = getOffsets(direction);

    if (fromTo != null) {
      TranslateAnimation animation = new TranslateAnimation(
              fromTo.fromX, fromTo.toX,
              fromTo.fromY, fromTo.toY
      );
      // Each exit runs for 500 ms, whether triggered by a fling or by close.
      animation.setDuration(500);

      AnimationSet set = new AnimationSet(true);
      set.addAnimation(animation);
      // fillAfter keeps the view at its end offset until onAnimationEnd removes it.
      set.setFillAfter(true);
      set.setAnimationListener(
              new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                  // don't do anything
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                  ((ViewGroup) binding.getRoot().getParent()).removeView(binding.getRoot());
                  // Cleared only once the view is removed, so isReplyOpen stays true during the
                  // 500 ms exit.
                  replyOpen = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                  // don't do anything
                }
              });
      binding.getRoot().startAnimation(set);

      // Unregisters as the exit starts, so no reply event reaches a closing overlay.
      EventBus.unregister(this);
    }
  }

  private void moveVertically(double delta) {
    // Adds the delta to the current translation; raw coordinates are doubles, so the sum is cast
    // to float.
    binding.getRoot().setTranslationY((float) (binding.getRoot().getTranslationY() + delta));
  }

  private void moveHorizontally(double delta) {
    binding.getRoot().setTranslationX((float) (binding.getRoot().getTranslationX() + delta));
  }

  /**
   * Places the view in the window's content frame at a screen position by subtracting the frame's
   * own screen origin; a button at (300, 900) with the frame at (0, 80) gets margins 300 and 820.
   */
  public void attachExpandView(View expandOverlay, int width, int height, int x, int y) {
    ViewGroup content = (ViewGroup) getRootView2().getRootView().findViewById(android.R.id.content);
    content.addView(expandOverlay, new ViewGroup.LayoutParams(width, height));
    expandOverlay.setTransitionName("expand");
    // addView turned the plain params into the content frame's own type, which is what lets this
    // cast to FrameLayout params hold.
    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) expandOverlay.getLayoutParams();
    int[] origin = new int[2];
    content.getLocationOnScreen(origin);
    params.leftMargin = x - origin[0];
    params.topMargin = y - origin[1];
    // Left and top gravity make the margins measure from the frame's top-left corner.
    params.gravity = Gravity.LEFT | Gravity.TOP;
    expandOverlay.requestLayout();
  }

  public View getRootView2() {
    return binding.getRoot();
  }

  @Override
  public void showThumbnail(String imageUrl) {

    // A null or empty URL hides the thumbnail view and loads nothing.
    if (TextUtils.isEmpty(imageUrl)) {
      binding.clearButton.setVisibility(View.GONE);
    } else {
      // Loads a 200x200 resized copy of the image.
      GlideUtils.with(getContext().getApplicationContext())
              .load(ImageUrlUtils.getResizedUrl(imageUrl, "200x200"))
              .into(binding.clearButton);
      binding.clearButton.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void showUserInfo(String imageUrl, String name) {
    // Loads a 68x68 resized avatar; the name goes into the role text view.
    GlideUtils.with(getContext().getApplicationContext())
            .load(ImageUrlUtils.getResizedUrl(imageUrl, "68x68"))
            .into(binding.profileAvatar);
    binding.roleText.setText(name);
  }

  @Override
  public void addTextWatcher(TextWatcher textWatcher) {
    binding.searchInput.addTextChangedListener(textWatcher);
  }

  @Override
  public void setHeaderText(String name) {
    binding.nameText.setText(name);
  }

  public void openChat(MsgChat message) {
    // Set before the presenter starts showing the message, so isReplyOpen is already true while
    // the view is being filled.
    replyOpen = true;
    presenter.showChat(message);
  }

  @Override
  public void slideIn() {
    // Drops the view in from 1000 px above with an overshoot; the auto-close timer starts only
    // when it lands.
    TranslateAnimation animation = new TranslateAnimation(0, 0, -1000, 0);
    animation.setDuration(500);

    AnimationSet set = new AnimationSet(true);
    set.addAnimation(animation);
    set.setFillAfter(true);
    set.setInterpolator(new OvershootInterpolator(0.7f));
    set.setAnimationListener(
            new Animation.AnimationListener() {
              @Override
              public void onAnimationStart(Animation animation) {
                // don't do anything
              }

              @Override
              public void onAnimationEnd(Animation animation) {
                startAutoClose();
              }

              @Override
              public void onAnimationRepeat(Animation animation) {
                // don't do anything
              }
            });
    binding.getRoot().startAnimation(set);
  }

  @Override
  public void close() {
    animateTo(Direction.up);
  }

  @Override
  public boolean onEvent(AppEvent event, Bundle data) {
    boolean handled = false;

    // Only chat-reply notifications with a non-null MsgChat under message are claimed; anything
    // else returns false.
    if (event == AppEvent.NOTIFICATION_CHAT_REPLY && data != null) {
      MsgChat message = (MsgChat) data.getSerializable("message");

      // Posting through runOnUiThread lets the presenter touch views whichever thread delivered
      // the event.
      if (message != null) {
        ((Activity) getContext()).runOnUiThread(() -> showMessage(message));
        handled = true;
      }
    }

    return handled;
  }

  @Override
  public Context getContext() {
    // Read from the root view, not the stored field, and the Activity casts elsewhere go through
    // this.
    return binding.getRoot().getContext();
  }

  @Override
  public String getReplyText() {
    return binding.searchInput.getText().toString();
  }

  private void showMessage(MsgChat msgChat) {
    // Passes the received message on to the presenter's sendReply.
    presenter.sendReply(msgChat);
  }

  //================================================================================================
  // onClick
  //================================================================================================

  private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    boolean handled = false;
    // Only the Send action is consumed: it hides the keyboard and notifies the presenter, and
    // other actions fall through.
    if (actionId == EditorInfo.IME_ACTION_SEND) {
      hideKeyboard();
      handled = true;
    }
    return handled;
  }

  private void onInputCloseClick(View view) {
    hideKeyboard();
  }

  private void onBubbleClick(View view) {
    setInputMode(true);
  }

  private void onMainClick(View view) {
    presenter.onBubbleTapped();
  }

  private void onCloseClick(View view) {
    close();
  }
}
