package com.valtevel.woworker;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import app.preferences.AppPreferences;

/**
 * At start the Application asks Play's update manager about updates and keeps
 * the answer in the "update_app" flag. Play is not on this machine: the manager the app creates is
 * the library's own FakeAppUpdateManager, reporting an update that may be installed at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AndroidApplicationTest.PlayWithUpdate.class, instrumentedPackages = "com.google.android.play.core.appupdate")
public class AndroidApplicationTest {

    @Implements(AppUpdateManagerFactory.class)
    public static class PlayWithUpdate {
        @Implementation
        protected static AppUpdateManager create(Context context) {
            FakeAppUpdateManager manager = new FakeAppUpdateManager(context);
            manager.setUpdateAvailable(Integer.MAX_VALUE, AppUpdateType.IMMEDIATE);
            return manager;
        }
    }

    @Test
    public void anUpdateThatMayBeInstalledAtOnceIsRemembered() {
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(AppPreferences.loadBoolean("update_app"));
    }
}
