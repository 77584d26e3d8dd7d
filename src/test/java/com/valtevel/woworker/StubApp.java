package com.valtevel.woworker;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.melnenix.core.config.domain.ConfigJavaHelper;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.ui.login.login.LoginActivityTest;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import api.request.LoginApi;
import app.login5.LoginPresenterImpl;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.RequestBuilder;
import com.valtevel.woworker.ui.splash.SplashActivity;
import stubserver.StubServer;
import usecases.SetDynamicHostUseCase;

/**
 * Test helper: the stub server seeded from stubs/data.json, with the app's own server setting (the
 * dynamic host the settings screen stores) pointed at it; and the main looper driven while the
 * app's background calls come back.
 */
public final class StubApp {
    private StubApp() {
    }

    public static StubServer start() throws IOException {
        StubServer stub = StubServer.start(0, Paths.get("stubs/data.json"));
        pointAt(stub);
        return stub;
    }

    /** Points the app's server setting (kept per user, so again after a login) at the stub. */
    public static void pointAt(StubServer stub) {
        SetDynamicHostUseCase setHost = KoinJavaComponent.get(SetDynamicHostUseCase.class);
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> setHost.invoke(stub.baseUrl(), continuation));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper (its clock too) until the activity starts another screen; null if none within the time. */
    public static Intent nextStarted(Activity activity, int seconds) {
        Intent[] started = new Intent[1];
        until(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null, seconds);
        return started[0];
    }

    /** Runs the main looper (its clock too) while background calls come back, until done or the time is up. */
    public static boolean until(BooleanSupplier done, int seconds) {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return false;
    }

