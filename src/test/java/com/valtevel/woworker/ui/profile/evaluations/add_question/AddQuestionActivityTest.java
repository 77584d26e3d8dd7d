/*
 * Walks the evaluator from Ana's period detail into the Goals block, then into the add-question
 * form, and back again. The form is first sent with only a title and must refuse. It is then sent
 * with a description and the spinner's second choice, and it finishes. Its result is fed back to
 * the block by hand, and saving the block's questions is checked in the stub's user_periods record
 * 6101. The goals helper reads the questions of that record's first block.
 */
package com.valtevel.woworker.ui.profile.evaluations.add_question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.ui.profile.evaluations.block_detail.DetailBlockActivity;
import com.valtevel.woworker.ui.profile.evaluations.period_detail.DetailPeriodActivity;
import com.valtevel.woworker.ui.profile.evaluations.period_detail.DetailPeriodActivityTest;
import com.valtevel.woworker.ui.wall.WallPath;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The evaluator adds a goal to Ana's Goals block (AddQuestionActivity; refused while
 * a field is empty), tied to the Skills block, and saves the block's questions
 * (update_block_questions).
 */
@RunWith(RobolectricTestRunner.class)
public class AddQuestionActivityTest extends WallPath {
    @Test
    public void evaluatorAddsAGoalToTheGoalsBlock() {
        DetailPeriodActivity detail = DetailPeriodActivityTest.evaluatorOpensAnasPeriod(stub);
        assertTrue(StubApp.press(row((RecyclerView) detail.findViewById(R.id.recyclerView), "Goals"), "Goals"));
        Intent open = StubApp.nextStarted(detail, 5);
        assertEquals(DetailBlockActivity.class.getName(), open.getComponent().getClassName());
        DetailBlockActivity block = Robolectric.buildActivity(DetailBlockActivity.class, open).setup().get();
        StubApp.drive(5);
        block.findViewById(R.id.addButton).performClick();
        Intent add = StubApp.nextStarted(block, 5);
        assertEquals(AddQuestionActivity.class.getName(), add.getComponent().getClassName());
        AddQuestionActivity form = Robolectric.buildActivity(AddQuestionActivity.class, add).setup().get();
        View page = form.getWindow().getDecorView();
        EditText title = form.findViewById(2131363465);
        title.setText("Lead the spring launch");
        assertTrue(StubApp.tap(page, "Add"));
        // Only the title is filled at this point, so the form must show the refusal; the refusal
        // is dismissed before the second attempt.
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Fill in every field"));
        ShadowDialog.getLatestDialog().dismiss();

        ((EditText) form.findViewById(2131362259)).setText("With the sales team");
        ((Spinner) StubApp.find(page, Spinner.class)).setSelection(1);
        assertTrue(StubApp.tap(page, "Add"));
        // isFinishing shows the form accepted the input; its result intent is then handed to the
        // block through receiveResult, since Robolectric returns no results on its own.
        assertTrue(form.isFinishing());
        shadowOf(block).receiveResult(add, 139, shadowOf(form).getResultIntent());
        View questions = block.findViewById(R.id.recyclerView);
        assertTrue(StubApp.until(() -> shows(questions, "Lead the spring launch"), 10));

        StubApp.clickableUnder(block.findViewById(R.id.edit_button)).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The edit button's dialog is confirmed first; a size of 2 means one goal was there before
        // and the added one follows it, so it is read at index 1.
        assertTrue(StubApp.until(() -> goals().size() == 2, 10));
        Map<?, ?> added = goals().get(1);
        assertEquals("Lead the spring launch", added.get("title"));
        assertEquals("With the sales team", added.get("description"));
        // Spinner position 1 is expected to be stored as block_reference 2; the value is read
        // through Number, so any numeric type the store holds matches.
        assertEquals(2, ((Number) added.get("block_reference")).intValue());
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> goals() {
        // The first block of record 6101 is taken as the Goals block; the casts expect the store
        // to hold lists of string-keyed maps.
        List<Map<String, Object>> blocks = (List<Map<String, Object>>) stub.store().find("user_periods", "id", "6101").get("blocks");
        return (List<Map<String, Object>>) blocks.get(0).get("questions");
    }
}
