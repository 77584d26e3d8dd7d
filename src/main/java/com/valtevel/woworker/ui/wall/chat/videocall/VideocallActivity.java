/*
 * Builds the web view in code as the whole screen. Scripts and DOM storage are turned on, and
 * media may play without a tap. The join address is loaded only when one was passed. The leave
 * notice goes out from onDestroy only when the activity is really finishing, so a rotation or
 * other recreation does not end the participant's presence. A failed notice is only logged,
 * through the BaseCallback method.
 */
package com.valtevel.woworker.ui.wall.chat.videocall;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.base.BaseActivity;
import app.chat.api.ChatTouchApi;
import app.util3.AppLogger;
import app.util3.ContextUtils;
import app.util3.RequestBuilder;
import base.BaseCallback;

/**
 * The video call of a chat or meeting room: the join page named by the "key_url" extra, in a web
 * view. Leaving the screen tells the server that this participant left the call of "area_id" and
 * "meeting_room".
 */
public class VideocallActivity extends BaseActivity implements BaseCallback {

    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The call's media can start as soon as the page plays it, without waiting for the user to
        // touch the page.
        settings.setMediaPlaybackRequiresUserGesture(false);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Every resource the page asks for is granted as asked, so its media requests are
                // never left pending.
                request.grant(request.getResources());
            }
        });
        setContentView(webView);

        String url = getIntent().getStringExtra("key_url");
        // With no "key_url", the view stays blank and nothing is loaded.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        // Leaving through a configuration change recreates the screen, so only a finishing
        // activity reports the participant as gone.
        if (isFinishing()) {
            notifyParticipantLeft();
        }
        // Destroyed after the notice is started, and before super.onDestroy.
        webView.destroy();
        super.onDestroy();
    }

    private void notifyParticipantLeft() {
        ResponseLogin login = ResponseLogin.getInstance(this);
        // Without a stored login there is no session id, and no notice is sent.
        if (login != null) {
            String request = RequestBuilder.buildCallUrl(login.getSessionId(),
                    getIntent().getStringExtra("area_id"),
                    getIntent().getStringExtra("meeting_room"),
                    ContextUtils.getLanguage(this),
                    ContextUtils.getVersionCode(this));
            ChatTouchApi.touchChat(request, this);
        }
    }

    @Override
    public void failureCall(HappyException exception) {
        AppLogger.logException("VideocallActivity", "participant left", exception);
    }
}
