/*
 * Drives an OpenID login or logout inside a WebView. start builds an AppAuth authorization request
 * from the OpenIdRequest, loads its URL and catches any navigation to the login URI, turning it
 * into a failure, cancel or token callback. startForUser loads the saved user's end-session URL
 * and reports completion after the first finished page. Both flows use fields set once through the
 * Builder: start reads request and callback, while startForUser reads callback and the optional
 * ExperimentConfig.
 */
package auth2;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;

/**
 * Runs the provider's pages of an OpenID login in the screen's WebView: the authorization
 * request built with AppAuth from the discovered configuration, its redirect read back into an
 * AuthorizationResponse for the callback; or, for a saved user, the end of the provider session.
 */
public class SocialLoginFlow {
    private final WebView webView;
    private final OpenIdRequest request;
    private final AuthCallback callback;
    private final ExperimentConfig user;

    private SocialLoginFlow(Builder builder) {
        this.webView = builder.webView;
        this.request = builder.request;
        this.callback = builder.callback;
        this.user = builder.user;
    }

    /** Opens the provider's login page; the redirect to the client's URI ends it. */
    @SuppressLint("SetJavaScriptEnabled")
    public void start() {
        // The configuration the request carries holds the provider endpoints that the
        // authorization URL is built on.
        AuthorizationServiceConfiguration configuration = request.getAuthState();
        AuthorizationRequest authRequest = new AuthorizationRequest.Builder(configuration, request.getClientId(),
                request.getResponseType(), request.getLoginUri())
                .setScope(request.getScope())
                .build();
        // JavaScript is turned on before the first load, so it is already active on the provider's
        // pages.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest webRequest) {
                Uri uri = webRequest.getUrl();
                if (!uri.toString().startsWith(request.getLoginUri().toString())) {
                    return false;
                }
                onRedirect(authRequest, uri);
                return true;
            }
        });
        // onStarted is told before the page load begins.
        callback.onStarted();
        webView.loadUrl(authRequest.toUri().toString());
    }

    private void onRedirect(AuthorizationRequest authRequest, Uri uri) {
        // An error parameter wins over a code: a redirect with both is a failure, and one with
        // neither counts as cancelled.
        if (uri.getQueryParameter(AuthorizationException.PARAM_ERROR) != null) {
            callback.onFailure(AuthorizationException.fromOAuthRedirect(uri));
        } else if (uri.getQueryParameter("code") == null) {
            callback.onCancelled();
        } else {
            // The response is built against the same authRequest it answers, and a new
            // AuthorizationService on the WebView's context goes to the callback along with it.
            AuthorizationResponse response = new AuthorizationResponse.Builder(authRequest).fromUri(uri).build();
            callback.onTokenReceived(response, null, new AuthorizationService(webView.getContext()));
        }
    }

    /** Ends the saved user's session at the provider, then completes. */
    public void startForUser() {
        // With no saved user or no end-session endpoint there is no provider session to end, so
        // the flow completes without loading a page.
        if (user == null || TextUtils.isEmpty(user.getEndSessionEndpoint())) {
            callback.onComplete();
            return;
        }
        Uri.Builder endSession = Uri.parse(user.getEndSessionEndpoint()).buildUpon();
        // id_token_hint is added only when an id token was saved.
        if (!TextUtils.isEmpty(user.getIdToken())) {
            endSession.appendQueryParameter("id_token_hint", user.getIdToken());
        }
        webView.setWebViewClient(new WebViewClient() {
            // done lets onComplete fire only for the first finished page, even if redirects finish
            // several pages; onStarted still fires on every page start.
            private boolean done = false;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                callback.onStarted();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (!done) {
                    done = true;
                    callback.onComplete();
                }
            }
        });
        webView.loadUrl(endSession.build().toString());
    }

    public static class Builder {
        private WebView webView;
        private OpenIdRequest request;
        private AuthCallback callback;
        private ExperimentConfig user;

        public Builder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        public Builder setRequest(OpenIdRequest request) {
            this.request = request;
            return this;
        }

        public Builder setCallback(AuthCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setExperimentConfig(ExperimentConfig user) {
            this.user = user;
            return this;
        }

        public SocialLoginFlow build() {
            return new SocialLoginFlow(this);
        }

        /**
         * buildForUser builds the same object as build; the flow is chosen by which start method
         * is called later.
         */
        public SocialLoginFlow buildForUser() {
            return new SocialLoginFlow(this);
        }
    }
}
