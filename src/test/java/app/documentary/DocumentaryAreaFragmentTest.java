/*
 * Drives the app on Robolectric against the stub inherited from WallPath, from the home's News
 * area into its handbooks and podcasts tabs, and checks both the screens and the records the stub
 * stores. Each test starts from home(stub), opens a tab with openTab, and waits with StubApp.until
 * or StubApp.drive for asynchronous loads. Robolectric records started activities without
 * launching them, so each intent popped by StubApp.nextStarted is built into a live activity by
 * hand, and results go back through shadowOf(...).receiveResult. The helpers openTravelPolicy and
 * playOnboardingTalk hold the navigation that two tests each share before they diverge.
 */
package app.documentary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;

import com.melnenix.core.media.audioplayer.presentation.service.AudioPlayerService;
import com.melnenix.core.presentation.composeEntry.ComposeEntryActivity;
import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.settings.legal.SettingsLegalActivityTest;
import com.valtevel.woworker.ui.wall.WallPath;
import com.valtevel.woworker.ui.wall.documentaryArea.DocumentaryAreaActivity;
import com.valtevel.woworker.ui.wall.documentaryArea.add_document.AddDocumentActivity;
import com.valtevel.woworker.ui.wall.documentaryArea.pdf_view.PdfViewActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.qualifier.QualifierKt;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import app.binding.GridMenuBinding;
import app.binding.PlayerControlsBinding;
import app.util3.AppSession;

/** The area's documents tab, a folder, a document opened in the viewer; a document added and removed, one mailed; an audio played, against the stub. */
@RunWith(RobolectricTestRunner.class)
public class DocumentaryAreaFragmentTest extends WallPath {

    /**
     * This test sets no experiment flag, so the app's own choice of viewer is checked here against
     * the one made under the pdfviewer experiment below.
     */
    @Test
    public void aFolderOfTheDocumentsTabOpensItsPdfInTheViewer() {
        // The returned intent is built by the app but not launched; its component tells which
        // viewer the app chose.
        Intent open = openTravelPolicy();
        assertEquals(PdfViewActivity.class.getName(), open.getComponent().getClassName());
        // setup() runs the activity through create, start and resume; the viewer then fetches the
        // PDF asynchronously, and StubApp.drive(10) lets that pending work finish before the
        // checks.
        PdfViewActivity viewer = Robolectric.buildActivity(PdfViewActivity.class, open).setup().get();
        StubApp.drive(10);
        // A viewer that has already finished itself means the fetch failed, which is what the
        // assertion message reports.
        assertFalse("the stub's PDF was not fetched", viewer.isFinishing());
        assertEquals("Travel policy", viewer.getSupportActionBar().getTitle().toString());
        // Opening the document is expected to leave a document_reads record for document 1203
        // owned by user 501.
        Map<String, Object> read = stub.store().find("document_reads", "document_id", "1203");
        assertNotNull(read);
        assertEquals("501", String.valueOf(read.get("user_id")));
    }

