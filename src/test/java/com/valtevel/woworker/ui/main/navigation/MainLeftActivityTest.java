package com.valtevel.woworker.ui.main.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.melnenix.core.config.domain.ConfigJavaHelper;
import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.ui.splash.SplashActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import api.request.LoginApi;
import app.galvedor.GalveDorFragment;
import app.login5.LoginPresenterImpl;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.RequestBuilder;
import fragments.FragmentSupplier;
import stubserver.StubServer;

/** J10 home-areas: the home shell the login screen opens, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class MainLeftActivityTest {
    private StubServer stub;

    @Before
    public void startStub() throws Exception {
        stub = StubApp.start();
    }

    @After
    public void stopStub() {
        stub.stop();
    }

    @Test
    public void loginOpensTheShellWithTheCompanyAreasAndTheFirstFragment() {
        // The start stores the server's experiments (the wall's visualizations on) before the login.
        assertNotNull(StubApp.nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get(), 20));
        logIn("ana@demo.test", "secret1");

        MainLeftActivity home = openShell();

        List<String> drawer = texts(home.findViewById(R.id.navTitle));
        assertEquals(List.of("Home", "News", "My personal groups", "Conversations"), drawer);
        Fragment first = home.getSupportFragmentManager().findFragmentById(R.id.content_container);
        assertNotNull(first);
        assertEquals(((FragmentSupplier) KoinJavaComponent.get(FragmentSupplier.class)).createFragment().getClass(), first.getClass());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.mainContainer) instanceof GalveDorFragment);
        assertTrue(texts(home.findViewById(R.id.navResourcesPanel)).containsAll(List.of("My profile", "Notifications", "Exit")));
        List<String> wall = wallTexts(home);
        assertTrue(wall.toString(), wall.stream().anyMatch(t -> t.trim().equals("The office moves to the second floor on Monday. #office #news")));
    }

    /**
     * The login presenter's request and storing of the answer (LoginPresenter.requestLogin and
     * onLoginSuccess); then the server setting, which is kept per user, pointed at the stub again.
     */
    private ResponseLogin logIn(String mail, String password) {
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

    /** The home shell started with the intent LoginActivity.showMessageFlag sends for destination 1. */
    private static MainLeftActivity openShell() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MainLeftActivity.class);
        intent.putExtra("share_type", (String) null);
        intent.putExtra("login", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        MainLeftActivity home = Robolectric.buildActivity(MainLeftActivity.class, intent).setup().get();
        drive(30);
        return home;
    }

    /** Runs the main looper while the stub's answers come back, for about a tenth of a second per step. */
    private static void drive(int steps) {
        for (int i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(100);
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts of the first area's wall, its list scrolled to each row in turn. */
    private static List<String> wallTexts(MainLeftActivity home) {
        RecyclerView wall = firstList(home.findViewById(R.id.mainContainer));
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < wall.getAdapter().getItemCount(); i++) {
            wall.scrollToPosition(i);
            drive(1);
            texts.addAll(texts(wall));
        }
        return texts;
    }

    private static RecyclerView firstList(View view) {
        for (int i = 0; view instanceof ViewGroup && !(view instanceof RecyclerView) && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView list = firstList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return view instanceof RecyclerView ? (RecyclerView) view : null;
    }

    /** The non-empty texts of the drawer's rows, in order. */
    private static List<String> texts(View view) {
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
}
