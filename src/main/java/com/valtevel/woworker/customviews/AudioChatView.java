package com.valtevel.woworker.customviews;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.androidquery.AQuery;
import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.utils.AppUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import app.base.BaseActivity;
import app.binding.AudioChatBinding;
import ui.dialogs.DialogHelper;
import rm.com.audiowave.AudioWaveView;
import app.storage3.AudioDirectory;
import app.util3.AppLogger;
import app.util3.AppSession;
import ui.datetext.DateUtils;
import app.util3.SoundDownloader;

/**
 * Chat bubble for a voice message: shows a waveform, duration and a button that either downloads
 * the audio file or plays it.
 */
public class AudioChatView extends LinearLayout
        implements SoundDownloader.SoundDownloadCallback {
    private MsgChat msg;
    private AudioChatViews views;
    private String audioFileName;
    private AudioDirectory storage;
    private AQuery imageLoader;
    private MediaPlayer player;
    private ObjectAnimator progressAnimator;
    private long playPosition = 0;
    private boolean needsPrepare = true;
    private int durationSeconds;

    public AudioChatView(Activity context, MsgChat mensaje) {
        super(context);
        msg = mensaje;
        imageLoader = new AQuery(getContext());
        bindViews();
    }

    /**
     * Reads the whole local audio file into memory for the waveform; the buffer is sized from the
     * file length, so a missing or unreadable file yields a zero-filled or empty array rather than
     * an exception.
     */
    private byte[] getByteArray() {
        File file = new File(storage.getFileUri(audioFileName).toString());
        byte[] data = new byte[(int) file.length()];
        FileInputStream inputStream = null;
        try {

            inputStream = new FileInputStream(file);
            while (inputStream.read(data) > 0) {
            }
        } catch (IOException ex) {
            AppLogger.logException(AudioChatView.class.getSimpleName(), "recover file", ex);
            AppLogger.logException(AudioChatView.class.getSimpleName(), "", ex);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    AppLogger.logException(AudioChatView.class.getSimpleName(), "inputstream close", e);
                }
            }
        }
        return data;
    }

    private void bindViews() {
        AudioChatBinding binding = AudioChatBinding.inflate((LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE), this, true);
        storage = new AudioDirectory(getContext());
        views = new AudioChatViews(binding);
        // Messages without an audio URL or duration keep the inflated layout but get no player,
        // animator or listeners.
        if (msg.getAudioUrl() == null || msg.getAudioDuration() == null) {
            return;
        }
        audioFileName = msg.getNameFile();
        views.waveView.setWaveColor(AppUtils.primaryColor);
        views.waveView.setTouchable(false);
        setupPlayer();
        views.playButton.setColorFilter(
                getContext().getResources().getColor(R.color.black_font), PorterDuff.Mode.SRC_ATOP
        );
        // Duration must be known before the animator is created, since the waveform progress runs
        // from 0 to 100 over exactly that many milliseconds, e.g. 12 s gives 12000 ms.
        durationSeconds = getDurationSound();
        views.durationText.setMaxLines(2);
        views.durationText.setText(DateUtils.formatMinutesAsTime(durationSeconds));
        progressAnimator = ObjectAnimator.ofFloat(views.waveView, "progress", 0f, 100f);
        progressAnimator.setDuration(durationSeconds * 1000L);

    }

    /**
     * Returns the length in whole seconds. Before the file is downloaded the message's own
     * duration string is used; afterwards the file metadata, in milliseconds, is divided by 1000,
     * so 4500 ms becomes 4. Any runtime failure returns 0.
     */
    private int getDurationSound() {
        MediaMetadataRetriever retriever = null;
        try {
            File file = new File(storage.getFileUri(audioFileName).toString());
            if (!file.exists()) {
                return Integer.parseInt(msg.getAudioDuration());
            }

            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(getContext(), Uri.parse(file.getPath()));

            return Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
        } catch (RuntimeException e) {
            AppLogger.logException(AudioChatView.class.getSimpleName(), "duration sound", e);
        } finally {
            try {
                if (retriever != null) {
                    retriever.release();
                    if (Build.VERSION.SDK_INT >= 29) {
                        retriever.release();
                    }
                }

            } catch (IOException e) {
                AppLogger.logException(AudioChatView.class.getSimpleName(), "duration sound", e);
            }

        }
        return 0;
    }

    /**
     * Without a local file the button becomes a download button; live messages start the download
     * straight away. With a file, a fresh player is given the path and the waveform is filled.
     */
    private void setupPlayer() {
        File file = new File(storage.getFileUri(audioFileName).toString());
        if (!file.exists()) {
            imageLoader.id(views.playButton)
                    .image(getContext().getResources().getDrawable(R.drawable.ic_file_download));
            views.playButton.setOnClickListener(new DownloadClickListener());
            if (msg.isLiveMsg()) {
                views.playButton.callOnClick();
            }
            return;
        }

        imageLoader.id(views.playButton)
                .image(getContext().getResources().getDrawable(R.drawable.ic_play));
        views.playButton.setOnClickListener(new PlayClickListener());
        player = new MediaPlayer();
        try {
            player.setDataSource(file.getPath());
            player.setLooping(false);
        } catch (IOException e) {
            AppLogger.logException(AudioChatView.class.getSimpleName(), "prepare wave", e);
        }
        byte[] data = getByteArray();
        views.waveView.setRawData(data);
        // The live flag is cleared before the automatic click so that rebuilding the player later
        // does not start playback again.
        if (msg.isLiveMsg()) {
            msg.setLiveMsg(false);
            views.playButton.callOnClick();
        }

    }

    /**
     * Exceptions are swallowed so this can be called when no player was ever created.
     */
    public void releasePlayer() {
        try {
            player.stop();
            player.release();
        } catch (Exception e) {

        }

    }

    @Override
    public void onError(String error) {
        DialogHelper.showErrorDialog((BaseActivity) getContext(), AppSession.getSessionString("ERROR"), error);
    }

    /**
     * Called once the download finishes: the player is rebuilt from the new file and the duration
     * is reread from it, since it can differ from the value sent with the message.
     */
    @Override
    public void onSuccess() {
        setupPlayer();
        durationSeconds = getDurationSound();
        progressAnimator.setDuration(durationSeconds * 1000L);
        views.durationText.setText(DateUtils.formatMinutesAsTime(durationSeconds));
    }

    public class DownloadClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            new SoundDownloader(getContext(), msg.getAudioUrl(), AudioChatView.this)
                    .downloadSound();

        }

    }

    /**
     * Toggles playback. After a pause the player is already prepared, so needsPrepare is false and
     * it resumes directly; otherwise it prepares asynchronously and starts in the callback.
     */
    public class PlayClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            try {
                if (player.isPlaying()) {
                    player.pause();
                    // The animator time is saved so the waveform resumes from the same point after
                    // pause.
                    playPosition = progressAnimator.getCurrentPlayTime();
                    progressAnimator.cancel();
                    imageLoader.id(views.playButton)
                            .image(getContext().getResources().getDrawable(R.drawable.ic_play));
                    needsPrepare = false;

                } else {
                    if (needsPrepare) {
                        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mp.start();
                                progressAnimator.setCurrentPlayTime(playPosition);
                                progressAnimator.start();
                            }
                        });
                        player.prepareAsync();
                    } else {
                        player.start();
                        progressAnimator.start();
                        progressAnimator.setCurrentPlayTime(playPosition);
                    }
                    imageLoader.id(views.playButton)
                            .image(getContext().getResources().getDrawable(R.drawable.ic_pause));
                    // On completion the old player is released and a new one is built, so the next
                    // press has to prepare again from position 0.
                    player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            imageLoader.id(views.playButton)
                                    .image(getContext().getResources().getDrawable(R.drawable.ic_play));
                            mp.release();
                            playPosition = 0;
                            setupPlayer();
                            progressAnimator.setCurrentPlayTime(playPosition);
                            needsPrepare = true;
                        }

                    });
                }
            } catch (Exception e) {
                AppLogger.logException(AudioChatView.class.getSimpleName(), "play audio", e);
            }

        }
    }

    public class AudioChatViews {
        TextViewCF durationText;
        ImageView playButton;
        AudioWaveView waveView;

        public AudioChatViews(AudioChatBinding binding) {
            this.playButton = binding.playButton;
            this.waveView = binding.waveView;
            this.durationText = binding.durationText;
        }
    }

}
