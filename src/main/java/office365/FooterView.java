package office365;

import android.app.Activity;

/**
 * What the Microsoft (Office 365) sign-in reports to the screen that started it.
 */
public interface FooterView {

    Activity getContext();

    void showLoading();

    void hideLoading();

    void showError(String message);

    /**
     * The provider answered: the mail and credential to log in to the app with, and the mail
     * the user typed.
     */
    void onLoginWithMail(String loginMail, String loginPassword, String customMail);
}
