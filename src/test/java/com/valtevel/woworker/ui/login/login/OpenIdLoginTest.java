/*
 * Runs the OpenID login through the real screens. The login screen starts OpenIDLoginActivity,
 * whose WebView loads the provider's authorize page. The test fetches that page itself with a
 * chosen login and hands the redirect it returns back to the WebView client as a navigation. A
 * process-wide URL handler, installed once, maps the https host id.nord.test onto the per-test
 * StubServer, and the static provider field always holds the current stub's base URL. signIn
 * finally forwards the OpenID screen's result to the login screen, and each test checks the shell,
 * the session, the error or the untouched screen.
 */
package com.valtevel.woworker.ui.login.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.ui.login.open_id.OpenIDLoginActivity;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * A company that signs in through its OpenID provider (the stub's stand-in, reached
 * at the provider's https host through this test's URL handler, as a device reaches it through
 * DNS and TLS), from the login screen to the home shell.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenIdLoginTest {
    /**
     * Static because the URL handler installed in the JVM outlives each test instance and reads
     * it. It is volatile because connections may be opened from other threads. Null means the
     * handler has not been installed yet.
     */
    private static volatile String provider;
    private StubServer stub;

    @Before
    public void startStub() throws Exception {
        stub = StubApp.start();
        // URL.setURLStreamHandlerFactory can be set only once per JVM and throws an Error on a
        // second call, so it is installed only on the first run.
        if (provider == null) {
            // Returning null for any protocol other than https leaves that protocol with its
            // default handler.
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    // Any other https host fails as an unresolvable name, so the test reaches no
                    // real https host through URL.
                    if (!"id.nord.test".equals(url.getHost())) {
                        throw new UnknownHostException(url.getHost());
                    }
                    // Keeps the path and query from getFile and swaps scheme, host and port for
                    // the stub's base URL, read at call time.
                    return new URL(provider + url.getFile()).openConnection();
                }
            });
        }
        // Reassigned on every run so the handler installed by an earlier test points at this
        // test's stub.
        provider = stub.baseUrl();
    }

    @After
    public void stopStub() {
        // Each test starts its own stub in startStub because this class does not extend WithStub,
        // so each test stops it here too.
        stub.stop();
    }

    @Test
    public void theProvidersSignInOpensTheShellWithASession() {
        LoginActivity login = LoginActivityTest.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));

        Intent openId = signIn(login, "olga@nord.test");
        Intent home = StubApp.nextStarted(login, 10);

        assertEquals(MainLeftActivity.class.getName(), home.getComponent().getClassName());
        ResponseLogin session = ResponseLogin.reload(login);
        assertEquals("601", session.getId());
        assertEquals("601", stub.store().sessionUser(session.getSessionId()).get("id"));
        Map<String, Object> token = stub.store().find("openid_tokens", "login", "olga@nord.test");
        assertEquals("nord-app", token.get("client_api"));
    }

    /** An account named in Cyrillic: its token's claims, base64url as JWTs are, hold "-" and "_". */
    @Test
    public void anAccountNamedInCyrillicSignsInAsThatUser() {
        // Copies an existing user's row so the new user has every field the stub reads, then
        // overrides the id, mail and names.
        Map<String, Object> user = new LinkedHashMap<>(stub.store().find("users", "id", "601"));
        user.putAll(Map.of("id", "602", "mail", "попова@nord.test", "name", "Ольга", "lastname", "Попова"));
        stub.store().add("users", user);
        LoginActivity login = LoginActivityTest.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));

        // The login screen gets an ASCII mail, while the provider login is the URI-encoded
        // Cyrillic mail. The asserted id then shows that the user was resolved from what the
        // provider signed in, not from the typed mail.
        signIn(login, "popova@nord.test", Uri.encode("попова@nord.test"));

        assertEquals(MainLeftActivity.class.getName(), StubApp.nextStarted(login, 10).getComponent().getClassName());
        assertEquals("602", ResponseLogin.reload(login).getId());
    }

    @Test
    public void aSignInTheCompanyDoesNotKnowShowsTheLoginError() {
        LoginActivity login = LoginActivityTest.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));

        signIn(login, "nobody@nord.test");

        // The error dialog appears only after the forwarded result is handled asynchronously, so
        // the test waits for it.
        StubApp.until(() -> ShadowDialog.getLatestDialog() != null, 10);
        assertEquals("Wrong user or password", LoginActivityTest.dialogMessage());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aSignInRefusedAtTheProviderLeavesTheLoginScreenAsItWas() {
        LoginActivity login = LoginActivityTest.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));

        // The login screen must neither start anything nor finish.
        signIn(login, "olga@nord.test", "");

        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    /**
     * The mail, then Next: the company's login type opens the OpenID screen, which loads the
     * provider's page; the person signs in there, and the page's redirect comes back to the screen,
     * whose answer the login screen gets. Returns the OpenID screen's intent.
     */
    private Intent signIn(LoginActivity login, String account) {
        return signIn(login, account, account);
    }

    /** The same, with the person signing in at the provider as signedInAs (none when empty). */
    private Intent signIn(LoginActivity login, String account, String signedInAs) {
        ((TextView) login.findViewById(R.id.inputText)).setText(account);
        // Pressing the label acts as Next. For this company it starts the OpenID screen instead of
        // asking for a password.
        login.findViewById(R.id.label).performClick();
        Intent openId = StubApp.nextStarted(login, 10);
        assertEquals(OpenIDLoginActivity.class.getName(), openId.getComponent().getClassName());
        OpenIDLoginActivity screen = Robolectric.buildActivity(OpenIDLoginActivity.class, openId).setup().get();
        WebView web = webView(screen.getWindow().getDecorView());
        // The WebView's first URL is set asynchronously while the screen loads, so the test waits
        // until one is recorded.
        assertTrue("no provider page", StubApp.until(() -> shadowOf(web).getLastLoadedUrl() != null, 10));
        Uri page = Uri.parse(shadowOf(web).getLastLoadedUrl());
        assertEquals("/oidc/authorize", page.getPath());
        // The test fetches the authorize URL itself, keeping the page's encoded query verbatim and
        // appending the login; an empty signedInAs gives "&login=". The response body is parsed as
        // the redirect address.
        Uri redirect = Uri.parse(get(provider + page.getPath() + "?" + page.getEncodedQuery() + "&login=" + signedInAs));
        // A true return means the OpenID screen's WebViewClient took the redirect itself instead
        // of letting the WebView follow it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request(redirect)));
        assertTrue("the OpenID screen did not close", StubApp.until(screen::isFinishing, 10));
        // The two activities were built separately, so the test passes the OpenID screen's result
        // code and data to the login screen by hand, as the launcher's result.
        shadowOf(login).receiveResult(openId, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return openId;
    }

    /**
     * Depth-first search that checks children before the view itself and returns the first WebView
     * found, or null when there is none.
     */
    private static WebView webView(View view) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return view instanceof WebView ? (WebView) view : null;
    }

    /**
     * Reads the whole response body as UTF-8. IO failures are rethrown unchecked so signIn need
     * not declare them.
     */
    private static String get(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A WebView request of the main frame for the address, as a link tapped in the page makes it. */
    public static WebResourceRequest request(Uri uri) {
        // The request is for the main frame, is a redirect, has no gesture, uses GET and has no
        // headers; the OpenID screen's shouldOverrideUrlLoading receives it.
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return uri;
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return true;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Map.of();
            }
        };
    }
}
