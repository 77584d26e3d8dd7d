/*
 * Follows the evaluator, Luis, through one test. He logs in, a type 13 push opens the group of
 * periods he evaluates, and the open period leads to its list of users and then to Ana's period
 * detail. From there he saves a note from the add screen, then answers the Skills block and adds a
 * comment. Each screen is built from the intent the previous one queued. Each result is checked in
 * the stub's user_periods record 6101, either its evaluator_notes or the block that block(id)
 * finds.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.profile.evaluations.block_detail.DetailBlockActivity;
import com.valtevel.woworker.ui.profile.evaluations.period_detail.DetailPeriodActivity;
import com.valtevel.woworker.ui.profile.evaluations.period_detail.add_notes.AddNotesActivity;
import com.valtevel.woworker.ui.profile.evaluations.search_period.SearchPeriodActivity;
import com.valtevel.woworker.ui.wall.WallPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import navigation.DeepLinkData;
import navigation.DeepLinkRouter;

/**
 * The evaluator's push (type 13) lists the periods Luis evaluates; the open one lists
 * Ana, whose period opens as the evaluator's; his notes on it are saved, and a block's answers
 * (refused while none is chosen) with its comment.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluationsGroupActivityTest extends WallPath {
    @Test
    public void evaluatorOpensAnasPeriodSavesNotesAndAnswersABlock() {
        MainLeftActivity home = StubApp.openHome(stub, "luis@demo.test", "secret2");
        // getNextStartedActivity removes each intent it returns, so this loop empties the home
        // screen's queue; the later nextStarted calls then see only intents from the screens under
        // test.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // the home shell's own screens (his expired password's notice)
        }
        Intent push = new DeepLinkRouter().buildIntent(new DeepLinkData("", "13", "", "", ""), home);
        EvaluationsGroupActivity group = Robolectric.buildActivity(EvaluationsGroupActivity.class, push).setup().get();
        View root = group.getWindow().getDecorView();
        // The screen's texts are passed as the message, so a failure shows what was on screen when
        // the wait for all three texts ended.
        assertTrue(StubApp.texts(root).toString(), StubApp.until(() -> shows(root, "Second half 2026")
                && shows(root, "1 pending") && shows(root, "First half 2026"), 10));

        // Flat position 1: the evaluation's first period, the open one.
        ExpandableListView periods = group.findViewById(R.id.expandableList);
        // getChildAt(1) matches flat position 1 only while the list is scrolled to its top.
        periods.performItemClick(periods.getChildAt(1), 1, periods.getItemIdAtPosition(1));
        Intent open = StubApp.nextStarted(group, 5);
        assertEquals(SearchPeriodActivity.class.getName(), open.getComponent().getClassName());
        SearchPeriodActivity search = Robolectric.buildActivity(SearchPeriodActivity.class, open).setup().get();
        View users = search.getWindow().getDecorView();
        assertTrue(StubApp.until(() -> shows(users, "Ana Ruiz") && shows(users, "In evaluation"), 10));

        assertTrue(StubApp.press(users, "Ana Ruiz"));
        Intent period = StubApp.nextStarted(search, 5);
        // The default 0 would show that the users screen passed no origin_type; 207 is expected.
        assertEquals(207, period.getIntExtra("origin_type", 0));
        DetailPeriodActivity detail = Robolectric.buildActivity(DetailPeriodActivity.class, period).setup().get();
        View page = detail.getWindow().getDecorView();
        assertTrue(StubApp.until(() -> shows(page, "Evaluated: Ana Ruiz") && shows(page, "Goals"), 10));

        detail.findViewById(R.id.listAddButton).performClick();
        Intent notes = StubApp.nextStarted(detail, 5);
        assertEquals(AddNotesActivity.class.getName(), notes.getComponent().getClassName());
        AddNotesActivity add = Robolectric.buildActivity(AddNotesActivity.class, notes).setup().get();
        ((TextView) add.findViewById(2131363001)).setText("Ask Ana about the customer files");
        // The store is polled rather than read once, so the notes are found whenever the save
        // lands.
        shadowOf(add).clickMenuItem(R.id.menu__multiple_item1);
        assertTrue(StubApp.until(() -> "Ask Ana about the customer files".equals(
                stub.store().find("user_periods", "id", "6101").get("evaluator_notes")), 10));
        // The stub stores the notes before the app has its answer: the toast comes with the answer.
        assertTrue(StubApp.until(() -> "Saved successfully".equals(ShadowToast.getTextOfLatestToast()), 10));

        // The Skills block, answered: sent with nothing chosen, then with Teamwork Good and
        // Communication High and a comment.
        View skills = row((RecyclerView) detail.findViewById(R.id.recyclerView), "Skills");
        assertTrue(StubApp.press(skills, "Skills"));
        Intent open2 = StubApp.nextStarted(detail, 5);
        assertEquals(DetailBlockActivity.class.getName(), open2.getComponent().getClassName());
        DetailBlockActivity block = Robolectric.buildActivity(DetailBlockActivity.class, open2).setup().get();
        StubApp.drive(5);
        RecyclerView questions = block.findViewById(R.id.recyclerView);
        StubApp.clickableUnder(block.findViewById(R.id.send_button)).performClick();
        // The first send, made before any option is chosen, must be refused with this toast.
        assertEquals("There are no answers to send", ShadowToast.getTextOfLatestToast());
        row(questions, "Teamwork").findViewById(2).performClick();
        row(questions, "Communication").findViewById(3).performClick();
        // The drive runs after both taps, so both choices are in place before the second send.
        StubApp.drive(11);
        StubApp.clickableUnder(block.findViewById(R.id.send_button)).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        StubApp.find(confirm.getWindow().getDecorView(), EditText.class).setText("A steady half year");
        // The positive button sends the answers together with the comment typed into the confirm
        // dialog.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(StubApp.until(() -> "A steady half year".equals(block(2).get("comment")), 10));
        // The values print as 2.0 and 3.0, so the store holds them as floating-point numbers; they
        // match the ids of the views tapped in the Teamwork and Communication rows, in that order.
        assertEquals("[2.0, 3.0]", String.valueOf(((List<?>) block(2).get("questions")).stream()
                .map(q -> ((Map<?, ?>) q).get("selected_option_id")).collect(Collectors.toList())));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> block(int id) {
        // Finds a block of record 6101 by its numeric id, read through Number so any numeric type
        // matches; it returns null when no block has that id, and the caller's get then throws a
        // NullPointerException.
        for (Map<String, Object> block : (List<Map<String, Object>>) stub.store().find("user_periods", "id", "6101").get("blocks")) {
            if (((Number) block.get("id")).intValue() == id) {
                return block;
            }
        }
        return null;
    }
}
