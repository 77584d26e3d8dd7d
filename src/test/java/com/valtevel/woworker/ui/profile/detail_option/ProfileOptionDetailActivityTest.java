/*
 * Tests the profile's option detail screen against the stub, reached by several routes: the
 * documents option and its Contracts folder, a type 11 push, the app usage option and the skills
 * count box. The tests build ProfileOptionDetailActivity from the intent the previous screen
 * started and drive the looper. They then check both the list's texts and what the stub's store
 * recorded: the mailed address, an added or removed skill, and a downloaded file's bytes.
 */
package com.valtevel.woworker.ui.profile.detail_option;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.WithStub;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.splash.SplashActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import app.feed.ProfileFragmentTest;

/** The profile's documents option (folders, files, mailing one), its app usage and skills options. */
@RunWith(RobolectricTestRunner.class)
public class ProfileOptionDetailActivityTest extends WithStub {
    @Test
    public void documentsListTheFoldersAndMailAFile() throws Exception {
        // openContracts has already driven the folder screen, so the list is read without waiting.
        // A file row's text begins with its name, hence startsWith rather than equals.
        RecyclerView files = openContracts().findViewById(R.id.list);
        assertTrue(StubApp.texts(files).toString(), StubApp.texts(files).stream().anyMatch(t -> t.startsWith("contract.txt")));

        // Mailing the file: its send action asks for the address.
        files.getChildAt(0).findViewById(R.id.likeIcon).performClick();
        // Lets the send action's dialog appear before the latest dialog is read.
        StubApp.drive(3);
        AlertDialog mail = (AlertDialog) ShadowDialog.getLatestDialog();
        // The address goes into the dialog's first edit field, found with the helper from the info
        // screen's test.
        com.valtevel.woworker.ui.profile.detail_option.detail_information.ProfileOptionInfoActivityTest.firstEdit(mail.getWindow().getDecorView()).setText("ana.home@demo.test");
        mail.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The longer drive gives the send request time to reach the stub before its sent_documents
        // table is checked.
        StubApp.drive(20);
        assertEquals("ana.home@demo.test", stub.store().find("sent_documents", "file_name", "contract.txt").get("mail"));
    }

    @Test
    public void push11OpensAPersonalDocumentsFolder() {
        // The splash must start its next screen before the login. The bundle then gives openShell
        // what a push carries: type 11, the identifier contracts and client 1001.
        assertNotNull(StubApp.nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get(), 20));
        StubApp.logIn(stub, "ana@demo.test", "secret1");
        Bundle push = new Bundle();
        push.putString("type", "11");
        push.putString("identifier", "contracts");
        push.putString("client_id", "1001");
        // The first screen the shell starts for this push must be the detail screen. That screen
        // fetches the folder's files itself, hence the wait on the list below.
        Intent started = StubApp.nextStarted(StubApp.openShell(push), 10);
        assertNotNull(started);
        assertEquals(ProfileOptionDetailActivity.class.getName(), started.getComponent().getClassName());