    /**
     * The login presenter's request and storing of the answer (LoginPresenter.requestLogin and
     * onLoginSuccess); then the server setting, which is kept per user, pointed at the stub again.
     */
    public static ResponseLogin logIn(StubServer stub, String mail, String password) {
        Context context = ApplicationProvider.getApplicationContext();
        String body = RequestBuilder.buildLoginRequest(null, mail, AppUtils.md5(password), 1001, "",
                ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
        Object[] answer = new Object[2];
        LoginApi.login(body, null, new LoginApi.LoginCallback() {
            @Override
            public void onLoginLoaded(ResponseLogin dto, String response) {
                answer[0] = dto;
                answer[1] = response;
            }

            @Override
            public void onLoginError(HappyException e, Bundle extras) {
                throw new AssertionError("login failed", e);
            }

            @Override
            public void failureCall(HappyException e) {
                throw new AssertionError("login failed", e);
            }
        });
        for (int i = 0; i < 100 && answer[1] == null; i++) {
            drive(1);
        }
        ResponseLogin response = (ResponseLogin) answer[0];
        assertNotNull("no login answer", response);
        if (!response.getCompany().existInLanguages(AppSession.getSessionToken()))
            AppSession.setSessionValue(AppSession.getCompanyValue(AppSession.getSessionToken(), response.getCompany()));
        new LoginPresenterImpl(context).saveUserSession(response, mail, password, (String) answer[1], null, false);

        ConfigJavaHelper config = KoinJavaComponent.get(ConfigJavaHelper.class);
        for (int i = 0; i < 50 && config.getHost().equals(stub.baseUrl()); i++) {
            sleep(100);
        }
        StubApp.pointAt(stub);
        return response;
    }

    /** Runs the main looper while the stub's answers come back, for about a tenth of a second per step. */
    public static void drive(int steps) {
        for (int i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(100);
        }
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Clicks the nearest clickable view holding the text, as a tap on it would; false if none. */
    public static boolean click(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) {
                    return v.performClick();
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The home shell started with the intent LoginActivity.showMessageFlag sends for destination 1. */
    public static MainLeftActivity openShell() {
        return openShell(new Bundle());
    }

    /** The home shell as the login screen opens it, with the extras of the push or link that started the app. */
    public static MainLeftActivity openShell(Bundle extras) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MainLeftActivity.class);
        intent.putExtras(extras);
        intent.putExtra("share_type", (String) null);
        intent.putExtra("login", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        MainLeftActivity home = Robolectric.buildActivity(MainLeftActivity.class, intent).setup().get();
        drive(30);
        return home;
    }

    /** The first view under a view that shows the text, or null. */
    public static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first view under a view (or the view itself) of the given class, or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view under a view (itself included) that holds the click listener, as a tap on it reaches it. */
    public static View clickableUnder(View view) {
        for (int i = 0; !view.hasOnClickListeners() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View inner = clickableUnder(((ViewGroup) view).getChildAt(i));
            if (inner.hasOnClickListeners()) {
                return inner;
            }
        }
        return view;
    }

    /** The non-empty visible texts under a view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The shown text fields under a view, in order. */
    public static List<EditText> edits(View view) {
        List<EditText> found = new ArrayList<>();
        if (view instanceof EditText && view.isShown()) {
            found.add((EditText) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(edits(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }

    /** Clicks the deepest clickable view holding a text that starts with the given one, as a tap would; false if none. */
    public static boolean tap(View view, String text) {
        if (view.hasOnClickListeners() && texts(view).stream().anyMatch(t -> t.startsWith(text))) {
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
            view.performClick();
            drive(11);
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tap(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Clicks the nearest clickable view around the one showing the text (a tab, a list row), as a tap would; false if none. */
    public static boolean press(View root, String text) {
        for (View v = find(root, text); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable()) {
                v.performClick();
                drive(11);
                return true;
            }
        }
        return false;
    }

    /**
     * The app started again (from the launcher, or a notification's tap): the splash, the login
     * screen, and the screen that opens next, past the notifications permission request that the
     * login screen starts (TedPermission's own screen).
     */
    public static Intent relaunch(Intent intent) {
        Intent login = nextStarted(Robolectric.buildActivity(SplashActivity.class, intent).setup().get(), 20);
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        drive(10);
        Intent next;
        do {
            next = shadowOf(screen).getNextStartedActivity();
        } while (next != null && next.getComponent().getClassName().startsWith("com.gun0912.tedpermission"));
        return next;
    }

    /** The start, splash and login (ana's or another seed user's), then the home shell the login screen opens. */
    public static MainLeftActivity openHome(StubServer stub, String mail, String password) {
        assertNotNull(nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get(), 20));
        logIn(stub, mail, password);
        Intent shell = new Intent(ApplicationProvider.getApplicationContext(), MainLeftActivity.class);
        shell.putExtra("login", true);
        return shell(shell);
    }

    /**
     * The drawer's Exit, confirmed, then on the login screen it opens another user's mail and password:
     * the home shell that login opens, the server setting (kept per user) pointed at the stub again.
     */
    public static MainLeftActivity exitAndLogIn(StubServer stub, MainLeftActivity home, String mail, String password) {
        assertTrue(click(home.findViewById(R.id.navResourcesPanel), AppSession.getSessionString("EXIT")));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent exit = nextStarted(home, 10);
        for (Intent again; (again = nextStarted(home, 2)) != null; ) {
            exit = again; // the login screen opened again, clearing the task, once the logout is answered
        }
        LoginActivity login = LoginActivityTest.open(exit);
        LoginActivityTest.enterMail(login, mail);
        Intent shell = LoginActivityTest.enterPassword(login, password);
        assertNotNull("the login opened no screen", shell);
        pointAt(stub);
        return shell(shell);
    }

    /**
     * The home shell started; when it starts a screen over itself (its what's-up, with a scene
     * transition that holds the shell's layout until it leaves), it is stopped under that screen and
     * comes back when it closes, as Android runs it.
     */
    private static MainLeftActivity shell(Intent intent) {
        ActivityController<MainLeftActivity> shell = Robolectric.buildActivity(MainLeftActivity.class, intent).setup();
        drive(20);
        if (shadowOf(shell.get()).peekNextStartedActivity() != null) {
            shell.pause().stop().restart().start().resume();
            drive(10);
        }
        return shell.get();
    }
}
