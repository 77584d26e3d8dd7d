/*
 * Builds one row holding a titled button, a subtitle, an icon and a sliding content panel over a
 * reveal area, and animates that panel to the right. A tap peeks the panel open by 50 dp and back.
 * A long press slides it across the whole row while the finger stays down, and a direct drag moves
 * it under the finger. Reaching the row's right edge reports success to the DragSuccessListener;
 * any other ending calls collapse to slide back. Haptic pulses mark progress at one third, at two
 * thirds and at the end.
 */
package app.swipe;

import app.binding.SwipeLayoutBinding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;

import com.valtevel.woworker.utils.AppUtils;

import androidx.core.content.ContextCompat;

import androidx.core.graphics.ColorUtils;

import app.util3.ContextUtils;

public class SwipeDeleteLayout extends LinearLayout {

    /**
     * Display data: the first constructor argument is the subtitle text, followed by the button
     * title and an icon drawable resource.
     */
    public static class ActionItem {
        private final String subtitle;
        private final String title;
        private final int iconRes;

        public ActionItem(String s, String title, int iconRes) {
            this.subtitle = s;
            this.title = title;
            this.iconRes = iconRes;
        }
    }

    public interface DragSuccessListener {
        void onDragSuccess();
    }

    /**
     * Sizes are in dp and are converted with ContextUtils.dpToPx where used; buttonSize is the
     * resting width of the reveal area.
     */
    private final int buttonSize = 44;
    private final int revealDistance = 50;
    /**
     * Durations in milliseconds: 200 for the peek and collapse animations, 1000 for the long-press
     * slide.
     */
    private final int shortDuration = 200;
    private final int longDuration = 1000;
    /**
     * True from the start of expand or animateOpen until the collapse shrink animation finishes;
     * the click handlers ignore taps while it is set.
     */
    private boolean isRevealed = false;
    private DragSuccessListener dragListener;
    private ActionItem item;
    private SwipeViews views;
    /**
     * True only during a long-press slide; it is cleared on ACTION_UP or on reaching the end,
     * which silences the remaining animateOpen frames.
     */
    private boolean isDragging = false;
    /**
     * Each threshold buzzes at most once per gesture; collapse clears all three.
     */
    private boolean vibratedAt33, vibratedAt66, vibratedAtEnd;

    public SwipeDeleteLayout(Context context, ActionItem item) {
        super(context);
        this.item = item;
        setupViews();
    }

