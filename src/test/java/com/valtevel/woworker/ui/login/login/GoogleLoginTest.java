/*
 * Drives a Google sign-in from the login screen to the home shell under Robolectric, with
 * CredentialManager replaced by the nested shadow. signIn adds a "com.google" account to the
 * shadow AccountManager, enters its mail, presses the label button and waits for the shadow's
 * picker dialog, which the tests then accept or cancel. Accepting posts the request's server
 * client id and the mail to the stub server's /google/token on a background thread. The returned
 * token then comes back to the app as a Google ID token credential, through the main looper and
 * the caller's executor. Each test checks the started screen, the stored session and the stub's
 * store.
 */
package com.valtevel.woworker.ui.login.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.credentials.Credential;
import android.credentials.CredentialManager;
import android.credentials.GetCredentialException;
import android.credentials.GetCredentialRequest;
import android.credentials.GetCredentialResponse;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.os.OutcomeReceiver;
import android.widget.TextView;

import com.google.android.libraries.identity.googleid.GetGoogleIdOption;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import com.melnenix.core.config.domain.ConfigJavaHelper;
import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.WithStub;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;

import java.util.concurrent.Executor;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

/**
 * A company that signs in with Google (login type 5), from the login screen to the
 * home shell. The app's own Credential Manager request runs up to the device's credential service,
 * which GoogleAccountPicker stands in for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GoogleLoginTest.GoogleAccountPicker.class)
public class GoogleLoginTest extends WithStub {
    @Test
    public void theGoogleSignInOpensTheShellWithASession() {
        // signIn leaves the picker as the latest dialog, so its positive button (Continue) starts
        // the token request.
        LoginActivity login = signIn("mia@tarn.test");

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The token call runs on its own thread and its result is posted to the main looper, so
        // the started intent has to be waited for rather than read at once.
        Intent home = StubApp.nextStarted(login, 10);

        assertEquals(MainLeftActivity.class.getName(), home.getComponent().getClassName());
        ResponseLogin session = ResponseLogin.reload(login);
        assertEquals("801", session.getId());
        // The session id stored by the app must resolve to user 801 in the stub, so the session is
        // one the stub issued.
        assertEquals("801", stub.store().sessionUser(session.getSessionId()).get("id"));
        // The stub keeps the token row under the login mail with the client id it was sent, which
        // the shadow read from the app's own GetGoogleIdOption.
        assertEquals("tarn-web.apps.googleusercontent.test", stub.store().find("openid_tokens", "login", "mia@tarn.test").get("client_api"));
    }

    @Test
    public void aCancelledOrRefusedSignInShowsTheError() {
        LoginActivity login = signIn("mia@tarn.test");
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancel makes the shadow report TYPE_USER_CANCELED through the executor.
        picker.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // The error dialog replaces the picker; waiting for a different latest dialog avoids
        // reading the picker's own message.
        StubApp.until(() -> ShadowDialog.getLatestDialog() != picker, 10);
        assertEquals("GetCredentialException", LoginActivityTest.dialogMessage());
        // No token was requested, so the stub holds no openid_tokens row for the mail.
        assertNull(stub.store().find("openid_tokens", "login", "mia@tarn.test"));

        // A Google account that is no user of the company: the stub refuses its token.
        stub.store().find("users", "mail", "mia@tarn.test").put("mail", "mia@elsewhere.test");
        // A second press starts a new getCredential; the device account is unchanged, so the new
        // picker shows the same mail.
        login.findViewById(R.id.label).performClick();
        // All three conditions are needed: the error dialog left by the cancel is also a new
        // AlertDialog, and only the picker shows the device account's mail.
        StubApp.until(() -> ShadowDialog.getLatestDialog() != picker && ShadowDialog.getLatestDialog() instanceof AlertDialog
                && "mia@tarn.test".equals(LoginActivityTest.dialogMessage()), 10);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The refusal arrives asynchronously, so its message is awaited before it is asserted.
        StubApp.until(() -> "This Google account can't log in here".equals(LoginActivityTest.dialogMessage()), 10);
        assertEquals("This Google account can't log in here", LoginActivityTest.dialogMessage());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /**
     * The device holds that Google account; its mail, then Next: the company's login type turns the
     * button into Google's, whose sign-in starts at once with the account picker. Returns the screen.
     */
    private static LoginActivity signIn(String account) {
        // The shadow picker offers only the first "com.google" account, so the account added here
        // is the one shown.
        AccountManager accounts = AccountManager.get(RuntimeEnvironment.getApplication());
        shadowOf(accounts).addAccount(new Account(account, "com.google"));
        // open also consumes the permission screen's intent.
        LoginActivity login = LoginActivityTest.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((TextView) login.findViewById(R.id.inputText)).setText(account);
        login.findViewById(R.id.label).performClick();
        // until gives false if no AlertDialog appears within its bound, which fails with this
        // message.
        assertTrue("no Google account picker", StubApp.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 10));
        assertEquals("Log in with Google", ((TextView) login.findViewById(R.id.label)).getText().toString());
        // The picker's message is the device account's name, so this shows the picker offered the
        // added account.
        assertEquals(account, LoginActivityTest.dialogMessage());
        return login;
    }

    /**
     * Stand-in for the device's credential service and its Google ID provider (Play services), which
     * Robolectric lacks and which are not rebuilt: a plain dialog stands for the account picker
     * (continue as the device's Google account, or cancel), and the ID token comes from the stub's
     * stand-in for Google's token service (POST /google/token on the app's server setting) for the
     * request's server client id.
     */
    @Implements(value = CredentialManager.class, minSdk = 34)
    public static class GoogleAccountPicker {
        /**
         * Runs in place of CredentialManager.getCredential on SDK 34 and up; every outcome reaches
         * the callback through the given executor, as the real API delivers it.
         */
        @Implementation
        protected void getCredential(Context context, GetCredentialRequest request, CancellationSignal signal, Executor executor,
                                     OutcomeReceiver<GetCredentialResponse, GetCredentialException> callback) {
            Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
            // With no Google account on the device the call fails with TYPE_NO_CREDENTIAL and
            // shows no dialog.
            if (accounts.length == 0) {
                executor.execute(() -> callback.onError(new GetCredentialException(GetCredentialException.TYPE_NO_CREDENTIAL)));
                return;
            }
            // Only the request's first credential option is read, and GetGoogleIdOption.createFrom
            // rebuilds it from its retrieval bundle to recover the server client id.
            String serverClientId = GetGoogleIdOption.createFrom(request.getCredentialOptions().get(0).getCredentialRetrievalData()).getServerClientId();
            new AlertDialog.Builder(context)
                    .setTitle("Google")
                    .setMessage(accounts[0].name)
                    .setPositiveButton("Continue", (dialog, which) -> signIn(serverClientId, accounts[0].name, executor, callback))
                    .setNegativeButton("Cancel", (dialog, which) -> executor.execute(() ->
                            callback.onError(new GetCredentialException(GetCredentialException.TYPE_USER_CANCELED))))
                    .show();
        }

        private static void signIn(String serverClientId, String mail, Executor executor,
                                   OutcomeReceiver<GetCredentialResponse, GetCredentialException> callback) {
            String host = ((ConfigJavaHelper) KoinJavaComponent.get(ConfigJavaHelper.class)).getHost().replaceAll("/+$", "");
            Handler main = new Handler(Looper.getMainLooper());
            // The blocking OkHttp call runs off the main looper; the main Handler made above
            // carries its outcome back.
            new Thread(() -> {
                try {
                    Request post = new Request.Builder().url(host + "/google/token").post(RequestBody.create(
                            new JSONObject().put("client_id", serverClientId).put("login", mail).toString(), MediaType.get("application/json"))).build();
                    String token;
                    // Try-with-resources closes the response once the body is read.
                    try (Response answer = new OkHttpClient().newCall(post).execute()) {
                        // A missing body or a missing access_token field throws here and takes the
                        // error path below.
                        token = new JSONObject(answer.body().string()).getString("access_token");
                    }
                    GoogleIdTokenCredential credential = new GoogleIdTokenCredential.Builder().setId(mail).setIdToken(token).build();
                    // Posting to the main looper first means the callback runs only when the test
                    // drives that looper, as StubApp.until and nextStarted do.
                    main.post(() -> executor.execute(() -> callback.onResult(
                            new GetCredentialResponse(new Credential(credential.getType(), credential.getData())))));
                } catch (Exception e) {
                    // Any failure, HTTP or JSON, becomes TYPE_UNKNOWN with the exception's
                    // toString as its message.
                    main.post(() -> executor.execute(() -> callback.onError(
                            new GetCredentialException(GetCredentialException.TYPE_UNKNOWN, e.toString()))));
                }
            }).start();
        }
    }
}
