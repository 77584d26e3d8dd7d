package com.valtevel.woworker.ui.biometric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.WithStub;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;

import app.preferences.AppPreferences;

/**
 * With the fingerprint lock on, a new start of the app opens the home shell
 * locked; Robolectric's biometric prompt stands in for the sensor.
 */
@RunWith(RobolectricTestRunner.class)
public class BiometricActivityTest extends WithStub {
    private String session;

    @After
    public void endAuth() {
        BiometricActivity.authInProgress = false;
        // The app's preferences outlive a test: the lock stays off for the next tests' logins.
        AppPreferences.remove("USE_FINGERPRINT_501");
    }

    @Test
    public void aBiometricSuccessUnlocks() {
        BiometricActivity lock = lockFromTheShell();

        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();

        assertTrue("the lock stayed", StubApp.until(lock::isFinishing, 5));
        assertEquals(136, shadowOf(lock).getResultCode());
        assertTrue(stub.store().isOpen(session));
    }

    @Test
    public void loggingOutFromTheLockClosesTheSession() {
        BiometricActivity lock = lockFromTheShell();

        lock.findViewById(R.id.tv_postit_first).performClick();
        StubApp.drive(1);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();

        Intent login = StubApp.nextStarted(lock, 10);
        assertNotNull("the lock did not log out", login);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(StubApp.until(() -> !stub.store().isOpen(session), 5));
    }

    /** Ana, with the lock on, starting the app again: the shell that the login screen opens locks it. */
    private BiometricActivity lockFromTheShell() {
        session = StubApp.logIn(stub, "ana@demo.test", "secret1").getSessionId();
        // As the settings' fingerprint switch stores it (app.login2.LoginPresenter).
        AppPreferences.saveBoolean("USE_FINGERPRINT_501", true);
        Intent shell = StubApp.relaunch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        MainLeftActivity home = Robolectric.buildActivity(MainLeftActivity.class, shell).setup().get();
        Intent locked = StubApp.nextStarted(home, 10);
        assertNotNull("the shell did not lock", locked);
        assertEquals(BiometricActivity.class.getName(), locked.getComponent().getClassName());
        BiometricActivity lock = Robolectric.buildActivity(BiometricActivity.class, locked).setup().get();
        assertTrue("no biometric prompt", StubApp.until(() -> ShadowBiometricPrompt.getCurrentPrompt() != null, 5));
        List<String> texts = StubApp.texts(lock.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Not Ana? Log out"));
        return lock;
    }
}