    /**
     * Before any navigation, the stub's experiments record gets pdfviewer set to 1 under its
     * android entry, so the same navigation ends in ComposeEntryActivity. NATIVE graphics lets
     * Compose lay out and draw, and PdfiumStandIn answers the PdfRenderer page calls that would
     * otherwise need its native library.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = PdfiumStandIn.class)
    @SuppressWarnings("unchecked")
    public void withThePdfViewerExperimentThePdfOpensInTheComposeViewer() throws IOException {
        ((Map<String, Object>) ((Map<String, Object>) stub.store().record("experiments").get("com.melnenix.default")).get("android")).put("pdfviewer", 1);
        Intent open = openTravelPolicy();
        // The experiment flag changes only the component the app starts; the navigation is the
        // same as in the test above.
        assertEquals(ComposeEntryActivity.class.getName(), open.getComponent().getClassName());
        ComposeEntryActivity viewer = Robolectric.buildActivity(ComposeEntryActivity.class, open).setup().get();
        // The decor view holds the Compose content that pages() walks.
        View root = viewer.getWindow().getDecorView();

        // The stub's PDF is copied into the app's cache and its one page shown under the viewer's title.
        assertTrue(StubApp.until(() -> pages(root) == 1, 10));
        // composeTexts yields exactly one text here, the viewer's title.
        assertEquals(List.of("Document"), SettingsLegalActivityTest.composeTexts(root));
        // The cached file is read as ISO-8859-1, which maps each byte to exactly one char, so the
        // comparison with the stored content string is byte for byte; PdfiumStandIn scans the same
        // bytes with the same charset.
        assertEquals(stub.store().find("documents", "id", "1203").get("content"),
                Files.readString(new File(viewer.getCacheDir(), "temp/document.pdf").toPath(), StandardCharsets.ISO_8859_1));
    }

    /** Ana's home, the handbooks' Policies folder and its Travel policy opened from the row's options: the intent the app starts. */
    private Intent openTravelPolicy() {
        // mainContainer holds whichever area tab is currently shown.
        MainLeftActivity home = home(stub);
        View area = home.findViewById(R.id.mainContainer);
        // The list loads asynchronously, so the wait is on a known row, with the visible texts
        // printed if it times out.
        openTab(home, "News", "HANDBOOKS");
        assertTrue(StubApp.texts(area).toString(), StubApp.until(() -> shows(area, "Welcome handbook"), 10));
        // row yields null when no row shows the text (other tests compare it with null), so a
        // missing folder fails here instead of at the click.
        View folderRow = row(firstList(area), "Policies");
        assertNotNull(folderRow);
        assertTrue(folderRow.performClick());
        // A folder row starts DocumentaryAreaActivity through the home; the intent is taken from
        // the recorded starts and built into a live screen.
        Intent folder = StubApp.nextStarted(home, 5);
        assertNotNull(folder);
        assertEquals(DocumentaryAreaActivity.class.getName(), folder.getComponent().getClassName());
        DocumentaryAreaActivity screen = Robolectric.buildActivity(DocumentaryAreaActivity.class, folder).setup().get();
        View content = screen.getWindow().getDecorView();
        assertTrue(StubApp.texts(content).toString(), StubApp.until(() -> shows(content, "Travel policy"), 10));

        // The row opens its options; the first opens the document, a view-only PDF, in the viewer.
        View document = row(firstList(content), "Travel policy");
        // The click expands the row; StubApp.drive(5) runs the click's pending work before the
        // options container is read.
        assertTrue(document.performClick());
        StubApp.drive(5);
        assertTrue(((ViewGroup) document.findViewById(R.id.documentary_area_options)).getChildAt(0).performClick());
        // The intent is returned unlaunched, so each caller builds whichever viewer the app chose.
        Intent open = StubApp.nextStarted(screen, 10);
        assertNotNull(open);
        return open;
    }