        ProfileOptionDetailActivity folder = Robolectric.buildActivity(ProfileOptionDetailActivity.class, started).setup().get();
        RecyclerView files = folder.findViewById(R.id.list);
        assertTrue(StubApp.until(() -> StubApp.texts(files).stream().anyMatch(t -> t.startsWith("contract.txt")), 15));
    }

    @Test
    public void appUsageShowsTheScores() throws Exception {
        // Option 203 opens the usage screen. Its first four texts alternate a count and its label.
        ProfileOptionDetailActivity usage = ProfileFragmentTest.openOption(stub, 203, ProfileOptionDetailActivity.class);
        List<String> shown = StubApp.texts(usage.findViewById(R.id.list));
        // ana's posts and comments, as the stub counts them, and their total.
        assertEquals(List.of("3", "Posts", "1", "Comments"), shown.subList(0, 4));
        // The fifth text ends with the total: 3 posts plus 1 comment gives 4.
        assertTrue(shown.toString(), shown.get(4).endsWith(": 4"));
    }

    @Test
    public void skillsListTheUsersOwnAndAddOneFromTheCatalogue() throws Exception {
        ProfileOptionDetailActivity skills = openSkills();
        RecyclerView list = skills.findViewById(R.id.list);
        // openSkills has already driven the screen, so ana's own Spreadsheets skill is expected at
        // once.
        assertTrue(StubApp.texts(list).toString(), StubApp.texts(list).contains("Spreadsheets"));

        // The fab opens the catalogue picker; the drive lets its dialog show.
        skills.findViewById(R.id.fab).performClick();
        StubApp.drive(3);
        AlertDialog pick = (AlertDialog) ShadowDialog.getLatestDialog();
        // The client's catalogue, as /api/skills gives it; the fourth is picked.
        assertEquals(List.of("Spreadsheets", "Teamwork", "Public speaking", "First aid"), StubApp.texts(pick.getListView()));
        // Passes the row view found by its text, with position 3 and id 3, for the fourth entry as
        // listed above.
        pick.getListView().performItemClick(StubApp.find(pick.getListView(), "First aid"), 3, 3);
        assertTrue(StubApp.until(() -> StubApp.texts(list).contains("First aid"), 10));
        // The new skill must reach user 501's profile in the stub, not only the list.
        assertTrue(String.valueOf(stub.store().find("profiles", "user_id", "501").get("skills")).contains("First aid"));
    }

    /** The thumb of one's own skill, confirmed, removes it (/api/remove_skill) from the stub and the list. */
    @Test
    public void aSkillRemovedLeavesTheProfile() {
        ProfileOptionDetailActivity skills = openSkills();
        RecyclerView list = skills.findViewById(R.id.list);
        assertTrue(StubApp.texts(list).toString(), StubApp.texts(list).containsAll(List.of("Spreadsheets", "Validated by 1 co-workers")));
        // Taps the view with that id inside the first row, the Spreadsheets one. It asks for
        // confirmation rather than removing the skill at once.
        list.getChildAt(0).findViewById(0x7f0a003a).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(StubApp.texts(confirm.getWindow().getDecorView()).contains("Delete Spreadsheets"));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(StubApp.until(() -> !StubApp.texts(list).contains("Spreadsheets"), 10));
        // The stored skills become an empty list, so Spreadsheets was ana's only skill.
        assertEquals(List.of(), stub.store().find("profiles", "user_id", "501").get("skills"));
    }

    /** Ana's profile, its skills count box (id 100) tapped, and the screen it starts. */
    private ProfileOptionDetailActivity openSkills() {
        MainLeftActivity home = ProfileFragmentTest.openMyProfile(stub);
        home.findViewById(100).performClick();
        Intent intent = StubApp.nextStarted(home, 10);
        intent.removeExtra("start_animated");
        ProfileOptionDetailActivity skills = Robolectric.buildActivity(ProfileOptionDetailActivity.class, intent).setup().get();
        // Lets the skills load before the caller reads the list.
        StubApp.drive(10);
        return skills;
    }

    /** A file of the folder, tapped, is downloaded (/api/personal/document_download) to the device and opened from there. */
    @Test
    public void aFileTappedIsDownloadedAndOpened() throws Exception {
        // The device has room (the screen downloads nothing under 100 MB free).
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        // nextStarted below waits on its own for the view intent that follows the download, so no
        // drive is needed after the tap.
        ProfileOptionDetailActivity folder = openContracts();
        ((RecyclerView) folder.findViewById(R.id.list)).getChildAt(0).performClick();

        Intent open = StubApp.nextStarted(folder, 10);
        assertNotNull(open);
        // Expects the file to be handed to a viewer as plain text, matching contract.txt.
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("text/plain", open.getType());
        // Reads the content URI back through the resolver to show the bytes were written on the
        // device. Decoded as UTF-8, they must equal the stub's stored content.
        try (java.io.InputStream file = folder.getContentResolver().openInputStream(open.getData())) {
            assertEquals(stub.store().find("personal_documents", "file_name", "contract.txt").get("content"), new String(file.readAllBytes(), "UTF-8"));
        }
    }

    /** Ana's documents option: her folders, and the public one, Contracts, opened in its own screen with the stub's files. */
    private ProfileOptionDetailActivity openContracts() {
        // Option 202 is the documents option; its list must show exactly these two folders, in
        // this order.
        ProfileOptionDetailActivity folders = ProfileFragmentTest.openOption(stub, 202, ProfileOptionDetailActivity.class);
        RecyclerView list = folders.findViewById(R.id.list);
        assertEquals(List.of("Payslips", "Contracts"), StubApp.texts(list));
        // clickable gives the tappable view around the Contracts text, since the text view may not
        // take the tap itself.
        ProfileFragmentTest.clickable(StubApp.find(list, "Contracts")).performClick();
        ProfileOptionDetailActivity folder = Robolectric.buildActivity(ProfileOptionDetailActivity.class, StubApp.nextStarted(folders, 10)).setup().get();
        // Lets the folder's files arrive before callers read the list without waiting.
        StubApp.drive(20);
        return folder;
    }
}
