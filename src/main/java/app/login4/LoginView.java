/*
 * Callbacks through which a login flow reports its token or error.
 */
package app.login4;

import android.app.Activity;

public interface LoginView {



    Activity getContext();

    void onLoginError(Exception e);

    void onLoginResult(int c, String token);
}
