/*
 * Gives only a play/pause button and a fullscreen button, and a tap shows or hides the bar at
 * once. The library's controller also has a seek bar with elapsed and total times and a menu
 * button, and fades its controls in and out.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.customui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * Stand-in for the YouTube player's DefaultPlayerUiController (its custom-ui module is not served
 * by the registries here; the core player is). Builds a control overlay for the served player: a
 * bar with a play/pause button that follows the player's state and a fullscreen button whose
 * click listener the caller sets. A tap on the video shows or hides the bar.
 */
public class DefaultPlayerUiController {

    private final FrameLayout rootView;
    private final LinearLayout controls;
    private final ImageButton playPauseButton;
    private final ImageButton fullscreenButton;
    private boolean playing;

    public DefaultPlayerUiController(YouTubePlayerView youTubePlayerView, final YouTubePlayer youTubePlayer) {
        Context context = youTubePlayerView.getContext();
        rootView = new FrameLayout(context);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        controls = new LinearLayout(context);
        controls.setOrientation(LinearLayout.HORIZONTAL);
        controls.setBackgroundColor(Color.argb(128, 0, 0, 0));
        rootView.addView(controls, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        playPauseButton = new ImageButton(context);
        playPauseButton.setBackgroundColor(Color.TRANSPARENT);
        playPauseButton.setImageResource(android.R.drawable.ic_media_play);
        playPauseButton.setOnClickListener(v -> {
            if (playing) youTubePlayer.pause();
            else youTubePlayer.play();
        });
        controls.addView(playPauseButton);

        View spacer = new View(context);
        controls.addView(spacer, new LinearLayout.LayoutParams(0, 1, 1f));

        fullscreenButton = new ImageButton(context);
        fullscreenButton.setBackgroundColor(Color.TRANSPARENT);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        controls.addView(fullscreenButton);

        rootView.setOnClickListener(v ->
                controls.setVisibility(controls.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));

        youTubePlayer.addListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onStateChange(YouTubePlayer player, PlayerConstants.PlayerState state) {
                playing = state == PlayerConstants.PlayerState.PLAYING
                        || state == PlayerConstants.PlayerState.BUFFERING;
                playPauseButton.setImageResource(playing
                        ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
            }
        });
    }

    /** The overlay to hand to YouTubePlayerView.setCustomPlayerUi. */
    public View getRootView() {
        return rootView;
    }

    public DefaultPlayerUiController setFullscreenButtonClickListener(View.OnClickListener listener) {
        fullscreenButton.setOnClickListener(listener);
        return this;
    }
}
