/*
 * Walks one invitation from start to end under Robolectric against the stub server from WithStub.
 * The path runs from a login through the personal groups, one group's members tab, the add
 * button's menu, the invitation form and the create-user form, then back through the invitation's
 * sending to the group's members list. Each screen is built by hand from the intent the previous
 * one started. Results are handed back with receiveResult in the order the screens close: first
 * from the create form to the invitation form, then from the invitation form to the group. The
 * stub's users and groups tables confirm the creation and the new membership.
 */
package com.valtevel.woworker.ui.invite_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.WithStub;
import com.valtevel.woworker.ui.create_user.CreateUserActivity;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.wall.wall.WallActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** From a group's members, its admin, who may create users, invites coworkers, who then appear among its members. */
@RunWith(RobolectricTestRunner.class)
public class InviteUserActivityTest extends WithStub {
    @Test
    public void invitedCoworkersAreCreatedAndListedAmongTheMembers() {
        // Logs in with the seeded account that may create users and add members, which the
        // members' menu needs.
        MainLeftActivity home = StubApp.openHome(stub, "ana@demo.test", "secret1");
        assertTrue(StubApp.tap(home.findViewById(R.id.navTitle), "My personal groups"));
        assertTrue(StubApp.until(() -> StubApp.texts(home.findViewById(R.id.mainContainer)).contains("Runners"), 20));
        assertTrue(StubApp.click(home.findViewById(R.id.mainContainer), "Runners"));
        WallActivity group = Robolectric.buildActivity(WallActivity.class, StubApp.nextStarted(home, 10)).setup().get();
        View wall = group.getWindow().getDecorView();
        // The members tab appears only after the group wall loads, so its label is waited for
        // before it is pressed.
        assertTrue(StubApp.until(() -> StubApp.texts(wall).contains("MEMBERS"), 15));
        assertTrue(StubApp.press(wall, "MEMBERS"));
        // Waiting for a member already in the group shows the members list has loaded before the
        // add button is used.
        assertTrue(StubApp.until(() -> StubApp.texts(wall).contains("Luis Mora"), 15));

        // Ana may create users and add members: the members' button opens a menu of both; its invitation opens the form.
        group.findViewById(R.id.add_button).performClick();
        assertTrue(StubApp.tap(wall, "Invite to"));
        Intent inviteIntent = StubApp.nextStarted(group, 5);
        InviteUserActivity invite = Robolectric.buildActivity(InviteUserActivity.class, inviteIntent).setup().get();
        View form = invite.getWindow().getDecorView();
        StubApp.drive(3);
        // The invitation form's "+ Add" opens CreateUserActivity, whose result brings the new
        // person back to this form.
        assertTrue(StubApp.tap(form, "+ Add"));
        Intent createIntent = StubApp.nextStarted(invite, 5);
        CreateUserActivity create = Robolectric.buildActivity(CreateUserActivity.class, createIntent).setup().get();
        View fields = create.getWindow().getDecorView();
        StubApp.drive(3);

        // Neither an email nor a user name: refused with the screen's message.
        List<EditText> inputs = StubApp.edits(fields);
        // The form's inputs are used by position: the first name, the last name, and at index 2
        // the email. Saving with only the two names shows a dialog and leaves the form open.
        inputs.get(0).setText("Marta");
        inputs.get(1).setText("Gil");
        assertTrue(StubApp.tap(fields, "Save"));
        assertNotNull(ShadowDialog.getLatestDialog());
        assertFalse(create.isFinishing());
        // Dismissing the dialog keeps the later getLatestDialog calls from finding this one again.
        ShadowDialog.getLatestDialog().dismiss();
        inputs.get(2).setText("marta@demo.test");
        assertTrue(StubApp.tap(fields, "Save"));
        assertTrue(create.isFinishing());

        // Passes the create form's result to the invitation form, which then lists the new person
        // by full name.
        shadowOf(invite).receiveResult(createIntent, shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
        StubApp.drive(3);
        assertTrue(StubApp.texts(form).stream().anyMatch(t -> t.contains("Marta Gil")));
        // clickableUnder reaches the clickable view inside the action button, which sends the
        // invitation after a confirmation dialog.
        assertTrue(StubApp.clickableUnder(invite.binding.actionButton).performClick());
        StubApp.drive(5);
        assertTrue(StubApp.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Accept"));
        // Accepting the confirmation creates the user in the stub, found by the email entered on
        // the form.
        assertTrue(StubApp.until(() -> stub.store().find("users", "mail", "marta@demo.test") != null, 10));
        Map<String, Object> user = stub.store().find("users", "mail", "marta@demo.test");
        assertEquals("Gil", user.get("lastname"));
        // Membership is checked against the string form of group 20's members value, which must
        // contain the new user's id.
        assertTrue(String.valueOf(stub.store().find("groups", "id", "20").get("members")).contains(String.valueOf(user.get("id"))));

        // The confirmation closes the form, and the members list then shows the new coworker.
        StubApp.drive(5);
        // A second dialog reports the result. Accepting it closes the invitation form, whose
        // result then goes back to the group.
        assertTrue(StubApp.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Accept"));
        assertTrue(invite.isFinishing());
        shadowOf(group).receiveResult(inviteIntent, shadowOf(invite).getResultCode(), shadowOf(invite).getResultIntent());
        RecyclerView members = group.findViewById(R.id.item_list);
        // Four members are expected once the new coworker is added. Scrolling to position 2 binds
        // that row so its name can be read.
        assertTrue(StubApp.until(() -> members.getAdapter().getItemCount() == 4, 10));
        members.scrollToPosition(2);
        StubApp.drive(2);
        assertTrue(StubApp.texts(wall).contains("Marta Gil"));
    }
}
