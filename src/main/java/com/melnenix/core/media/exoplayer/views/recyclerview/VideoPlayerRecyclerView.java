/*
 * Autoplays, muted and looping, the video of whichever row with a video shows the most height. It
 * plays through a single ExoPlayer and player view, which move from row to row. Scrolling coming
 * to rest and changes to the list, the autoplay setting or the pause state call playVideo. A row
 * detaching from the window, or any new choice, calls stopVideo. playingRow, playingContainer and
 * playPosition describe the current video; playVideo sets them together and stopVideo clears them
 * together. setup builds the player lazily, and releasePlayer frees it; a later playVideo builds
 * it again.
 */
package com.melnenix.core.media.exoplayer.views.recyclerview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melnenix.core.media.exoplayer.views.PlayerViewCustom;

import java.util.ArrayList;

import app.player.VideoPlayerView;
import app.util3.AppLogger;
import app.util3.ContextUtils;
import media.ListItemWrapper;
import media.VideoInfo;
import player.PlayerViewFactory;
import ui.player.AutoplayState;

/**
 * A list whose rows may hold a video (a VideoPlayerView in the row). When scrolling stops, the
 * video of the most visible row starts playing in place, muted, through one shared player, as the
 * autoplay setting allows; it stops when its row leaves the screen. The rows' videos come from the
 * media objects (ListItemWrapper), one per adapter position.
 */
public class VideoPlayerRecyclerView extends RecyclerView {

    private static final String TAG = "VideoPlayerRecyclerView";

    /**
     * Indexed by adapter position; items that are not a ListItemWrapper, or whose video has no
     * url, count as rows without video.
     */
    private ArrayList mediaObjects = new ArrayList();
    private AutoplayState autoplayState = AutoplayState.AUTOPLAY_STATE_AUTO;
    /**
     * Only effect: each started video's url is logged.
     */
    private boolean metricsExperiment = false;

    private ExoPlayer player;
    private PlayerViewCustom playerView;
    private VideoPlayerView playingContainer;
    private View playingRow;
    /**
     * NO_POSITION means nothing is playing.
     */
    private int playPosition = NO_POSITION;
    /**
     * Set by pausePlayer; blocks playVideo until resumePlayer clears it.
     */
    private boolean paused = false;

    public VideoPlayerRecyclerView(@NonNull Context context) {
        super(context);
        init();
    }

