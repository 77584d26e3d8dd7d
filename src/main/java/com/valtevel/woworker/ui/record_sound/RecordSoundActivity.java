/*
 * Records microphone audio into an M4A file and uploads it when recording stops. onCreate builds
 * the timer card and starts recording at once. On each chronometer tick the elapsed wall-clock
 * time is checked against the cap, and a fixed-rate timer task scales the content layout to the
 * input level. Stopping, by the stop label or the cap, releases the recorder and starts an
 * UploadTask with this activity as listener. onUploadComplete either renames the file and returns
 * its URL and duration, or deletes it and finishes; cancel and back delete the file instead.
 */
package com.valtevel.woworker.ui.record_sound;

import app.base.BaseActivity;
import app.binding.TimerCardBinding;
import app.storage3.AudioDirectory;
import app.storage3.UploadTask;
import app.util3.AppLogger;
import app.util3.AppSession;
import app.util3.ContextUtils;

import android.content.Intent;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;

import androidx.annotation.NonNull;

import com.valtevel.woworker.customviews.RingLoaderView;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseUploadFile;

import app.model.UploadedMedia;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Activity to record sounds
 */
public class RecordSoundActivity extends BaseActivity implements UploadTask.UploadListener {

    private TimerCardBinding binding;
    private int elapsedSeconds = 0;
    /**
     * Recording cap in seconds; 180 is shown as "03:00", and the first tick at or past it stops
     * the recording.
     */
    private int maxDurationSeconds = 180;

    private Uri outputUri;
    private Timer timer;
    private MediaRecorder recorder;

    /**
     * The wall-clock start gives the file name and drives the elapsed-time check, so the cap does
     * not depend on the chronometer's own base.
     */
    private long startTimeMillis;

