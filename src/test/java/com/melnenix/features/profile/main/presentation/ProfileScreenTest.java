package com.melnenix.features.profile.main.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.melnenix.core.presentation.composeEntry.ComposeEntryActivity;
import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.WithStub;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.settings.legal.SettingsLegalActivityTest;

import java.util.List;
import java.util.Map;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.TestDriver;
import androidx.work.testing.WorkManagerTestInitHelper;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.androidx.workmanager.factory.KoinWorkerFactory;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.feed.ProfileFragmentTest;
import app.profile.data.ProfileDataDao;
import profile.entity.ProfileDataEntity;
import stubserver.StubServer;

/**
 * The profile, the Compose part: with app usage on, the profile's using-the-app tile opens the
 * Compose profile, which shows the stub's profile and stores it; the sync that the screen schedules
 * (FetchProfileWorker, made by Koin's WorkManager factory) stores what the stub holds by then.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreenTest extends WithStub {
    @Test
    @SuppressWarnings("unchecked")
    public void theComposeProfileShowsTheStubsProfileAndItsSyncStoresIt() throws Exception {
        ComposeEntryActivity screen = openComposeProfile(stub);
        View root = screen.getWindow().getDecorView();
        // Ana's name and her dashboard (the client's full menu) from the stub's /api/profile, kept in ProfileDatabase.
        assertEquals(List.of("Ana", "Private posts", "My cards", "Personal information", "Requests", "Documents", "Score", "Settings"),
                SettingsLegalActivityTest.composeTexts(root).subList(0, 8));
        ProfileDataDao dao = KoinJavaComponent.get(ProfileDataDao.class);
        assertTrue(stored(dao).getData().contains("\"name\":\"Ana\",\"lastName\":\"Ruiz\""));

        // The screen scheduled the sync; its run fetches what the stub holds by then.
        WorkManager work = WorkManager.getInstance(screen);
        List<WorkInfo>[] sync = new List[1];
        assertTrue(StubApp.until(() -> !(sync[0] = workInfos(work)).isEmpty(), 10));
        stub.store().find("users", "id", "501").put("name", "Ana María");
        TestDriver driver = WorkManagerTestInitHelper.getTestDriver(screen);
        driver.setAllConstraintsMet(sync[0].get(0).getId());
        driver.setInitialDelayMet(sync[0].get(0).getId());

        assertTrue(StubApp.until(() -> SettingsLegalActivityTest.composeTexts(root).contains("Ana María"), 20));
        assertTrue(stored(dao).getData().contains("\"name\":\"Ana María\""));
    }

    /**
     * Started, logged in as ana, with the app usage experiment on: her profile's using-the-app tile
     * tapped and the Compose profile it starts, once it shows her name. The app's WorkManager (made
     * by Koin's factory) runs on the test driver: the sync's first run waits 30 minutes of the wall
     * clock, which the driver lets pass.
     */
    @SuppressWarnings("unchecked")
    public static ComposeEntryActivity openComposeProfile(StubServer stub) {
        ((Map<String, Object>) ((Map<String, Object>) stub.store().record("experiments").get("com.melnenix.default")).get("android")).put("app_usage", 1);
        MainLeftActivity home = ProfileFragmentTest.openMyProfile(stub);
        WorkManagerTestInitHelper.initializeTestWorkManager(home, new Configuration.Builder()
                .setWorkerFactory(new KoinWorkerFactory()).setExecutor(new SynchronousExecutor()).build());
        home.findViewById(203).findViewById(R.id.content_layout).performClick();
        Intent intent = StubApp.nextStarted(home, 10);
        assertEquals(ComposeEntryActivity.class.getName(), intent.getComponent().getClassName());
        ComposeEntryActivity screen = Robolectric.buildActivity(ComposeEntryActivity.class, intent).setup().get();
        assertTrue(StubApp.until(() -> SettingsLegalActivityTest.composeTexts(screen.getWindow().getDecorView()).contains("Ana"), 20));
        return screen;
    }

    /** The Compose texts of the window once drawn. */
    public static List<String> shown(View root) {
        SettingsLegalActivityTest.drawn(root);
        return SettingsLegalActivityTest.composeTexts(root);
    }

    private static List<WorkInfo> workInfos(WorkManager work) {
        try {
            return work.getWorkInfosByTag("syncProfileWork").get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static ProfileDataEntity stored(ProfileDataDao dao) throws InterruptedException {
        return (ProfileDataEntity) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> FlowKt.first(dao.observeProfile("501", "501"), continuation));
    }
}