    /** How many PDF pages the Compose views under the view lay out, once drawn. */
    private static int pages(View view) {
        // drawn forces layout and drawing so that the Compose semantics tree exists.
        SettingsLegalActivityTest.drawn(view);
        int pages = 0;
        // Breadth-first walk: nodes is used as a FIFO queue seeded with the Compose roots, and
        // each removed node appends its children. A node counts as a page when its test tag is
        // PdfPage; untagged nodes give null, so equals is false. One page therefore yields 1
        // however deep it is nested.
        List<SemanticsNode> nodes = SettingsLegalActivityTest.composeRoots(view);
        while (!nodes.isEmpty()) {
            SemanticsNode node = nodes.remove(0);
            pages += "PdfPage".equals(node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getTestTag(), () -> null)) ? 1 : 0;
            nodes.addAll(node.getChildren());
        }
        return pages;
    }

    /**
     * Covers the add form's two refusals before a four-byte photo is uploaded and sent, then the
     * removal of that same document.
     */
    @Test
    public void aDocumentAddedFromTheCameraIsListedAndRemoved() {
        MainLeftActivity home = home(stub);
        View area = home.findViewById(R.id.mainContainer);
        openTab(home, "News", "HANDBOOKS");
        assertTrue(StubApp.until(() -> shows(area, "Welcome handbook"), 10));
        // The add control is not inside the list, so the loop climbs parents from the list to its
        // nearest ConstraintLayout ancestor and searches that for the control.
        RecyclerView list = list(area, l -> shows(l, "Welcome handbook"));
        View page = list;
        while (!(page instanceof ConstraintLayout)) {
            page = (View) page.getParent();
        }
        // Its click is expected to start the add form through the home activity.
        page.findViewById(R.id.id_7f0a04aa).performClick();
        Intent open = StubApp.nextStarted(home, 5);
        assertNotNull(open);
        AddDocumentActivity form = Robolectric.buildActivity(AddDocumentActivity.class, open).setup().get();

        // No title and no file: the form's own check refuses it.
        form.findViewById(R.id.add_document_send).performClick();
        // The refusal is an alert whose message contains the session's localised
        // NEW_DOCUMENT_ERROR_TITLE string.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains(AppSession.getSessionString("NEW_DOCUMENT_ERROR_TITLE")));
        ShadowDialog.getLatestDialog().dismiss();

        ((EditText) form.findViewById(R.id.add_document_title)).setText("Parking rules");
        // An empty photo is refused by the stub: the form says it holds no document, and won't send.
        form.findViewById(R.id.add_document_file).performClick();
        // The file control starts the camera with an EXTRA_OUTPUT Uri; registering an empty stream
        // at that Uri before receiveResult makes the photo the form reads zero bytes long.
        Intent empty = StubApp.nextStarted(form, 5);
        shadowOf(form.getContentResolver()).registerInputStream(empty.getParcelableExtra(MediaStore.EXTRA_OUTPUT), new ByteArrayInputStream(new byte[0]));
        shadowOf(form).receiveResult(empty, Activity.RESULT_OK, new Intent());
        // That error arrives asynchronously, so the wait is on the latest dialog's texts rather
        // than on a fixed message view.
        String noDocument = AppSession.getSessionString("NEW_DOCUMENT_ERROR_DOCUMENT");
        assertTrue(StubApp.until(() -> StubApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(noDocument), 10));
        ShadowDialog.getLatestDialog().dismiss();
        // Sending afterwards shows the same no-document error, so the empty photo left nothing
        // attached.
        form.findViewById(R.id.add_document_send).performClick();
        message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains(noDocument));
        ShadowDialog.getLatestDialog().dismiss();

        // Second capture: four bytes at the new output Uri. The stub then records an upload of
        // kind document, and drive(5) lets the form take the upload's answer before sending.
        form.findViewById(R.id.add_document_file).performClick();
        Intent camera = StubApp.nextStarted(form, 5);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(form.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[] {1, 2, 3, 4}));
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, new Intent());
        assertTrue(StubApp.until(() -> !stub.store().findAll("uploads", "kind", "document").isEmpty(), 10));
        StubApp.drive(5);
        form.findViewById(R.id.add_document_send).performClick();
        // The form finishes only after a successful send; the stored document carries the typed
        // title and user 501.
        assertTrue(StubApp.until(form::isFinishing, 10));
        Map<String, Object> added = stub.store().find("documents", "name", "Parking rules");
        assertNotNull(added);
        assertEquals("501", String.valueOf(added.get("user_id")));

        // The list refreshes when home receives the add form's result, so the original start
        // intent is handed back with RESULT_OK.
        shadowOf(home).receiveResult(open, Activity.RESULT_OK, null);
        assertTrue(StubApp.until(() -> row(list, "Parking rules") != null, 10));

        // Her own document offers removal; confirmed, the stub no longer holds it.
        View row = row(list, "Parking rules");
        // The first click expands the row; the row is looked up again after drive before its
        // remove control is clicked.
        row.performClick();
        StubApp.drive(5);
        row = row(list, "Parking rules");
        // Removal asks first; BUTTON_POSITIVE confirms, and both the stub's record and the list's
        // row must go away.
        row.findViewById(R.id.id_7f0a02fb).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(StubApp.until(() -> stub.store().find("documents", "name", "Parking rules") == null, 10));
        assertTrue(StubApp.until(() -> row(list, "Parking rules") == null, 10));
    }

    /**
     * The fourth icon of the row's grid menu opens an alert whose first edit field takes the
     * address and the second the subject.
     */
    @Test
    public void aDocumentIsMailedFromItsOptions() {
        MainLeftActivity home = home(stub);
        View area = home.findViewById(R.id.mainContainer);
        openTab(home, "News", "HANDBOOKS");
        assertTrue(StubApp.until(() -> row(firstList(area), "Welcome handbook") != null, 10));
        View row = row(firstList(area), "Welcome handbook");
        row.performClick();
        StubApp.drive(5);
        assertTrue(GridMenuBinding.bind(row(firstList(area), "Welcome handbook")).iconFour.performClick());
        AlertDialog mail = (AlertDialog) ShadowDialog.getLatestDialog();
        List<EditText> fields = StubApp.edits(mail.getWindow().getDecorView());

        // An address the dialog can't read is refused there, and nothing is sent.
        fields.get(0).setText("luis at demo");
        // With an address lacking @, the positive button sets INVALID_EMAIL as the field's error,
        // and the dialog stays showing.
        mail.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(AppSession.getSessionString("INVALID_EMAIL"), String.valueOf(fields.get(0).getError()));
        assertTrue(mail.isShowing());

        fields.get(0).setText("luis@demo.test");
        fields.get(1).setText("For your first week");
        mail.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A valid address and subject create a shared_documents record for document 1201; the
        // count of 1 for user 501 shows the refused attempt stored nothing.
        assertTrue(StubApp.until(() -> stub.store().find("shared_documents", "document_id", "1201") != null, 10));
        Map<String, Object> sent = stub.store().find("shared_documents", "document_id", "1201");
        assertEquals("luis@demo.test", sent.get("email"));
        assertEquals("For your first week", sent.get("subject"));
        assertEquals(1, stub.store().findAll("shared_documents", "user_id", "501").size());
    }

    /**
     * The sixth icon toggles favourite: the first tap stores a favourites record for destination
     * 1201 without asking.
     */
    @Test
    public void aDocumentIsMarkedFavouriteAndUnmarkedAfterConfirming() {
        MainLeftActivity home = home(stub);
        View area = home.findViewById(R.id.mainContainer);
        openTab(home, "News", "HANDBOOKS");
        assertTrue(StubApp.until(() -> row(firstList(area), "Welcome handbook") != null, 10));
        assertTrue(GridMenuBinding.bind(row(firstList(area), "Welcome handbook")).iconSix.performClick());
        assertTrue(StubApp.until(() -> stub.store().find("favourites", "destination_id", "1201") != null, 10));

        // Taken back, it asks first; confirmed, the stub no longer holds it.
        StubApp.drive(5);
        assertTrue(GridMenuBinding.bind(row(firstList(area), "Welcome handbook")).iconSix.performClick());
        // Checked before confirming: the second tap alone removes nothing until BUTTON_POSITIVE.
        assertNotNull(stub.store().find("favourites", "destination_id", "1201"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(StubApp.until(() -> stub.store().find("favourites", "destination_id", "1201") == null, 10));
    }

    @Test
    public void anAudioDocumentPlaysInTheServiceAndTheMiniPlayer() {
        // playOnboardingTalk leaves the player service running over the talk.
        MainLeftActivity home = home(stub);
        playOnboardingTalk(home);

        // Away from the podcasts, the home's mini player opens on the playing audio.
        openTab(home, "News", "COMPANY NEWS");
        // The mini player has a positive height only once it is laid out, which the wait checks
        // together with its title.
        View mini = home.findViewById(R.id.mini_player_layout);
        assertTrue(StubApp.texts(mini) + " " + mini.getHeight(), StubApp.until(() -> mini.getHeight() > 0 && shows(mini, "Onboarding talk"), 20));
        // The app's player has read the stub's WAV of the document's 1 s and played it to its end.
        Player player = KoinJavaComponent.get(Player.class, QualifierKt.named("audio_player_exoplayer"));
        assertTrue(StubApp.until(() -> player.getPlaybackState() == Player.STATE_ENDED && player.getCurrentPosition() == 1000, 10));
    }

    /**
     * Robolectric's ShadowContentResolver records the save as insert statements, so the test reads
     * the saved entry's values from there.
     */
    @Test
    public void thePlayersPanelSavesThePlayingAudioOnTheDevice() {
        MainLeftActivity home = home(stub);
        View area = playOnboardingTalk(home);

        // The podcasts' player panel (DownloadFragment) saves the playing audio, once confirmed, in the device's Downloads.
        assertTrue(StubApp.until(() -> area.findViewById(R.id.bt_track_download) != null && area.findViewById(R.id.bt_track_download).isShown(), 10));
        View download = area.findViewById(R.id.bt_track_download);
        assertTrue(download.performClick());
        assertTrue(StubApp.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 10));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowContentResolver device = shadowOf(home.getContentResolver());
        assertTrue(StubApp.until(() -> !device.getInsertStatements().isEmpty(), 10));
        List<ShadowContentResolver.InsertStatement> saved = device.getInsertStatements();
        // The display name starts with the title and an underscore; the test leaves the rest open.
        assertTrue(saved.get(0).getContentValues().getAsString(MediaStore.Downloads.DISPLAY_NAME).startsWith("Onboarding talk_"));
        // 44 + 8000 * 2 gives 16044 bytes, and the entry's SIZE column must equal it exactly.
        assertEquals(44 + 8000 * 2, (int) saved.get(0).getContentValues().getAsInteger(MediaStore.Downloads.SIZE));
        // After saving, the panel shows its delete control and hides its download control.
        assertTrue(StubApp.until(() -> area.findViewById(R.id.bt_track_delete).isShown() && !download.isShown(), 10));
    }

    /** The podcasts tab of the News area, its Onboarding talk played in the player service as its play control starts it; the area's view. */
    private View playOnboardingTalk(MainLeftActivity home) {
        View area = home.findViewById(R.id.mainContainer);
        // The row's player controls come from PlayerControlsBinding; their progressLayout is what
        // starts playback.
        openTab(home, "News", "PODCASTS");
        assertTrue(StubApp.texts(area).toString(), StubApp.until(() -> row(firstList(area), "Onboarding talk") != null, 10));

        // Its play control starts the player service over the folder's audios, from this one.
        assertTrue(PlayerControlsBinding.bind(row(firstList(area), "Onboarding talk")).progressLayout.performClick());
        StubApp.drive(5);
        // The app may start more than one service, so the loop drains Robolectric's queue of
        // started services until the AudioPlayerService intent; it ends at null if none, which the
        // assertion catches.
        Intent start = shadowOf(home.getApplication()).getNextStartedService();
        while (start != null && !AudioPlayerService.class.getName().equals(start.getComponent().getClassName())) {
            start = shadowOf(home.getApplication()).getNextStartedService();
        }
        assertNotNull(start);
        // Robolectric does not run started services, so the service is built from that intent and
        // given onStartCommand with flags 0 and start id 1. isRunning then reports it alive, and
        // the stub records a read of document 1206.
        Robolectric.buildService(AudioPlayerService.class, start).create().startCommand(0, 1);
        assertTrue(AudioPlayerService.Companion.isRunning());
        assertTrue(StubApp.until(() -> stub.store().find("document_reads", "document_id", "1206") != null, 10));
        return area;
    }
}