    /**
     * Renames the local file to the name the server returned, in the same directory; a missing
     * file is skipped and the result of renameTo is ignored.
     */
    private void renameRecordedFile(@NonNull ResponseUploadFile responseUploadFile) {
        File oldFile = new File(responseUploadFile.getUri().getPath());
        if (oldFile.exists()) {
            File newFile = new File(oldFile.getParentFile(), responseUploadFile.getFileName());
            oldFile.renameTo(newFile);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this runs ahead of
        // super.onCreate and setContentView; a zero dim amount leaves the window behind undimmed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().getAttributes().dimAmount = 0.0f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        super.onCreate(savedInstanceState);
        binding = TimerCardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // For 180 s: 180000 / 60000 gives 3 minutes and 180 % 60 gives 0 seconds, shown as "MAX
        // 03:00".
        int m = maxDurationSeconds * 1000 / 60000;
        int s = maxDurationSeconds * 1000 / 1000 % 60;
        binding.secondLabel.setText(AppSession.getSessionString("MAX") + " " + String.format("%02d:%02d", m, s));
        binding.firstLabel.setOnClickListener(this::onCancelClicked);
        binding.thirdLabel.setOnClickListener(this::onStopClicked);
        binding.timerView.setFormat("%s");
        binding.timerView.setOnChronometerTickListener(this::onChronometerTick);
        startRecording();
    }

    private void startRecording() {
        startTimeMillis = System.currentTimeMillis();
        AudioDirectory directory = new AudioDirectory(getApplicationContext());
        // The start timestamp makes each name distinct, for example SOUND_<millis>.m4a in the
        // audio directory.
        String filename = "SOUND_" + startTimeMillis + ".m4a";
        outputUri = directory.getFileUri(filename);

        // Source, format, encoder and output file must all be set before prepare and start; if
        // either fails, the recorder is released and the activity closes without a result.
        prepareRecorder();
        try {
            recorder.prepare();
            recorder.start();
            binding.timerView.start();
            timer = new Timer();
            // Polls the amplitude every 16 ms on the Timer's own thread, through its own reference
            // to this recorder.
            timer.scheduleAtFixedRate(new AmplitudeTask(recorder), 0L, 16L);
            binding.contentLayout.addView(new RingLoaderView(this));
        } catch (IllegalStateException | IOException io) {
            AppLogger.logException("RecordSoundActivity", "start record", io);
            recorder.release();
            finish();
        }
    }

    /**
     * Shared by the stop label and the time cap; both cancel the amplitude timer first, so no poll
     * reaches the released recorder. Without a stored login no upload starts and the activity
     * stays open. If stop throws, the file is deleted and the activity finishes.
     */
    private void stopAndUpload() {
        binding.timerView.stop();
        // Disabling stop keeps a second upload from starting while the first runs.
        binding.thirdLabel.setEnabled(false);
        try {
            recorder.stop();
            recorder.release();
            Uri uri = outputUri;
            ResponseLogin user = ResponseLogin.getInstance(getApplicationContext());

            if (user != null) {

                new UploadTask(this, this,
                        user.getSessionId(),
                        ContextUtils.getVersionCode(this)
                ).execute(uri, UploadTask.AUDIO_TYPE, null);
            }
        } catch (RuntimeException e) {
            AppLogger.logException("RecordSoundActivity", "stop record", e);
            recorder.release();
            deleteRecording();
            finish();
        }

    }

    private void deleteRecording() {
        new File(outputUri.toString()).delete();
    }

    private void onCancelClicked(View v) {
        cancelRecording();
    }

    private void cancelRecording() {
        recorder.stop();
        recorder.release();
        binding.timerView.stop();
        timer.cancel();
        timer.purge();
        new File(outputUri.toString()).delete();
        finish();
    }

    private void prepareRecorder() {
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(outputUri.toString());
    }

    private void onStopClicked(View v) {
        timer.cancel();
        timer.purge();
        stopAndUpload();
    }

    private void onChronometerTick(@NonNull Chronometer chronometer) {
        long diffMillis = System.currentTimeMillis() - startTimeMillis;
        // Example: 181500 ms since start gives 181 s, which reaches the 180 s cap and triggers
        // stop and upload.
        elapsedSeconds = (int) diffMillis / 1000;
        if (elapsedSeconds >= maxDurationSeconds) {
            timer.cancel();
            timer.purge();
            stopAndUpload();
        }
    }

    @Override
    public void onUploadComplete(@NonNull UploadedMedia result) {

        // A missing upload file or URL counts as failure: the recording is removed and no result
        // is set.
        if (result.getUploadFile() == null || result.getUploadFile().getFileUrl() == null) {
            deleteRecording();
            finish();
        } else {
            renameRecordedFile(result.getUploadFile());
            Intent response = new Intent();
            response.putExtra("audio_url", result.getUploadFile().getFileUrl());
            // Whole seconds as of the last chronometer tick.
            response.putExtra("audio_duration", elapsedSeconds);
            setResult(RESULT_OK, response);
            finish();
        }

    }

    @Override
    public void onProgress(long bytesUploaded) {
    }

    @Override
    public void onBackPressed() {
        cancelRecording();
        super.onBackPressed();
    }

    /**
     * Timer task that turns the recorder's peak amplitude since the previous poll into a scale on
     * the content layout.
     */
    private class AmplitudeTask extends TimerTask {

        private MediaRecorder recorder;

        public AmplitudeTask(MediaRecorder recorder) {
            this.recorder = recorder;
        }

        // Scales the content layout according to the current input level
        private void updateAnimation() {
            int amplitude = recorder.getMaxAmplitude();
            // Decibels are taken relative to one unit, and only the part above 30 counts; zero
            // amplitude gives negative infinity, so no scaling. Example: amplitude 10000 is 80 dB,
            // 50 after the offset; d = 50 / 70 ≈ 0.714, and d³ / 0.5 ≈ 0.73, so the layout grows
            // to about 1.73 times. Quiet input eases back over 50 ms, while loud input jumps at
            // once.
            double db = 20 * Math.log10(Math.abs(amplitude));
            if (db > 30)
                db = db - 30;
            else
                db = 0;
            float scaleFactor = 0.0f;
            long duration = 50L;
            if (db > 0) {
                float d = (float) db / 70;
                scaleFactor = d * d * d / 0.5f;
                duration = 0;
            }
            binding.contentLayout.animate().scaleY(1 + scaleFactor).scaleX(1 + scaleFactor).setDuration(duration).start();
        }

        @Override
        public void run() {
            // View animations must start on the main thread, so each tick posts the update there.
            runOnUiThread(this::updateAnimation);
        }
    }
}