    private void expand() {

        // The subtitle is dimmed to alpha 150 of 255; handleDragView restores full color only when
        // the panel reaches the end.
        views.revealArea.setVisibility(VISIBLE);
        views.subtitleText.setTextColor(
                ColorUtils.setAlphaComponent(
                        AppUtils.primaryColor,
                        150
                )
        );

        // The panel slides from 0 to 50 dp while the reveal area widens from 44 dp to 94 dp, both
        // over 200 ms, so the area grows by the same distance the panel moves.
        ValueAnimator move =
                ValueAnimator.ofInt(0, ContextUtils.dpToPx(revealDistance));
        move.addUpdateListener(anim -> {
            int x = (int) anim.getAnimatedValue();
            views.swipeContent.setX(x);
        });
        move.setDuration(shortDuration);

        ValueAnimator expand = ValueAnimator.ofInt(
                ContextUtils.dpToPx(buttonSize),
                ContextUtils.dpToPx(buttonSize) + ContextUtils.dpToPx(revealDistance)
        );
        expand.addUpdateListener(anim -> {
            int w = (int) anim.getAnimatedValue();
            ViewGroup.LayoutParams p = views.revealArea.getLayoutParams();
            p.width = w;
            views.revealArea.setLayoutParams(p);
        });
        // Ending the widen starts collapse at once, so a tap yields a 200 ms peek out and a 200 ms
        // return.
        expand.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                collapse();
            }
        });
        expand.setDuration(shortDuration);

        // Set before the animations start so a second tap during the peek is ignored.
        isRevealed = true;
        move.start();
        expand.start();

        views.swipeContent.requestLayout();
    }

    private void animateOpen() {

        views.revealArea.setVisibility(VISIBLE);
        views.subtitleText.setTextColor(
                ColorUtils.setAlphaComponent(
                        AppUtils.primaryColor,
                        150
                )
        );

        // Slides the panel from 0 to the row width minus 44 dp over one second; each frame applies
        // only while isDragging holds, so lifting the finger stops this animator's effect and lets
        // collapse take over.
        ValueAnimator move =
                ValueAnimator.ofInt(0, views.rowBounds.getWidth() - ContextUtils.dpToPx(buttonSize));
        move.addUpdateListener(anim -> {
            if (isDragging) {
                int x = (int) anim.getAnimatedValue();
                views.swipeContent.setX(x);

                handleDragView(views.swipeContent);

                // Success is checked on every frame; clearing isDragging afterwards makes it fire
                // once and stops further frames from moving the panel.
                if (
                        views.swipeContent.getWidth() + views.swipeContent.getX() ==
                                views.rowBounds.getWidth()
                ) {
                    dragListener.onDragSuccess();
                    isDragging = false;
                }
            }
        });
        move.setDuration(longDuration);

        // The reveal area widens from 44 dp to the full row width alongside the panel, under the
        // same isDragging guard.
        ValueAnimator expand = ValueAnimator.ofInt(ContextUtils.dpToPx(buttonSize), views.rowBounds.getWidth());
        expand.addUpdateListener(anim -> {
            if (isDragging) {
                int w = (int) anim.getAnimatedValue();
                ViewGroup.LayoutParams p = views.revealArea.getLayoutParams();
                p.width = w;
                views.revealArea.setLayoutParams(p);
            }
        });
        expand.setDuration(longDuration);

        isRevealed = true;
        move.start();
        expand.start();

        views.swipeContent.requestLayout();
    }

    /**
     * Holds the inflated binding's views so the rest of the class reads them directly.
     */
    public class SwipeViews {

        LinearLayout container;
        RelativeLayout rowBounds;
        ShimmerFrameLayout shimmer;
        TextView primaryButton;
        TextView secondaryButton;
        HorizontalScrollView revealArea;
        TextView subtitleText;
        RelativeLayout swipeContent;
        ImageView iconView;

        public SwipeViews(SwipeLayoutBinding binding) {
            this.container = binding.container;
            this.rowBounds = binding.rowBounds;
            this.shimmer = binding.shimmer;
            this.primaryButton = binding.primaryButton;
            this.secondaryButton = binding.secondaryButton;
            this.revealArea = binding.revealArea;
            this.subtitleText = binding.subtitleText;
            this.swipeContent = binding.swipeContent;
            this.iconView = binding.iconView;
        }
    }

    private void setupViews() {

        // Inflating with attach set to true adds the layout as this LinearLayout's child.
        LayoutInflater inflater =
                (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        SwipeLayoutBinding binding = SwipeLayoutBinding.inflate(inflater, this, true);
        this.views = new SwipeViews(binding);

        ModeChecker modeChecker = new ModeChecker();

        // ModeChecker decides which of the two buttons is shown and wired, and the other keeps its
        // inflated visibility; both share the same long-press and touch listeners.
        if (modeChecker.isEnabled()) {

            views.shimmer.setVisibility(VISIBLE);
            views.shimmer.startShimmer();

            views.primaryButton.setText(item.title);
            views.primaryButton.setOnClickListener(this::onPrimaryClick);
            views.primaryButton.setOnLongClickListener(longClickListener);
            views.primaryButton.setOnTouchListener(touchListener);
        } else {
            views.secondaryButton.setVisibility(VISIBLE);
            views.secondaryButton.setText(item.title);
            views.secondaryButton.setOnClickListener(this::onSecondaryClick);
            views.secondaryButton.setOnLongClickListener(longClickListener);
            views.secondaryButton.setOnTouchListener(touchListener);
        }

        views.subtitleText.setText(item.subtitle);

        views.iconView.setImageDrawable(getContext().getResources().getDrawable(item.iconRes));
        views.iconView.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        // The reveal area starts hidden and becomes visible on the first expand, animateOpen or
        // drag move.
        views.revealArea.setVisibility(GONE);

        setCornerBackground(
                views.container, 25, 25, 25, 25, AppUtils.primaryColor
        );
        setCornerBackground(
                views.rowBounds, 22, 22, 22, 22, AppUtils.primaryColor
        );
        setCornerBackground(
                views.revealArea, 22, 22, 22, 22, ContextCompat.getColor(this.getContext(), 2131100627)
        );
        setCornerBackground(
                views.swipeContent, 22, 22, 22, 22, ContextCompat.getColor(this.getContext(), 2131100627)
        );

        // Direct dragging of the panel is bounded by the panel's parent view, whose size is read
        // on the first touch.
        DragTouchListener dragTouchListener = new DragTouchListener(views.swipeContent);
        dragTouchListener.setListener(new DragTouchListener.DragStateListener() {
            @Override
            public void onDragStart(View v) {

            }

            @Override
            public void onDragMove(View v) {
                views.revealArea.setVisibility(VISIBLE);
                // The reveal area's width tracks the panel's right edge: panel x 120 px and width
                // 100 px give 220 px.
                views.revealArea.getLayoutParams().width = (int) v.getX() + v.getWidth();
                views.revealArea.requestLayout();

                handleDragView(v);
            }

            @Override
            public void onDragEnd(View v) {
                // Equality holds only when the panel's right edge lands exactly on the row width,
                // as when it is pinned at the edge; any shorter release collapses.
                if (v.getWidth() + v.getX() == views.rowBounds.getWidth()) {
                    dragListener.onDragSuccess();
                } else {
                    collapse();
                }
            }
        });
        views.swipeContent.setOnTouchListener(dragTouchListener);
    }

    private void onPrimaryClick(View v) {
        if (!isRevealed) {
            expand();
        }
    }

    private void onSecondaryClick(View v) {
        if (!isRevealed) {
            expand();
        }
    }

    /**
     * A long press starts an automatic slide that continues only while the finger stays down.
     */
    private final View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            isDragging = true;
            animateOpen();
            return true;
        }
    };

    /**
     * Passes the event to the view itself and returns false; on ACTION_UP it ends a long-press
     * slide and collapses.
     */
    private final View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            v.onTouchEvent(event);

            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (isDragging) {
                    isDragging = false;
                    collapse();
                }
            }
            return false;
        }
    };

    /**
     * Corner radii go in x,y pairs per corner, ordered top-left, top-right, bottom-right,
     * bottom-left, as GradientDrawable expects; each dp value is converted to pixels.
     */
    public void setCornerBackground(ViewGroup v, int topLeft, int topRight, int bottomRight, int bottomLeft, int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadii(new float[] {
                ContextUtils.dpToPx(topLeft), ContextUtils.dpToPx(topLeft), ContextUtils.dpToPx(topRight), ContextUtils.dpToPx(topRight),
                ContextUtils.dpToPx(bottomRight), ContextUtils.dpToPx(bottomRight), ContextUtils.dpToPx(bottomLeft), ContextUtils.dpToPx(bottomLeft)
        });
        v.setBackground(shape);
    }

    private void handleDragView(View v) {
        // Full subtitle color only when the right edge meets the row width; otherwise alpha 150.
        if (v.getWidth() + v.getX() == views.rowBounds.getWidth()) {
            views.subtitleText.setTextColor(AppUtils.primaryColor);
        } else {
            views.subtitleText.setTextColor(
                    ColorUtils.setAlphaComponent(
                            AppUtils.primaryColor,
                            150
                    )
            );
        }

        // Checks run from the end downward, so one call buzzes only for the highest threshold
        // crossed. With a row width of 300 px, a right edge of 120 exceeds 99 and buzzes, and 210
        // exceeds 198 and buzzes again. A jump from 50 straight to 210 buzzes only the two-thirds
        // pulse.
        if (v.getWidth() + v.getX() == views.rowBounds.getWidth()) {
            if (!vibratedAtEnd) {
                // The pattern is no delay, 25 ms on, 25 ms off, 25 ms on: a double pulse for the
                // end, against single 25 ms pulses at the thresholds.
                vibratePattern(new long[]{
                        0, 25, 25, 25
                });
                vibratedAtEnd = true;
            }
        } else if (v.getWidth() + v.getX() > ( views.rowBounds.getWidth() * 0.66 )) {
            if (!vibratedAt66) {
                vibratePattern(new long[]{
                        0, 25
                });
                vibratedAt66 = true;
            }
        } else if (v.getWidth() + v.getX() > ( views.rowBounds.getWidth() * 0.33 )) {
            if (!vibratedAt33) {
                vibratePattern(new long[]{
                        0, 25
                });
                vibratedAt33 = true;
            }
        }
    }

    public void close() {
        collapse();
    }

    /**
     * Animates from wherever the panel and reveal area currently are, so it can interrupt a peek,
     * a slide or a drag midway.
     */
    public void collapse() {

        ValueAnimator move =
                ValueAnimator.ofInt((int) views.swipeContent.getX(), 0);
        move.addUpdateListener(anim -> {
            int x = (int) anim.getAnimatedValue();
            views.swipeContent.setX(x);
        });
        move.setDuration(shortDuration);

        // Shrinks back to the 44 dp resting width, starting from the last measured width.
        ValueAnimator shrink = ValueAnimator.ofInt(views.revealArea.getMeasuredWidth(), ContextUtils.dpToPx(buttonSize));
        shrink.addUpdateListener(anim -> {
            int w = (int) anim.getAnimatedValue();
            ViewGroup.LayoutParams p = views.revealArea.getLayoutParams();
            p.width = w;
            views.revealArea.setLayoutParams(p);
        });
        // isRevealed stays true until the shrink finishes, blocking taps during the return.
        shrink.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isRevealed = false;
            }
        });
        shrink.setDuration(shortDuration);

        move.start();
        shrink.start();

        views.swipeContent.requestLayout();

        // The flags reset at once so the next gesture can buzz again.
        vibratedAt33 = false;
        vibratedAt66 = false;
        vibratedAtEnd = false;
    }

    private void vibratePattern(long[] pattern) {
        Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);

        // A repeat index of -1 plays the waveform once; API 26 and up use VibrationEffect, older
        // versions the long-array overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(
                    VibrationEffect.createWaveform(pattern, -1)
            );
        } else {
            vibrator.vibrate(pattern, -1);
        }
    }

    /**
     * Must be set before a drag or long press can reach the end, since it is invoked without a
     * null check.
     */
    public void setOnDragSuccessListener(DragSuccessListener listener) {
        this.dragListener = listener;
    }
}
