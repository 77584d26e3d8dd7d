/*
 * Runs a Google sign-in or sign-out as soon as it is constructed, fetching GoogleAuthController
 * from Koin. A successful sign-in hands its token, with the caller's code, to the LoginView on the
 * main thread, and a failed one hands it the exception; sign-out outcomes are only logged.
 */
package app.login4;

import app.async.GoogleAuthController;
import app.async.StringCallback;
import app.async.VoidCallback;

import android.os.Handler;
import android.os.Looper;

import app.util3.AppLogger;

import org.koin.java.KoinJavaComponent;

public class OAuthLogin {


    /**
     * Any param other than "login", and also "login" with a null activity, leads to a sign-out;
     * param must be non-null or equals throws.
     */
    public OAuthLogin(LoginView v, int c, String param) {



        if (param.equals("login") && v.getContext() != null) {
            StringCallback oAuthCall = new StringCallback() {
                @Override
                public void onSuccess(String token) {
                    // Controller callbacks may arrive off the UI thread, so results are posted to
                    // the main looper before the view is touched.
                    new Handler(Looper.getMainLooper()).post(() -> notifyResult(v, c, token));
                }

                @Override
                public void onError(Exception e) {
                    new Handler(Looper.getMainLooper()).post(() -> notifyError(v, e));
                }
            };

            GoogleAuthController oAuthController = KoinJavaComponent.get(GoogleAuthController.class);
            oAuthController.loginGoogle(oAuthCall);
        } else {
            GoogleAuthController oAuthController = KoinJavaComponent.get(GoogleAuthController.class);
            VoidCallback oAuthCall = new VoidCallback() {
                @Override
                public void onSuccess() {
                    AppLogger.logWarning("LoginGoogleOAuth", "OAuth_sign_out");
                }

                @Override
                public void onError(Exception e) {
                    AppLogger.logWarning("LoginGoogleOAuth", "OAuth_sign_out_error");
                }
            };

            oAuthController.logoutGoogle(oAuthCall);
        }
    }


    private static void notifyResult(LoginView view, int c, String token) {
        view.onLoginResult(c, token);
    }

    private static void notifyError(LoginView view, Exception e) {
        view.onLoginError(e);
    }
}
