package com.valtevel.woworker.ui.wall.documentaryArea.pdf_view;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import com.valtevel.woworker.R;
import com.valtevel.woworker.utils.AppUtils;

import java.io.IOException;

import app.base.BaseActivity;
import app.binding.PdfViewerBinding;
import app.threading.BackgroundExecutor;
import app.threading.MainThreadPoster;
import app.util3.AppSession;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Shows a PDF that may only be viewed, not downloaded: its bytes are fetched from "key_url" into
 * memory and shown page by page, under a toolbar titled "name".
 */
public class PdfViewActivity extends BaseActivity {

    private PdfViewerBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PdfViewerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initToolbar(getIntent().getStringExtra("name"));

        String url = getIntent().getStringExtra("key_url");
        if (url == null) {
            finish();
            return;
        }
        showLoadingView();
        MainThreadPoster poster = new MainThreadPoster();
        new BackgroundExecutor().runAndQuit(() -> {
            try {
                byte[] pdf = fetch(url);
                poster.post(() -> showPdf(pdf));
            } catch (IOException e) {
                poster.post(this::showLoadFailure);
            }
        });
    }

    private static byte[] fetch(String url) throws IOException {
        Request request = new Request.Builder().url(url).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            return response.body().bytes();
        }
    }

    private void showPdf(byte[] pdf) {
        if (isFinishing()) {
            return;
        }
        hideLoadingView();
        binding.pdfView.fromBytes(pdf).load();
    }

    private void showLoadFailure() {
        if (isFinishing()) {
            return;
        }
        hideLoadingView();
        Toast.makeText(this, AppSession.getSessionString("ERROR_LOAD_URL"), Toast.LENGTH_LONG).show();
        finish();
    }

    private void initToolbar(String title) {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title == null ? "" : title);
            Drawable arrow = ResourcesCompat.getDrawable(getResources(), R.drawable.arrow_back, null);
            if (arrow != null) {
                arrow.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(arrow);
            }
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