    public VideoPlayerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Only the idle state triggers a choice, so playback does not jump between rows
                // during a fling.
                if (newState == SCROLL_STATE_IDLE) {
                    playVideo();
                }
            }
        });
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // Otherwise a recycled row would keep the player view and go on playing into a row
                // reused for another position.
                if (view == playingRow) {
                    stopVideo();
                }
            }
        });
    }

    /**
     * Builds the shared player and its view; the other calls build it on demand too.
     */
    public void setup() {
        // Repeated calls are no-ops while a player exists.
        if (player != null) {
            return;
        }
        // Built on the application context, so neither the player nor its view holds the Activity.
        Context appContext = getContext().getApplicationContext();
        playerView = new PlayerViewFactory().create(appContext);
        playerView.setId(generateViewId());
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        playerView.setUseController(false);
        player = new ExoPlayer.Builder(appContext).build();
        // Muted and looping the single current item.
        player.setVolume(0f);
        player.setRepeatMode(Player.REPEAT_MODE_ONE);
        playerView.setPlayer(player);
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                // Events after stopVideo, once no row holds the player, change no row's overlay.
                if (playingContainer == null) {
                    return;
                }
                // The player view stays INVISIBLE, set so by playVideo, until the first READY, so
                // the row's thumbnail shows while buffering.
                if (playbackState == Player.STATE_BUFFERING) {
                    playingContainer.showOverlayAndProgress();
                } else if (playbackState == Player.STATE_READY) {
                    playingContainer.hideOverlayAndProgress();
                    playingContainer.hideThumbnailAndPlay();
                    playerView.setVisibility(VISIBLE);
                }
            }
        });
    }

    public void setMediaObjects(ArrayList mediaObjects) {
        // Null becomes an empty list, so videoAt never dereferences null.
        this.mediaObjects = mediaObjects != null ? mediaObjects : new ArrayList();
        // The rows change under the playing video, so it is stopped and chosen again.
        stopVideo();
        // Posted, so the new choice runs on a later pass of the main loop and not against the rows
        // laid out at this moment.
        post(this::playVideo);
    }

    public void setAutoplayStatus(AutoplayState autoplayState) {
        this.autoplayState = autoplayState;
        // Turning autoplay on schedules a choice; turning it off stops the current video at once.
        if (canAutoplay()) {
            post(this::playVideo);
        } else {
            stopVideo();
        }
    }

    /**
     * Whether each video that starts is reported (the server's visualizations experiment).
     */
    public void setMetricsExperiment(boolean metricsExperiment) {
        this.metricsExperiment = metricsExperiment;
    }

    public void pausePlayer() {
        paused = true;
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    public void resumePlayer() {
        paused = false;
        // If a video is loaded, it just resumes; otherwise nothing was playing, or the player was
        // released, so a row is chosen afresh, which paused=false now allows.
        if (player != null && playingContainer != null) {
            player.setPlayWhenReady(true);
        } else {
            post(this::playVideo);
        }
    }

    public void releasePlayer() {
        stopVideo();
        if (player != null) {
            // After release the fields are null, so a later playVideo goes through setup and
            // builds a new player.
            player.release();
            player = null;
            playerView = null;
        }
    }

    /**
     * FOREVER plays on any network, AUTO only where media may be downloaded (Wi-Fi, enough memory
     * and battery), NEVER not at all; the codes are those of the autoplay setting.
     */
    private boolean canAutoplay() {
        String typeConfig;
        if (autoplayState == AutoplayState.AUTOPLAY_STATE_FOREVER) {
            typeConfig = "0";
        } else if (autoplayState == AutoplayState.AUTOPLAY_STATE_NEVER) {
            typeConfig = "2";
        } else {
            typeConfig = "1";
        }
        // Any RuntimeException from the check is logged and treated as no autoplay.
        try {
            return ContextUtils.canDownloadMedia(getContext(), typeConfig);
        } catch (RuntimeException e) {
            AppLogger.logException(TAG, "autoplay check", e);
            return false;
        }
    }

    private VideoInfo videoAt(int position) {
        // Covers NO_POSITION (-1), which getChildAdapterPosition returns for a child being
        // removed, so such a row is skipped.
        if (position < 0 || position >= mediaObjects.size()) {
            return null;
        }
        Object item = mediaObjects.get(position);
        if (item instanceof ListItemWrapper) {
            VideoInfo video = ((ListItemWrapper) item).getVideo();
            if (video != null && video.getUrl() != null && !video.getUrl().isEmpty()) {
                return video;
            }
        }
        return null;
    }

    /**
     * Depth-first: the row itself if it is a VideoPlayerView, else the first one found in child
     * order.
     */
    private static VideoPlayerView findPlayerView(View view) {
        if (view instanceof VideoPlayerView) {
            return (VideoPlayerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                VideoPlayerView found = findPlayerView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Of the rows on screen that have a video, the one with the most visible height plays.
     */
    private void playVideo() {
        if (paused || !canAutoplay()) {
            return;
        }
        // Starting at 0 means a row with no visible height never wins, and ties keep the earlier
        // child; with rows showing 300 px and 500 px, the 500 px row plays.
        int bestPosition = NO_POSITION;
        View bestRow = null;
        int bestHeight = 0;
        android.graphics.Rect rect = new android.graphics.Rect();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = getChildAdapterPosition(child);
            if (videoAt(position) == null || findPlayerView(child) == null) {
                continue;
            }
            // getGlobalVisibleRect returns false for a row entirely off screen.
            if (child.getGlobalVisibleRect(rect) && rect.height() > bestHeight) {
                bestHeight = rect.height();
                bestPosition = position;
                bestRow = child;
            }
        }
        // If the best row is already the playing position, playback carries on instead of
        // restarting on every idle scroll.
        if (bestRow == null || bestPosition == playPosition) {
            return;
        }
        // The player view leaves its old container first, because a View can have only one parent
        // and addView would otherwise throw.
        stopVideo();
        // Rebuilds the player if releasePlayer ran earlier.
        setup();
        VideoInfo video = videoAt(bestPosition);
        playingRow = bestRow;
        playingContainer = findPlayerView(bestRow);
        playPosition = bestPosition;
        playerView.setVisibility(INVISIBLE);
        // Beneath the container's own children (play button, overlay), as MediaContainerFull does.
        playingContainer.addView(playerView, 0, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // setMediaItem replaces whatever was loaded; prepare then play starts buffering, and the
        // listener reveals the view at READY.
        player.setMediaItem(MediaItem.fromUri(Uri.parse(video.getUrl())));
        player.prepare();
        player.setPlayWhenReady(true);
        if (metricsExperiment) {
            AppLogger.logVerbose(TAG, "autoplay " + video.getUrl());
        }
    }

    private void stopVideo() {
        if (player != null) {
            // stop, not release, so the same player is reused for the next row.
            player.stop();
        }
        if (playingContainer != null) {
            if (playerView != null) {
                playingContainer.removeView(playerView);
            }
            playingContainer.hideOverlayAndProgress();
            // The row goes back to its thumbnail and play button.
            playingContainer.showThumbnailAndPlay();
        }
        // Clearing playPosition lets the same row be chosen again on the next playVideo.
        playingContainer = null;
        playingRow = null;
        playPosition = NO_POSITION;
    }
}
