/*
 * Walks the app from its splash screen through each screen it starts, against a stub server
 * started first and stopped at the end, until a screen whose class name starts with "Login". Each
 * screen is built from the intent the one before it started. Its main looper then runs two seconds
 * of clock so background work can land before show prints its texts and saves a picture of its
 * decor view. collect walks the view tree depth first, skipping hidden subtrees.
 */
package com.valtevel.woworker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtevel.woworker.ui.splash.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * The start command (README): the stub server, then the app as Android starts it (the Application
 * from the manifest, then the launcher), followed from screen to screen up to the login screen.
 * Prints what each screen shows and saves a picture of each in target/screens.
 * Run: mvn -q -B -ntp test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class AppStart {

    @Test
    public void start() throws IOException {
        StubServer stub = StubApp.start();
        System.out.println("Stub server: " + stub.baseUrl());
        try {
            Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
            show(screen);
            Intent next = StubApp.nextStarted(screen, 20);
            while (next != null) {
                // The started screen is known only as an intent, so its class is loaded by the
                // component's name; a missing class becomes an IllegalStateException.
                screen = Robolectric.buildActivity(Robolectric.class.getClassLoader()
                        .loadClass(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                show(screen);
                // A login screen ends the walk without waiting for another start; any other screen
                // gets up to 20 seconds, and a null answer ends the loop.
                next = screen.getClass().getSimpleName().startsWith("Login") ? null : StubApp.nextStarted(screen, 20);
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            // In finally, so the stub stops even when building, drawing or saving a screen throws.
            stub.stop();
        }
    }

    private static void show(Activity screen) throws IOException {
        String name = screen.getClass().getSimpleName();
        System.out.println("== " + name);
        StringBuilder texts = new StringBuilder();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.print(texts);
        View root = screen.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; createBitmap throws if either side is
        // zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens on first use; two screens with the same simple name write to the
        // same file, and the later one is kept.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   (picture: " + file + ")");
    }

    private static void collect(View view, StringBuilder texts) {
        // A view that is not visible hides its whole subtree, so nothing under it is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint in brackets instead, so an empty field hinted "Mail"
            // prints "   [Mail]"; one with neither prints nothing.
            if (text.getText().length() > 0) {
                texts.append("   ").append(text.getText()).append('\n');
            } else if (text.getHint() != null) {
                texts.append("   [").append(text.getHint()).append("]\n");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
