/*
 * Runs an OpenID sign-in inside this screen's web view, with an OpenIdFlowController as presenter
 * and this activity as both its view and the flow's AuthCallback. onCreate builds the presenter,
 * hands it the launching intent's extras and resumes the auth flow. The presenter calls back into
 * saveConfig or displayUser, and each builds and starts a SocialLoginFlow on the web view. The
 * flow reports back through onStarted, onCancelled, onTokenReceived, onLoginSuccess and the
 * failure methods. Success returns the mail and password to the caller as a RESULT_OK intent, and
 * failures finish with a result code.
 */
package com.valtevel.woworker.ui.login.open_id;

import android.app.Activity;

import ui.dialogs.DialogHelper;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import net.openid.appauth.AuthorizationException;

import app.binding.WebViewBinding;
import app.openid.OpenIdFlow;
import app.openid.OpenIdFlowController;
import app.openid.OpenIdView;
import app.session4.SessionManager;
import auth2.AuthCallback;
import auth2.ExperimentConfig;
import auth2.OpenIdRequest;
import auth2.SocialLoginFlow;

public class OpenIDLoginActivity extends AppCompatActivity
        implements OpenIdView, AuthCallback {

    /**
     * Created in onCreate, so every callback below assumes onCreate has already run.
     */
    private OpenIdFlow presenter;

    private WebViewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = WebViewBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        presenter = new OpenIdFlowController(this);

        if (getIntent() != null) {
            // getExtras may be null, and that null is passed to restoreState as is; the state must
            // be restored before resumeAuthFlow runs.
            presenter.restoreState(getIntent().getExtras());
        }

        presenter.resumeAuthFlow();
    }

    @Override
    public Context getContext() {
        // Returns the application context rather than this activity, so anything built from it is
        // not tied to this screen.
        return getApplicationContext();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showAlert(String title, String message) {
        // No dialog is attached to a window that is already being torn down.
        if (!isFinishing()) {
            DialogHelper.showErrorDialog(this, title, message);
        }
    }

    @Override
    public void showFailure(int code) {
        // The code becomes the activity result, so showErrorDialog's resource id reaches the
        // caller as a result code.
        setResult(code);

        finish();
    }

    @Override
    public void onStarted() {
        // The content frame stays hidden while the flow runs and is shown again by onCancelled.
        binding.contentFrame.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onCancelled() {
        binding.contentFrame.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTokenReceived(
            net.openid.appauth.AuthorizationResponse response,
            AuthorizationException exception,
            net.openid.appauth.AuthorizationService request) {
        // The presenter receives the response and exception first, then performs the auth request
        // with the same response and service.
        presenter.onAuthorizationResult(response, exception);

        presenter.performAuthRequest(response, request);
    }

    @Override
    public void onFailure(AuthorizationException e) {
        // The exception is not inspected; any authorization failure ends as RESULT_CANCELED.
        showFailure(Activity.RESULT_CANCELED);
    }

    @Override
    public void onComplete() {
        finish();
    }

    @Override
    public void saveConfig(OpenIdRequest request) {
        // Each call builds a new flow on the same web view, with this activity as callback.
        new SocialLoginFlow.Builder()
                .setWebView(binding.webView)
                .setRequest(request)
                .setCallback(this)
                .build()
                .start();
    }

    @Override
    public void displayUser(ExperimentConfig user) {
        // The user variant passes an experiment config instead of a request and uses buildForUser
        // and startForUser.
        new SocialLoginFlow
                .Builder()
                .setWebView(binding.webView)
                .setCallback(this)
                .setExperimentConfig(user)
                .buildForUser()
                .startForUser();
    }

    @Override
    public void showErrorDialog(int resId) {
        showFailure(resId);
    }

    @Override
    public void onLoginSuccess(String mail, String pass) {
        Intent result = new Intent();

        // The caller reads the credentials under the keys user_mail and user_pass.
        result.putExtra("user_mail", mail);

        result.putExtra("user_pass", pass);

        setResult(Activity.RESULT_OK, result);

        finish();
    }

    @Override
    public void onLoginFailed() {
        // A failed login is passed to SessionManager.onUnauthorized, and this screen stays open.
        new SessionManager(this).onUnauthorized();
    }

    @Override
    public void showError(String error) {
    }

    @Override
    public void finishLoading() {
    }
}
