/*
 * Callbacks a logout screen offers its presenter: show the locked message, dismiss loading, go to
 * login, and expose its Activity.
 */
package app.logout;

import android.app.Activity;

public interface LogoutView {

    void navigateToLogin();

    Activity getActivity();

    void showLockedMessage(String msg, String title);

    void dismissLoading();

}
