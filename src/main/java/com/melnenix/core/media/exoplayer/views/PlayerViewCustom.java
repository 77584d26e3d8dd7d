/*
 * Extends media3 PlayerView with a mute toggle, two optional action buttons, pause and resume that
 * remember the playing state, and a height derived from the width. The constructor looks up
 * controller children by id and hides both action buttons; setPlayer enables the controller and
 * mutes each non-null player, syncing the on/off icons. onMeasure chooses a height, passes it to
 * the superclass as exact, and posts adjustHeight to cap the content frame against that height.
 */
package com.melnenix.core.media.exoplayer.views;

import com.valtevel.woworker.R;
import util.SizeUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

public class PlayerViewCustom extends PlayerView {

    /**
     * Null until setVolumeControl runs; while null, updateVolumeIcons leaves the icons as they
     * are.
     */
    private VolumeState volumeState;

    /**
     * Both start at 0, which makes onMeasure use a 16:9 height until setResizeDimensions is
     * called.
     */
    private int resizeWidth;
    private int resizeHeight;

    private View volumeOnButton;
    private View volumeOffButton;

    private View secondaryButton;
    private View primaryButton;
    private View contentView;

    public PlayerViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindViews();
    }

    public enum VolumeState {
        ON, OFF
    }

    private void updateVolumeIcons(){
        // Update icons based on volume state
        if (volumeOnButton != null && volumeOffButton != null) {
            if (volumeState == VolumeState.OFF) {
                volumeOnButton.setVisibility(GONE);
                volumeOffButton.setVisibility(VISIBLE);
            } else if (volumeState == VolumeState.ON) {
                volumeOnButton.setVisibility(VISIBLE);
                volumeOffButton.setVisibility(GONE);
            }
        }
    }

    /**
     * Each lookup is dereferenced at once, so the inflated layout must contain all these ids or
     * construction throws.
     */
    private void bindViews() {
        volumeOnButton = findViewById(R.id.exo_volume_on);
        volumeOffButton = findViewById(R.id.exo_volume_off);

        secondaryButton = findViewById(R.id.secondaryButton);
        primaryButton = findViewById(R.id.primaryButton);

        contentView = findViewById(R.id.content_frame);

        volumeOnButton.setOnClickListener(this::muteOnClick);
        volumeOffButton.setOnClickListener(this::unmuteOnClick);

        secondaryButton.setVisibility(View.GONE);
        primaryButton.setVisibility(View.GONE);
    }

    private void muteOnClick(View v) {
        setVolumeControl(VolumeState.OFF);
    }

    private void unmuteOnClick(View v) {
        setVolumeControl(VolumeState.ON);
    }

    /**
     * Defaults to false, so resumePlayback without an earlier pausePlayback leaves the player
     * paused.
     */
    private boolean resumeWhenReady;

    public VolumeState getVolumeState() {
        return volumeState;
    }

    public void pausePlayback() {
        if (getPlayer() != null) {
            // Calling pause twice stores false the second time, so the following resume keeps the
            // player paused.
            resumeWhenReady = getPlayer().getPlayWhenReady(); // Save the current state
            getPlayer().setPlayWhenReady(false); // Pause playback
        }
    }

    public void resumePlayback() {
        if (getPlayer() != null) {
            getPlayer().setPlayWhenReady(resumeWhenReady); // Resume playback if it was playing
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMeasure;
        // Any value other than -1 in either dimension derives the height from the width; only -1,
        // -1 keeps the parent's height.
        if (resizeWidth != -1 || resizeHeight != -1) {


            int width = MeasureSpec.getSize(widthMeasureSpec);

            if (resizeWidth == 0 || resizeHeight == 0) {
                // For example a width of 1080 gives round(1080 × 0.5625) = 608, a 16:9 height.
                heightMeasure = Math.round(MeasureSpec.getSize(widthMeasureSpec) * 0.5625f);
            } else {
                heightMeasure = SizeUtils.calculateHeight(width, resizeWidth, resizeHeight);
            }
        } else {
            heightMeasure = MeasureSpec.getSize(heightMeasureSpec);
        }

        if (contentView != null) {
            int finalHeight = heightMeasure;
            // Posted so the cap is applied after this measure pass, using the height just chosen.
            contentView.post(() -> adjustHeight(finalHeight));
        }

        // EXACTLY forces the superclass to lay out at the chosen height rather than the parent's
        // suggestion.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightMeasure, View.MeasureSpec.EXACTLY));
    }

    // Limits the content view to 20% of the total height, but never below 60px once it has to shrink
    private void adjustHeight(int totalHeight) {
        // A 0 spec is UNSPECIFIED in both directions, so the frame reports its natural height.
        // Example: total 1000 gives a 200 cap, so 250 becomes 200; total 200 gives a 40 cap, so 50
        // becomes 60; 30 stays 30.
        contentView.measure(0, 0);
        float controllerHeight = contentView.getMeasuredHeight();

        float maxAllowedHeight = totalHeight * 0.2f;
        float finalHeight = controllerHeight > maxAllowedHeight ? (maxAllowedHeight < 60 ? 60 : maxAllowedHeight) : controllerHeight;

        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.height = (int) Math.floor(finalHeight);
        contentView.requestLayout();
    }

    @Override
    public void setPlayer(@Nullable Player player) {
        super.setPlayer(player);
        setUseController(true); // Enable the playback controller
        if (player != null) {
            applyInitialMute();
        }
    }

    private void applyInitialMute() {
        setVolumeControl(VolumeState.OFF);
    }

    /**
     * The state is stored even with no player, but volume and icons change only when one is
     * attached; the cast requires that player to be an ExoPlayer.
     */
    public void setVolumeControl(VolumeState volumeState) {
        this.volumeState = volumeState;
        @Nullable Player player = (ExoPlayer) getPlayer();

        if (player != null) {
            if (volumeState == VolumeState.OFF) {
                player.setVolume(0f);
                updateVolumeIcons();
            } else if (volumeState == VolumeState.ON) {
                player.setVolume(1f);
                updateVolumeIcons();
            }
        }
    }

    /**
     * Shows only the chosen button and hides the other, which keeps any listener it was given
     * earlier.
     */
    public void setClickAction(OnClickListener onClickListener, boolean isPrimary) {
        if (isPrimary) {
            primaryButton.setOnClickListener(onClickListener);
            primaryButton.setVisibility(View.VISIBLE);
            secondaryButton.setVisibility(View.GONE);
        } else {
            secondaryButton.setOnClickListener(onClickListener);
            secondaryButton.setVisibility(View.VISIBLE);
            primaryButton.setVisibility(View.GONE);
        }
    }

    /**
     * Values are read on the next measure pass; -1, -1 keeps the parent's height and a 0 in either
     * gives 16:9.
     */
    public void setResizeDimensions(int width, int height) {
        resizeWidth = width;
        resizeHeight = height;
    }

}
