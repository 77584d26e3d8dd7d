/*
 * Opens process 801 of client 1001 from a type 27 push and waits for its two actions. It then
 * answers the "Choose your laptop" question with "16 inch". The stub must record the process as
 * completed, with a percent of 1.0. Accepting the result dialog closes the question screen. The
 * detail is then paused and resumed, and it must show the finished label. Its step's icon must
 * open the completed status message. Every step needs the previous one in this order.
 */
package com.valtevel.woworker.ui.wall.process.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.wall.WallPath;

import com.valtevel.woworker.ui.wall.process.detail.actions.detail_action.question.ActionQuestionDetailActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.binding.MediaPostItemBinding;
import app.util3.AppSession;
import navigation.DeepLinkData;
import navigation.DeepLinkRouter;

/** A push of type 27 opens the process with its actions; its question answered finishes the process, which then shows it done, against the stub. */
@RunWith(RobolectricTestRunner.class)
public class ProcessDetailActivityTest extends WallPath {

    @Test
    public void aProcessPushShowsTheProcessAndItsActions() {
        MainLeftActivity home = home(stub);
        // The DeepLinkData arguments are the id, the push type and the client.
        Intent intent = new DeepLinkRouter().buildIntent(new DeepLinkData("801", "27", "1001", "", ""), home);
        assertEquals(ProcessDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The controller is kept so the detail can be paused and resumed after the question
        // closes.
        ActivityController<ProcessDetailActivity> opened = Robolectric.buildActivity(ProcessDetailActivity.class, intent).setup();
        ProcessDetailActivity detail = opened.get();
        View root = detail.getWindow().getDecorView();
        // Both actions come from the same load, so only the first one is awaited.
        assertTrue(StubApp.texts(root).toString(), StubApp.until(() -> shows(root, "Choose your laptop"), 10));
        assertTrue(StubApp.texts(root).toString(), shows(root, "Read the welcome handbook"));

        // The question action opens its screen; an option chosen and sent finishes the action.
        assertTrue(StubApp.click(root, "Choose your laptop"));
        // Clicking the action text must start the question screen's intent.
        Intent question = StubApp.nextStarted(detail, 5);
        assertNotNull(question);
        // The question screen is built from that intent, so it opens the action the detail passed.
        ActionQuestionDetailActivity answer = Robolectric.buildActivity(ActionQuestionDetailActivity.class, question).setup().get();
        View form = answer.getWindow().getDecorView();
        // The options load after setup, hence the wait before "16 inch" is clicked.
        assertTrue(StubApp.texts(form).toString(), StubApp.until(() -> shows(form, "16 inch"), 10));
        assertTrue(StubApp.click(form, "16 inch"));
        // The send button is found by the session's ANSWER string rather than by id.
        assertTrue(StubApp.texts(form).toString(), StubApp.click(form, AppSession.getSessionString("ANSWER")));
        // The same map is read on every poll below.
        Map<String, Object> process = stub.store().find("processes", "id", "801");
        // Completion is detected as any non-empty completed_date; a missing key would throw here.
        assertTrue(StubApp.until(() -> process.get("completed_date").toString().length() > 0, 10));
        // assertEquals compares objects here, so the stub must store the Double 1.0; an Integer 1
        // would fail.
        assertEquals(1.0, process.get("percent"));

        // Its result accepted, the question closes; back on the process, the process and the step show done.
        assertTrue(StubApp.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), 10));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The question must close after its result is accepted.
        assertTrue(StubApp.until(answer::isFinishing, 5));
        // Pause then resume runs the detail's onPause and onResume, as a return from the question
        // screen would.
        opened.pause().resume();
        // The label is shown upper-cased, so the session string is upper-cased to match it.
        String finished = AppSession.getSessionString("FINISHED_ON").toUpperCase();
        assertTrue(StubApp.texts(root).toString(), StubApp.until(() -> shows(root, finished), 10));
        // performClick returns true only if the icon has a click listener.
        assertTrue(MediaPostItemBinding.bind(row(StubApp.find(root, RecyclerView.class), "Choose your laptop")).imageView.performClick());
        // The icon's dialog shows its text in the standard android.R.id.message view.
        TextView status = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(AppSession.getSessionString("PROCESS_STATUS_COMPLETED_MSG"), status.getText().toString());
    }
}
