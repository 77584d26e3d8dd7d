/*
 * Plays a YouTube video in a player view that is created in code and set as the whole content,
 * with sensor landscape forced and the status and navigation bars hidden. The player is
 * initialized by hand and loads the video at the start second once it reports ready. Registering
 * the view as a lifecycle observer lets it follow the activity, and onDestroy releases it.
 */
package com.valtevel.woworker.ui.wall;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import app.base.BaseActivity;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * Plays a YouTube video full screen in landscape, from the second the embedded player had
 * reached: extras "video_id" (String) and "start_time" (float), as MediaPost puts them.
 */
public class FullScreenActivity extends BaseActivity {

    private YouTubePlayerView playerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        final String videoId = getIntent().getStringExtra("video_id");
        // A missing start_time means 0, the start of the video.
        final float startTime = getIntent().getFloatExtra("start_time", 0f);

        playerView = new YouTubePlayerView(this);
        // Automatic initialization is off, so the explicit initialize call below, with its
        // listener, is what sets the player up.
        playerView.setEnableAutomaticInitialization(false);
        getLifecycle().addObserver(playerView);
        setContentView(playerView);
        playerView.matchParent();
        playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Without a video id the player is never initialized and stays blank.
        if (videoId != null) {
            playerView.initialize(new AbstractYouTubePlayerListener() {
                @Override
                public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                    youTubePlayer.loadVideo(videoId, startTime);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        if (playerView != null) {
            playerView.release();
        }
        super.onDestroy();
    }
}
