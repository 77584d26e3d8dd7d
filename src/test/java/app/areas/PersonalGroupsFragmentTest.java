/*
 * Robolectric tests that drive the personal groups area, group walls, chat settings and new
 * one-to-one chats through the real activities against a stub server. Each test checks both the
 * screen and the stub's stored records. Control moves between activities by taking the next
 * started intent and building that activity by hand. Results are fed back with receiveResult, in
 * the order the activity stack would deliver them. openRunners, star and choose are shared
 * helpers, and openRunners is public for use by other tests.
 */
package app.areas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.chat.ChatFragmentTest;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.WithStub;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.personal_groups.create_conversation.CreateConversationActivity;
import com.valtevel.woworker.ui.personal_groups.create_group.add_member.CreateGroupAddMembersActivity;
import com.valtevel.woworker.ui.personal_groups.create_group.detail.CreateGroupDetailActivity;
import com.valtevel.woworker.ui.personal_groups.join_group.JoinGroupActivity;
import com.valtevel.woworker.ui.personal_groups.settings.SettingsGroupActivity;
import com.valtevel.woworker.ui.splash.SplashActivity;
import com.valtevel.woworker.ui.wall.wall.WallActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The "My personal groups" area lists the user's groups and creates one; a chat's settings, a new one-to-one chat; against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class PersonalGroupsFragmentTest extends WithStub {
    @Test
    public void theAreaListsTheGroupsAndCreatesOneWithACoworker() {
        // Ana is user 501 in the stub's data, as the later admins and follows checks show.
        MainLeftActivity home = StubApp.openHome(stub, "ana@demo.test", "secret1");

        // The area lists the user's groups; its menu's "Create group" opens the co-worker picker.
        assertTrue(StubApp.tap(home.findViewById(R.id.navTitle), "My personal groups"));
        View screen = home.getWindow().getDecorView();
        // The area loads asynchronously, so the test waits for the Runners row before pressing the
        // floating button.
        assertTrue(StubApp.until(() -> StubApp.texts(screen).contains("Runners"), 20));
        home.findViewById(R.id.fab).performClick();
        assertTrue(StubApp.tap(screen, "Create group"));
        // Robolectric does not start the launched activity. nextStarted returns its intent, and
        // the test builds the activity from it.
        Intent add = StubApp.nextStarted(home, 5);
        CreateGroupAddMembersActivity members = Robolectric.buildActivity(CreateGroupAddMembersActivity.class, add).setup().get();
        View list = members.getWindow().getDecorView();
        assertTrue(StubApp.until(() -> StubApp.texts(list).contains("Eva Soler"), 20));
        assertTrue(StubApp.tap(list, "Eva Soler"));
        assertTrue(StubApp.tap(list, "CONTINUE"));
        Intent detailIntent = StubApp.nextStarted(members, 5);
        CreateGroupDetailActivity detail = Robolectric.buildActivity(CreateGroupDetailActivity.class, detailIntent).setup().get();
        View form = detail.getWindow().getDecorView();
        StubApp.drive(3);
        // The members summary is a single text, with the label and the first name on separate
        // lines.
        assertTrue(StubApp.texts(form).contains("Members\nEva"));

        // A group with no name isn't created.
        assertTrue(StubApp.tap(form, "Create"));
        assertTrue(StubApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("Give the group a name"));
        ShadowDialog.getLatestDialog().dismiss();
        // Inputs come in layout order: the first is the name, the second the description.
        List<EditText> inputs = StubApp.edits(form);
        inputs.get(0).setText("Climbers");
        inputs.get(1).setText("Bouldering on Fridays");
        assertTrue(StubApp.tap(form, "Create"));
        // The detail screen finishing marks a completed create. The stored group then holds
        // creator 501 plus the chosen 503, with 501 as the only admin.
        assertTrue(StubApp.until(detail::isFinishing, 10));
        Map<String, Object> group = stub.store().find("groups", "name", "Climbers");
        assertEquals("Bouldering on Fridays", group.get("description"));
        assertEquals("[501, 503]", String.valueOf(group.get("members")));
        assertEquals("[501]", String.valueOf(group.get("admins")));

        // The new group goes back through the picker to the area, which adds it and opens its wall.
        shadowOf(members).receiveResult(detailIntent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        shadowOf(home).receiveResult(add, shadowOf(members).getResultCode(), shadowOf(members).getResultIntent());
        Intent wall = StubApp.nextStarted(home, 5);
        assertEquals(WallActivity.class.getName(), wall.getComponent().getClassName());
        assertEquals("Climbers", ((CompanyArea) wall.getSerializableExtra("group")).getName());
    }

    @Test
    public void joiningAnOpenGroupAddsTheUserAndOpensItsWall() {
        MainLeftActivity home = StubApp.openHome(stub, "ana@demo.test", "secret1");
        assertTrue(StubApp.tap(home.findViewById(R.id.navTitle), "My personal groups"));
        View screen = home.getWindow().getDecorView();
        assertTrue(StubApp.until(() -> StubApp.texts(screen).contains("Runners"), 20));
        home.findViewById(R.id.fab).performClick();
        assertTrue(StubApp.tap(screen, "Join a group"));
        Intent joinIntent = StubApp.nextStarted(home, 5);
        JoinGroupActivity join = Robolectric.buildActivity(JoinGroupActivity.class, joinIntent).setup().get();
        View list = join.getWindow().getDecorView();
        assertTrue(StubApp.until(() -> StubApp.texts(list).contains("Book club"), 20));
        // The failure message is the list's texts, so a failing run shows what was listed.
        assertTrue(StubApp.texts(list).toString(), !StubApp.texts(list).contains("Board"));
        // This condition never holds, so the call just drives the app for one unit and lets the
        // list settle before its rows are read.
        StubApp.until(() -> false, 1);
        // The list is the second child of the content view's first child. This path depends on
        // JoinGroupActivity's layout.
        ListView rows = (ListView) ((ViewGroup) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        // The position is Book club's index among the list's texts, which assumes each row before
        // it yields exactly one text.
        rows.performItemClick(null, StubApp.texts(rows).indexOf("Book club"), 0);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(StubApp.texts(dialog).toString(), StubApp.texts(dialog).contains("Join this group?"));
        assertTrue(StubApp.tap(dialog, "Join"));
        assertTrue(StubApp.until(join::isFinishing, 10));
        // Joining appends ana after the existing member, which gives the order [502, 501].
        assertEquals("[502, 501]", String.valueOf(stub.store().find("groups", "name", "Book club").get("members")));

        // The joined group goes back to the area, which opens its wall.
        shadowOf(home).receiveResult(joinIntent, shadowOf(join).getResultCode(), shadowOf(join).getResultIntent());
        Intent wall = StubApp.nextStarted(home, 5);
        assertEquals("Book club", ((CompanyArea) wall.getSerializableExtra("group")).getName());
    }

    @Test
    public void anAdminMakesAMemberAdminAndRemovesAnother() {
        // openRunners opens group 20, which ana administers.
        WallActivity group = openRunners(stub);
        View wall = group.getWindow().getDecorView();

        // The members tab lists the group's members; its admin makes one an admin and takes another out.
        assertTrue(StubApp.press(wall, "MEMBERS"));
        assertTrue(StubApp.until(() -> StubApp.texts(wall).contains("Luis Mora"), 15));
        RecyclerView members = group.findViewById(R.id.item_list);
        // Scrolling and then driving the app lays out the row at position 1 before tap searches
        // the views for Eva.
        members.scrollToPosition(1);
        StubApp.drive(2);
        assertTrue(StubApp.tap(wall, "Eva Soler"));
        choose("Make admin");
        // Make admin appends Eva (503) to the end of the stored admins list.
        assertTrue(StubApp.until(() -> String.valueOf(stub.store().find("groups", "id", "20").get("admins")).equals("[502, 501, 503]"), 10));
        members.scrollToPosition(0);
        StubApp.drive(2);
        assertTrue(StubApp.tap(wall, "Luis Mora"));
        choose("Remove from group");
        // The removal shows once Luis's row is gone. The stored members then keep only 501 and
        // 503.
        assertTrue(StubApp.until(() -> !StubApp.texts(wall).contains("Luis Mora"), 10));
        assertEquals("[501, 503]", String.valueOf(stub.store().find("groups", "id", "20").get("members")));
    }

    @Test
    public void anAdminRenamesTheGroupFromItsSettings() {
        WallActivity group = openRunners(stub);
        View screen = group.getWindow().getDecorView();

        // The group's settings tab (the app's own category -6) shows its name row, which renames it.
        assertTrue(StubApp.texts(screen).toString(), StubApp.press(screen, "SETTINGS"));
        // The name row is found by its id. The click goes to its parent, which holds the Runners
        // text.
        assertTrue(StubApp.until(() -> group.findViewById(R.id.id_7f0a0490) != null, 15));
        assertTrue(StubApp.click((View) group.findViewById(R.id.id_7f0a0490).getParent(), "Runners"));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        List<EditText> inputs = StubApp.edits(ask.getWindow().getDecorView());
        inputs.get(0).setText("Trail runners");
        // The positive button confirms the rename. The test waits for the stored name first, then
        // for the screen to show it.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(StubApp.until(() -> "Trail runners".equals(stub.store().find("groups", "id", "20").get("name")), 10));
        assertTrue(StubApp.until(() -> StubApp.texts(screen).contains("Trail runners"), 10));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aMemberIsFollowedFromTheMembersTab() {
        // A client with personal walls on shows the follow star beside each other member.
        ((Map<String, Object>) stub.store().find("clients", "client_id", 1001).get("config")).put("personal_wall_enabled", 1);
        WallActivity group = openRunners(stub);
        assertTrue(StubApp.press(group.getWindow().getDecorView(), "MEMBERS"));
        RecyclerView members = group.findViewById(R.id.item_list);
        // star searches the whole recycler for the clickable image tagged with co-worker 502.
        assertTrue(StubApp.until(() -> star(members, "502") != null, 15));
        assertTrue(((Coworker) star(members, "502").getTag()).isFollow());
        assertTrue(StubApp.texts(members).contains("Follows you"));

        members.scrollToPosition(1);
        StubApp.drive(2);
        star(members, "503").performClick();
        // Tapping 503's star stores a follow record with 501 as the follower.
        assertTrue(StubApp.until(() -> stub.store().find("follows", "coworker_id", "503") != null, 10));
        assertEquals("501", stub.store().find("follows", "coworker_id", "503").get("user_id"));
        members.scrollToPosition(1);
        // The row is bound again after the change, so star is looked up afresh and the follow flag
        // is read from the new tag.
        assertTrue(StubApp.until(() -> star(members, "503") != null && ((Coworker) star(members, "503").getTag()).isFollow(), 10));
    }

    @Test
    public void aChatsSettingIsStoredAndItsScreenStaysOpen() {
        MainLeftActivity home = StubApp.openHome(stub, "ana@demo.test", "secret1");
        ChatFragmentTest.conversations(home);
        WallActivity chat = ChatFragmentTest.openChat(home).get();

        // The chat's toolbar menu, Settings (GalveDorFragment's item 3): its Chat history switch turned on is stored.
        StubApp.drive(5);
        // clickMenuItem(3) picks the menu item whose id is 3, the chat's Settings.
        shadowOf(chat).clickMenuItem(3);
        SettingsGroupActivity settings = Robolectric.buildActivity(SettingsGroupActivity.class, StubApp.nextStarted(chat, 5)).setup().get();
        View screen = settings.getWindow().getDecorView();
        assertTrue(StubApp.until(() -> StubApp.texts(screen).contains("Chat history"), 10));
        assertTrue(StubApp.press(screen, "Chat history"));
        // The chat here is group 23, and the setting is stored in its categories as
        // view_history_chat=1.
        assertTrue(StubApp.until(() -> String.valueOf(stub.store().find("groups", "id", "23").get("categories")).contains("view_history_chat=1"), 10));
        StubApp.drive(5);
        // After the save, the switch stays on and the settings screen is still open.
        assertTrue(((CompoundButton) StubApp.find(screen, "Chat history")).isChecked());
        assertFalse(settings.isFinishing());
    }

    @Test
    public void aCoworkerWithNoChatIsOfferedOneThatIsCreatedAndOpened() {
        // The home shell kept whole: the co-worker picker covers it, and it comes back when the picker closes.
        assertNotNull(StubApp.nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get(), 20));
        StubApp.logIn(stub, "ana@demo.test", "secret1");
        ActivityController<MainLeftActivity> shell = Robolectric.buildActivity(MainLeftActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), MainLeftActivity.class).putExtra("login", true)).setup();
        MainLeftActivity home = shell.get();
        ChatFragmentTest.conversations(home);
        home.findViewById(R.id.fab).performClick();
        assertTrue(StubApp.tap(home.getWindow().getDecorView(), "New conversation"));
        Intent pick = StubApp.nextStarted(home, 5);
        CreateConversationActivity coworkers = Robolectric.buildActivity(CreateConversationActivity.class, pick).setup().get();
        View list = coworkers.getWindow().getDecorView();
        assertTrue(StubApp.until(() -> StubApp.texts(list).contains("Eva Soler"), 20));
        // Stopping home while the picker is on top mirrors it being covered. The picker's result
        // reaches it while stopped, and it then restarts.
        shell.pause().stop();
        assertTrue(StubApp.tap(list, "Eva Soler"));
        shadowOf(home).receiveResult(pick, shadowOf(coworkers).getResultCode(), shadowOf(coworkers).getResultIntent());
        shell.restart().start().resume();

        // Eva has no chat with ana (the stub refuses the empty area), so a new one is offered; Accept creates and opens it.
        assertTrue(StubApp.until(() -> StubApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Start a chat with Eva Soler?"), 10));
        assertTrue(StubApp.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Accept"));
        Intent wall = StubApp.nextStarted(home, 10);
        CompanyArea created = (CompanyArea) wall.getSerializableExtra("group");
        assertEquals("Eva Soler", created.getName());
        // The created chat's id comes from the wall intent. Its stored members are ana (501) and
        // Eva (503).
        assertEquals("[501, 503]", String.valueOf(stub.store().find("groups", "id", created.getId()).get("members")));
        WallActivity chat = Robolectric.buildActivity(WallActivity.class, wall).setup().get();
        // A new chat has no messages, so the wall shows its empty-state text.
        assertTrue(StubApp.until(() -> StubApp.texts(chat.getWindow().getDecorView()).contains("No messages yet: write the first one"), 15));
    }

    /** Ana's "My personal groups" area, then the Runners group's wall, opened from its row. */
    public static WallActivity openRunners(StubServer stub) {
        MainLeftActivity home = StubApp.openHome(stub, "ana@demo.test", "secret1");
        assertTrue(StubApp.tap(home.findViewById(R.id.navTitle), "My personal groups"));
        assertTrue(StubApp.until(() -> StubApp.texts(home.getWindow().getDecorView()).contains("Runners"), 20));
        // The click is confined to the main container, so only the group row's Runners text is
        // matched.
        assertTrue(StubApp.click(home.findViewById(R.id.mainContainer), "Runners"));
        WallActivity group = Robolectric.buildActivity(WallActivity.class, StubApp.nextStarted(home, 10)).setup().get();
        assertTrue(StubApp.until(() -> StubApp.texts(group.getWindow().getDecorView()).contains("MEMBERS"), 15));
        return group;
    }

    /** The follow star of a member's row: the clickable image tagged with that co-worker. */
    private static View star(View view, String coworkerId) {
        // A match needs all four conditions: an ImageView, a click listener, a Coworker tag and
        // the given id. The search is depth-first and returns the first match, or null when there
        // is none.
        if (view instanceof android.widget.ImageView && view.hasOnClickListeners() && view.getTag() instanceof Coworker
                && coworkerId.equals(((Coworker) view.getTag()).getId())) {
            return view;
        }
        // The loop condition also ends at leaf views, which have no children to search.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = star(((ViewGroup) view).getChildAt(i), coworkerId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Picks an option of the latest list dialog, as a tap on its row would. */
    private static void choose(String option) {
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            // Each option is matched by its item's string form. The click passes i as both
            // position and id, and driving the app afterwards lets the chosen action run.
            if (option.equals(String.valueOf(options.getAdapter().getItem(i)))) {
                options.performItemClick(null, i, i);
                StubApp.drive(5);
                return;
            }
        }
        // An absent option fails the test and names the option.
        throw new AssertionError("no option " + option);
    }
}
