/*
 * Lock screen that asks for biometric unlock. onCreate shows the layout, sets the static
 * authInProgress flag and starts the presenter's logout flow; the presenter then drives the view
 * through showLockedMessage, dismissLoading and the session callbacks. The second text opens the
 * biometric prompt and the first stops the session, and a successful scan finishes with result
 * code 136.
 */
package com.valtevel.woworker.ui.biometric;

import app.logout.LogoutPresenter;
import app.logout.LogoutPresenterImpl;
import app.logout.LogoutView;
import app.base.BaseActivity;
import app.binding.ImageThreeTextBinding;
import app.session4.LogoutType;
import app.session4.SessionListener;
import app.util3.AppLogger;
import app.util3.AppSession;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.valtevel.woworker.R;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;

public class BiometricActivity extends BaseActivity implements LogoutView, SessionListener {

    androidx.biometric.BiometricPrompt biometricPrompt;
    final String logTag = "BiometricActivity";
    private LogoutPresenter authController;
    /**
     * Static so other code can read it without this instance; it is cleared on session load,
     * session clear and successful authentication, but not on authentication errors.
     */
    public static boolean authInProgress = false;
    private ImageThreeTextBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ImageThreeTextBinding.inflate(getLayoutInflater());
        View view = binding.getRootLayout();
        setContentView(view);

        authInProgress = true;
        authController = new LogoutPresenterImpl(this);
        authController.logout();
    }

    @Override
    public void showLockedMessage(String line1, String line2) {
        // line1 goes to thirdText and line2 to firstText; secondText keeps its text and only gets
        // the primary colour.
        binding.thirdText.setText(line1);
        binding.secondText.setTextColor(AppUtils.primaryColor);
        binding.firstText.setText(line2);
        binding.firstText.setTextColor(AppUtils.primaryColor);
    }

    @Override
    public void dismissLoading() {
        // Clicks are wired only once loading ends: secondText opens the prompt, firstText stops
        // the session.
        binding.secondText.setOnClickListener(this::onRetryClicked);
        binding.firstText.setOnClickListener(this::onCancelClicked);
    }

    private void onRetryClicked(View v){
        navigateToLogin();
    }

    private void onCancelClicked(View v) {
        authController.stopSession();
    }

    @Override
    public Activity getActivity() {
        return BiometricActivity.this;
    }

    @Override
    public void onSessionLoaded(ResponseLogin responseLogin, LogoutType type) {
        authInProgress = false;
        authController.startSession();
    }

    @Override
    public void onSessionCleared() {
        authInProgress = false;
    }

    @Override
    public void navigateToLogin() {
        // Callbacks run on the main executor, so setResult and finish happen on the UI thread;
        // errors, including a press on the negative button, and failed scans are only logged and
        // leave the activity open.
        biometricPrompt = new androidx.biometric.BiometricPrompt(this,
                androidx.core.content.ContextCompat.getMainExecutor(this),
                new androidx.biometric.BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        AppLogger.logWarning(logTag, String.format("Error code: %s ErrString: %s", errorCode, errString));
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        AppLogger.logWarning(logTag,"AuthenticationFailed");
                    }

                    @Override
                    public void onAuthenticationSucceeded(androidx.biometric.BiometricPrompt.AuthenticationResult result) {
                        authInProgress = false;
                        // Result code 136 is what the launching activity receives on success.
                        setResult(136);
                        finish();
                    }
                });
        biometricPrompt.authenticate(buildPromptInfo());
    }

    private androidx.biometric.BiometricPrompt.PromptInfo buildPromptInfo() {
        String title= getString(R.string.app_name);
        String subTitle = title + " " + AppSession.getSessionString("IS_LOCKED");
        String negativeButtonText = AppSession.getSessionString("UNLOCK_WITH_TOUCH_ID");
        String positiveButtonText = AppSession.getSessionString("CANCEL");

        // BiometricPrompt needs non-empty negative button text when device credentials are not
        // allowed, so the CANCEL string must resolve to text or build throws
        // IllegalArgumentException; the UNLOCK_WITH_TOUCH_ID string is shown as the description.
        return new androidx.biometric.BiometricPrompt.PromptInfo.Builder().setTitle(title)
                .setSubtitle(subTitle)
                .setDescription(negativeButtonText)
                .setNegativeButtonText(positiveButtonText).build();
    }
}
