package com.valtevel.woworker.ui.profile.digital_sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.ui.splash.SplashActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import navigation.DeepLinkData;
import navigation.DeepLinkRouter;
import stubserver.StubServer;

/** J33 digital-signature: a push of type 28 opens the documents the user has to sign. */
@RunWith(RobolectricTestRunner.class)
public class DigitalSignActivityTest {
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
    public void thePushOpensThePendingSignatures() {
        assertNotNull(StubApp.nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get(), 20));
        StubApp.logIn(stub, "ana@demo.test", "secret1");
        Intent push = new DeepLinkRouter().buildIntent(new DeepLinkData("", "28", "1001", null, null), ApplicationProvider.getApplicationContext());
        assertEquals(DigitalSignActivity.class.getName(), push.getComponent().getClassName());
        DigitalSignActivity sign = Robolectric.buildActivity(DigitalSignActivity.class, push).setup().get();
        boolean shown = StubApp.until(() -> StubApp.texts(sign.getWindow().getDecorView()).toString().contains("Remote work agreement"), 10);
        List<String> texts = StubApp.texts(sign.getWindow().getDecorView());
        assertTrue(texts.toString(), shown);
    }
}
