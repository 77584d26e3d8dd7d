package com.melnenix.features.profile.mycards.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.melnenix.features.profile.main.presentation.ProfileScreenTest;

import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.WithStub;
import com.valtevel.woworker.ui.settings.legal.SettingsLegalActivityTest;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The Compose profile's "My cards" tile shows the user's cards from the stub, one a
 * page, each with its code drawn from the card's contents: the staff card's barcode, the parking
 * card's QR code.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi")
public class MyCardsScreenTest extends WithStub {
    @Test
    public void myCardsShowEachCardWithItsCode() throws Exception {
        View root = ProfileScreenTest.openComposeProfile(stub).getWindow().getDecorView();
        assertTrue(SettingsLegalActivityTest.tap(root, "My cards"));
        assertTrue(StubApp.until(() -> ProfileScreenTest.shown(root).containsAll(List.of("Staff card", "EMP-0501")), 10));
        assertEquals("EMP-0501", code(root));

        // A swipe to the next page, as the row's accessibility scroll does it.
        assertTrue(scrollTo(root, 1));
        assertTrue(StubApp.until(() -> ProfileScreenTest.shown(root).containsAll(List.of("Parking card", "1234-ABC")), 10));
        assertEquals("1234-ABC", code(root));
    }

    /** The code drawn on screen, read as a scanner reads it. */
    private static String code(View root) throws NotFoundException {
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        int[] pixels = new int[shot.getWidth() * shot.getHeight()];
        shot.getPixels(pixels, 0, shot.getWidth(), 0, 0, shot.getWidth(), shot.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(shot.getWidth(), shot.getHeight(), pixels)));
        return new MultiFormatReader().decode(image, Map.of(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
    }

    /** Scrolls the first list under the view that scrolls to an index, as an accessibility service does. */
    private static boolean scrollTo(View root, int index) {
        return SettingsLegalActivityTest.composeRoots(root).stream().anyMatch(node -> scrollTo(node, index));
    }

    @SuppressWarnings("unchecked")
    private static boolean scrollTo(SemanticsNode node, int index) {
        AccessibilityAction<Function1<Integer, Boolean>> scroll = (AccessibilityAction<Function1<Integer, Boolean>>)
                node.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getScrollToIndex(), () -> null);
        if (scroll != null) {
            return scroll.getAction().invoke(index);
        }
        return node.getChildren().stream().anyMatch(child -> scrollTo(child, index));
    }
}
