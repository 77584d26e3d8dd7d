/*
 * Hosts an ExoPlayer and a PlayerViewCustom inside the VideoPlayerView container and reports the
 * player's lifecycle. The constructors build the player and view, bind() stores the VideoInfo and
 * wires the play button, and a click leads to playMedia, which prepares a progressive source and
 * asks to start once ready. The view is inserted into the layout only when the listener first sees
 * STATE_READY after a playMedia call; it then fills the container and the thumbnail is hidden.
 * Handled listener callbacks are sent as ManualLog reports on a background executor. playMedia
 * needs a live player, so it must not run after releasePlayer.
 */
package com.melnenix.core.media.exoplayer.views;

import app.player.VideoPlayerView;
import log.entry.ManualLog;
import media.VideoInfo;
import player.PlayerViewFactory;
import app.threading.BackgroundExecutor;
import util.SuspendRunner;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.datasource.DefaultDataSourceFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.ui.AspectRatioFrameLayout;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import org.koin.java.KoinJavaComponent;

public class MediaContainerFull extends VideoPlayerView {

    private PlayerViewCustom playerView;

    private ExoPlayer player;

    /**
     * Set by bind and read only by reportIssue; playMedia uses its own argument instead.
     */
    private VideoInfo mediaItem;
    /**
     * False until the first READY after playMedia; playMedia resets it so the next READY runs the
     * attach path again.
     */
    private boolean videoAttached = false;
    private long lastPosition = 0L;

    public MediaContainerFull(Context context) {
        super(context);
        initPlayer();
    }

    public MediaContainerFull(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPlayer();
    }

    /**
     * Pins all four edges of playerView to this container so it stretches to fill it; relies on
     * the generated id from initPlayer so the set can reference the view.
     */
    private void applyConstraints() {
        // Create a ConstraintSet and clone the current layout
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this);

        // Connect PlayerView to the top of the parent container
        constraintSet.connect(playerView.getId(), ConstraintSet.TOP, getId(), ConstraintSet.TOP); // Stretch to the top

        // Connect PlayerView to the start, end and bottom of the parent container
        constraintSet.connect(playerView.getId(), ConstraintSet.START, getId(), ConstraintSet.START); // Stretch to the start
        constraintSet.connect(playerView.getId(), ConstraintSet.END, getId(), ConstraintSet.END); // Stretch to the end
        constraintSet.connect(playerView.getId(), ConstraintSet.BOTTOM, getId(), ConstraintSet.BOTTOM); // Stretch to the bottom

        // Apply the constraints to the layout
        constraintSet.applyTo(this);
    }

    /**
     * BUFFERING shows the overlay and READY hides it, so the overlay tracks loading; ENDED and
     * IDLE change nothing on screen.
     */
    Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            switch (playbackState) {
                case Player.STATE_BUFFERING:
                    reportIssue("onPlayerStateChanged: Buffering video.");
                    showOverlayAndProgress();
                    break;
                case Player.STATE_ENDED:
                    reportIssue("onPlayerStateChanged: Video ended.");
                    break;
                case Player.STATE_READY:
                    reportIssue("onPlayerStateChanged: Ready to play.");
                    hideOverlayAndProgress();
                    showRetryIfActive();
                    if (!videoAttached) {
                        // Runs only once per playMedia call, because showPlayerView sets
                        // videoAttached.
                        player.seekTo(lastPosition);
                        showPlayerView();
                    }
                    break;
                case Player.STATE_IDLE:
                default:
                    break;
            }
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            reportIssue("onPlayerError: " + error.getMessage());
            hideOverlayAndProgress();
        }

        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {
            reportIssue("onTimelineChanged: " + timeline.toString());
        }
    };

    /**
     * Index 0 draws the player beneath the container's other children; the parent check avoids
     * adding a view that is already attached, which ViewGroup rejects.
     */
    private void showPlayerView() {
        if (playerView.getParent() == null) {
            addView(playerView, 0);
        }
        videoAttached = true;
        playerView.requestFocus();
        playerView.setVisibility(VISIBLE);
        playerView.setAlpha(1);
        hideThumbnailAndPlay();
        applyConstraints();
    }

    private void startPlaybackFromClick(VideoInfo mediaItem, View view) {
        playMedia(mediaItem);
    }

    /**
     * Looks up a Function2 from Koin by raw class and invokes it with the report and the
     * continuation, returning whatever that function returns to the runner.
     */
    private static Object invokeGivenLogger(ManualLog report,
                                            @NonNull Continuation<? super Unit> $completion) {
        Function2<ManualLog, Continuation<? super Unit>, Object> getScreenShot = KoinJavaComponent.get(Function2.class);
        return getScreenShot.invoke(report, $completion);
    }

    private static void sendReport(ManualLog report) {
        SuspendRunner.run(continuation -> invokeGivenLogger(report, (Continuation<? super Unit>) continuation));
    }

    /**
     * The title carries the bound item's URL, or "Unknown" before bind; each report gets its own
     * BackgroundExecutor and runs off the calling thread.
     */
    private void reportIssue(String message){
        String url = mediaItem != null ? mediaItem.getUrl() : "Unknown";
        String title = "DEV-3314 - URL: "+url;
        ManualLog report = new ManualLog(title, message);
        BackgroundExecutor backgroundExecutor = new BackgroundExecutor();
        backgroundExecutor.runAndQuit(() -> sendReport(report));
    }

    /**
     * Delegates to PlayerViewCustom, which remembers whether playback was requested so resumeVideo
     * can restore it.
     */
    public void pauseVideo() {
        if (playerView != null) {
            playerView.pausePlayback();
        }
    }

    public void resumeVideo() {
        if (playerView != null) {
            playerView.resumePlayback();
        }
    }


    /**
     * Uses the application context, so the data source factory keeps no reference to the view's
     * own context.
     */
    public void playMedia(VideoInfo mediaItem) {
        Context appContext = getContext().getApplicationContext();

        // Create a data source factory.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(appContext, "RecyclerView VideoPlayer");

        // Create a progressive media source pointing to a stream uri.
        videoAttached = false;
        MediaItem mediaItemTo = MediaItem.fromUri(Uri.parse(mediaItem.getUrl()));
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItemTo);

        // Prepare the player with the source.
        player.setMediaSource(mediaSource);
        // Preparing leads to STATE_READY, which triggers the attach path in playerListener;
        // play-when-ready makes playback start at that point.
        player.prepare();

        // Start playback as soon as the player is ready.
        player.setPlayWhenReady(true);
    }

    /**
     * Called from both constructors. setPlayer on PlayerViewCustom mutes the new player, so
     * playback always starts silent; RESIZE_MODE_FIT scales the video to fit inside the view
     * without cropping.
     */
    public void initPlayer() {
        Context appContext = getContext().getApplicationContext();

        playerView = new PlayerViewFactory().create(appContext);
        playerView.setId(generateViewId());
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        // Create the player
        player = new ExoPlayer.Builder(appContext).build();

        // Bind the player to the view.
        playerView.setPlayer(player);

        player.addListener(playerListener);
    }

    /**
     * Passing -1, -1 makes PlayerViewCustom.onMeasure keep the height it is given instead of
     * deriving one from the width.
     */
    public void bind(VideoInfo mediaItem) {
        this.mediaItem = mediaItem;
        getPlayButton().setOnClickListener(view -> startPlaybackFromClick(mediaItem, view));
        playerView.setResizeDimensions(-1, -1);
    }

    /**
     * Nulling the field makes repeated calls do nothing.
     */
    public void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

}
