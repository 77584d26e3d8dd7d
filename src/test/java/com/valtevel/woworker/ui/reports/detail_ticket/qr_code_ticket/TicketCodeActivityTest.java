/*
 * Runs a request's QR code round trip across two accounts: the author's detail screen opens
 * TicketCodeActivity, the test decodes the drawn bitmap with ZXing's QRCodeReader, and the decoded
 * text is delivered as a scanner result to the manager's tickets list. Native graphics mode is
 * needed so the bitmap has real pixels to decode. The decoded payload is what links the two
 * halves: the confirmation dialog naming the request and the stored status and message show that
 * the scan reached it.
 */
package com.valtevel.woworker.ui.reports.detail_ticket.qr_code_ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.WithStub;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.reports.detail_ticket.DetailTicketActivity;
import com.valtevel.woworker.ui.reports.list_tickets.TabsTicketsActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import navigation.DeepLinkData;
import navigation.DeepLinkRouter;

/**
 * The ticket's QR code: the author shows the request's code, and the manager's scan of it closes the request.
 * Native graphics: the test reads the code back from the pixels of the image the screen shows.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class TicketCodeActivityTest extends WithStub {
    @Test
    public void theManagersScanOfTheCodeClosesTheRequest() throws Exception {
        // The home shell is kept so that the same session can later be left through it before the
        // manager logs in.
        MainLeftActivity home = StubApp.openHome(stub, "ana@demo.test", "secret1");
        // A push of type 10 opens the author's own request, whose category shows a code.
        Intent push = new DeepLinkRouter().buildIntent(new DeepLinkData("tck-0006", "10", "1001", null, null), ApplicationProvider.getApplicationContext());
        DetailTicketActivity detail = Robolectric.buildActivity(DetailTicketActivity.class, push).setup().get();
        assertTrue(StubApp.until(() -> StubApp.texts(detail.getWindow().getDecorView()).contains("Equipment pickup"), 10));
        // Drains the intents queued so far, so the next one taken is the code screen's.
        while (shadowOf(detail).getNextStartedActivity() != null) {
            // the screens the home shell opened on its own
        }
        // On the author's side this menu item must open the code screen, which the target check
        // below asserts.
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.action_scan_qr));
        Intent codeIntent = StubApp.nextStarted(detail, 5);
        assertEquals(TicketCodeActivity.class.getName(), codeIntent.getComponent().getClassName());
        TicketCodeActivity code = Robolectric.buildActivity(TicketCodeActivity.class, codeIntent).setup().get();
        View screen = code.getWindow().getDecorView();
        ImageView image = code.findViewById(R.id.actionImage);
        // Polled until the drawable is a BitmapDrawable, since the cast below needs it and the
        // code is drawn after the screen starts.
        assertTrue(StubApp.until(() -> image.getDrawable() instanceof BitmapDrawable, 10));
        List<String> texts = StubApp.texts(screen);
        assertTrue(texts.toString(), texts.containsAll(List.of("Request tck-0006", "Show this code at the desk")));
        Bitmap qr = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // getPixels fills ARGB ints row by row with a stride equal to the width; a 300 by 300
        // bitmap, for example, gives 90000 entries.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // RGBLuminanceSource turns the pixels into luminance, HybridBinarizer into black and
        // white, and decode throws when no code is found, which fails the test.
        String payload = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();

        // The manager's list of the category reads the code with its scan button (the scanner's answer carries the code's text).
        // ana goes back to her shell and leaves through its Exit; luis, who manages the category, logs in on the login screen.
        code.finish();
        // Both screens are finished before the account change so the author's session holds no
        // open screens.
        detail.finish();
        StubApp.exitAndLogIn(stub, home, "luis@demo.test", "secret2");
        // A second router intent opens the category's tickets list for the manager, built directly
        // as the push would be.
        Intent list = new DeepLinkRouter().buildIntent(new DeepLinkData("33", "-8", "1001", null, null), ApplicationProvider.getApplicationContext());
        TabsTicketsActivity tabs = Robolectric.buildActivity(TabsTicketsActivity.class, list).setup().get();
        View managed = tabs.getWindow().getDecorView();
        // The tab labels only exist once the list's data has loaded, so the tab is polled for
        // before being pressed.
        boolean tabsShown = StubApp.until(() -> StubApp.find(managed, "To manage") != null, 10);
        assertTrue(StubApp.texts(managed).toString(), tabsShown);
        assertTrue(StubApp.press(managed, "To manage"));
        assertTrue(StubApp.until(() -> StubApp.texts(managed).contains("tck-0006 - Equipment pickup"), 10));
        // Drains earlier intents so the one taken after the scan button's click is the scanner's.
        while (shadowOf(tabs).getNextStartedActivity() != null) {
            // the screens opened before
        }
        // The scan button lives in the fragment placed in content_view, so it is reached through
        // the fragment manager and its view.
        tabs.getSupportFragmentManager().findFragmentById(R.id.content_view).requireView().findViewById(R.id.scan_button).performClick();
        Intent scan = StubApp.nextStarted(tabs, 5);
        // The result is delivered against the scan intent with the decoded payload under
        // SCAN_RESULT.
        shadowOf(tabs).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", payload));
        // A confirmation naming the request shows the payload alone was enough for the list to
        // identify it.
        assertTrue(StubApp.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && StubApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Confirm request tck-0006?"), 10));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        StubApp.edits(confirm.getWindow().getDecorView()).get(0).setText("Picked up with its charger");
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Requires a different dialog than the confirmation, so the check cannot pass on the
        // confirmation still showing.
        assertTrue(StubApp.until(() -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog().isShowing()
                && StubApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("The request is closed"), 10));
        // The store shows status id 2 and the typed comment among the request's messages.
        Map<String, Object> ticket = stub.store().find("tickets", "guid", "tck-0006");
        assertEquals("2", String.valueOf(ticket.get("id_status")));
        assertTrue(String.valueOf(ticket.get("messages")), String.valueOf(ticket.get("messages")).contains("Picked up with its charger"));
    }
}
