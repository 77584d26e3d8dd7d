/*
 * Runs the survey flows against the stub server: in each test, ana or Luis logs in, either through
 * the shell or through a survey push, and the test then builds every next screen itself from the
 * intent the previous one started. Robolectric only records started activities, so SurveyActivity,
 * DetailSurveyActivity and WhatsupActivity never appear without this. Answers are checked in the
 * stub store's survey_answers table. Results are handed back by hand, from the form to the survey
 * card and then to the list or the what's-up. Postponement is read from the app's DbHelper and the
 * shadow AlarmManager.
 */
package app.survey2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.storage2.DbHelper;
import app.whatsup.WhatsupNavigator;
import com.google.gson.Gson;

import com.google.android.material.tabs.TabLayout;
import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.WithStub;
import com.valtevel.woworker.dto.response.ResponseWhatsup;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.survey.SurveyActivity;
import com.valtevel.woworker.ui.survey.detail_survey.DetailSurveyActivity;
import com.valtevel.woworker.ui.whatsup.WhatsupActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import ui.dialogs.LoadingDialog;

/** The "My surveys" area's tabs, a survey started and answered, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class SurveyFragmentTest extends WithStub {
    @Test
    public void aPendingSurveyIsAnsweredAndThenListedAsAnswered() {
        // openHome logs ana in with her stub credentials and returns the running shell, whose
        // drawer holds the "My surveys" entry.
        MainLeftActivity home = StubApp.openHome(stub, "ana@demo.test", "secret1");

        // The "My surveys" area opens on its pending tab; the list's second row is the canteen survey.
        assertTrue(StubApp.tap(home.findViewById(R.id.navTitle), "My surveys"));
        View screen = home.getWindow().getDecorView();
        // The tab labels are checked only after the first survey title shows, because the list
        // fills only once the stub has answered.
        assertTrue(StubApp.until(() -> shows(screen, "Work climate"), 20));
        assertTrue(StubApp.texts(screen).containsAll(List.of("PENDING", "ANSWERED", "NOT ANSWERED")));
        // Searching from lyt_content keeps the lookup inside the area's content, so a view with
        // the same id in the shell is not picked up.
        RecyclerView list = home.findViewById(R.id.lyt_content).findViewById(2131361801);
        // A RecyclerView binds only the rows it lays out, so the second row is scrolled into place
        // and driven before it is looked up by its text.
        list.scrollToPosition(1);
        StubApp.drive(2);
        assertTrue(StubApp.tap(list, "Canteen survey"));
        // nextStarted only returns the intent the list fired; the activity is created from that
        // intent on the next step.
        Intent open = StubApp.nextStarted(home, 5);
        assertEquals(SurveyActivity.class.getName(), open.getComponent().getClassName());

        SurveyActivity survey = Robolectric.buildActivity(SurveyActivity.class, open).setup().get();
        View card = survey.getWindow().getDecorView();
        assertTrue(StubApp.until(() -> shows(card, "Tell us what you think of the canteen."), 20));
        assertTrue(StubApp.tap(card, "Continue survey"));
        Intent detailIntent = StubApp.nextStarted(survey, 5);
        DetailSurveyActivity detail = Robolectric.buildActivity(DetailSurveyActivity.class, detailIntent).setup().get();
        View form = detail.getWindow().getDecorView();
        StubApp.drive(2);
        // "1/2" is the form's page counter: the canteen survey has two questions.
        assertTrue(StubApp.texts(form).containsAll(List.of("How do you rate the food?", "Poor", "Fair", "Good", "1/2")));

        // The required choice left empty keeps the question, with the screen's message.
        StubApp.tap(form, "Next");
        // Next with the required choice empty raises a dialog rather than moving on. It is
        // dismissed so the later getLatestDialog lookups see the thank-you dialog and not this
        // one.
        assertTrue(StubApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Please answer the required questions"));
        ShadowDialog.getLatestDialog().dismiss();
        StubApp.tap(form, "Good");
        StubApp.tap(form, "Next");
        assertTrue(StubApp.texts(form).containsAll(List.of("What would you add to the menu?", "2/2", "Send")));
        StubApp.find(form, EditText.class).setText("More salads");
        StubApp.tap(form, "Send");
        assertTrue(StubApp.until(detail::isFinishing, 10));

        // Exactly one answer record is expected, and voter "501" is the user id that ana's store
        // rows use.
        List<Map<String, Object>> answers = stub.store().findAll("survey_answers", "survey_id", "6001");
        assertEquals(1, answers.size());
        assertEquals("501", answers.get(0).get("voter"));
        // "Good" is the third of Poor, Fair and Good and is sent as value 3. The free-text
        // question is sent as value 0, with the typed text in free_text.
        assertEquals("[{id=61, value=3, free_text=}, {id=62, value=0, free_text=More salads}]", String.valueOf(answers.get(0).get("answers")));

        // The answer goes back through the survey screen to the list, which now shows it as answered.
        shadowOf(survey).receiveResult(detailIntent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertEquals(105, shadowOf(survey).getResultCode());
        shadowOf(home).receiveResult(open, 105, shadowOf(survey).getResultIntent());
        StubApp.drive(10);
        assertTrue(StubApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Thanks for your answers!"));
        ShadowDialog.getLatestDialog().dismiss();
        // The TabLayout is a sibling of lyt_content, so it is found through their common parent.
        // Tab 1 is the ANSWERED tab, and its custom view's first text is the label.
        TabLayout tabs = ((View) home.findViewById(R.id.lyt_content).getParent()).findViewById(R.id.tabs);
        assertEquals("ANSWERED", StubApp.texts(tabs.getTabAt(1).getCustomView()).get(0));
        // Clicking the tab's own view switches tabs the way a user's tap would, and the answered
        // list then loads.
        tabs.getTabAt(1).view.performClick();
        assertTrue(StubApp.until(() -> shows(screen, "Canteen survey"), 20));
    }

    @Test
    public void aRequiredSurveyPostponedLeavesTheWhatsupUntilItsHour() {
        MainLeftActivity home = StubApp.openHome(stub, "ana@demo.test", "secret1");
        assertTrue(StubApp.tap(home.findViewById(R.id.navTitle), "My surveys"));
        View screen = home.getWindow().getDecorView();
        assertTrue(StubApp.until(() -> shows(screen, "Work climate"), 20));
        assertTrue(StubApp.tap(home.findViewById(R.id.lyt_content).findViewById(2131361801), "Work climate"));
        SurveyActivity survey = Robolectric.buildActivity(SurveyActivity.class, StubApp.nextStarted(home, 5)).setup().get();
        assertTrue(StubApp.until(() -> shows(survey.getWindow().getDecorView(), "An anonymous survey"), 20));

        // The what's-up lists the required survey as pending until it is postponed.
        ResponseWhatsup whatsup = new Gson().fromJson("{\"surveys\":[{\"id\":\"6002\",\"mandatory\":1}]}", ResponseWhatsup.class);
        // The what's-up summary is built from JSON with survey 6002 marked mandatory. Before any
        // postponement the navigator still wants to show it.
        assertTrue(new WhatsupNavigator(survey).shouldShow(whatsup));
        assertEquals("Later", shadowOf(survey).getOptionsMenu().findItem(R.id.postpone).getTitle().toString());
        // Exact alarms are allowed so that postponing can schedule the reminder checked at the
        // end.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        assertTrue(shadowOf(survey).clickMenuItem(R.id.postpone));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's text is taken from the app as shown, with three postponements left before
        // this one.
        assertTrue(StubApp.texts(ask.getWindow().getDecorView()).contains("This survey is required: you can postpone it 3 more times"));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StubApp.drive(2);
        assertTrue(survey.isFinishing());
        // One confirmed postponement stores a count of 1 for survey 6002 in the local postpone
        // table.
        assertEquals(1, DbHelper.getInstance(survey).getPostponeSurvey().searchInfoSurveyById("6002").getCountPostpone());
        // With that record saved, the same summary no longer makes the navigator show the
        // what's-up.
        assertFalse(new WhatsupNavigator(survey).shouldShow(whatsup));
        assertNotNull(shadowOf((AlarmManager) survey.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
    }

    @Test
    public void aSurveyPushOpensTheSurvey() {
        // pushed logs ana in and opens the shell with a type-2 push for survey 6001; the intent
        // the shell starts is the survey screen.
        Intent open = pushed("6001");
        assertEquals(SurveyActivity.class.getName(), open.getComponent().getClassName());
        SurveyActivity survey = Robolectric.buildActivity(SurveyActivity.class, open).setup().get();
        assertTrue(StubApp.until(() -> shows(survey.getWindow().getDecorView(), "Tell us what you think of the canteen."), 20));
    }

    @Test
    public void theWhatsupListsASurveySentToTheUserUntilHeAnswersIt() {
        // Luis, his password current, has the Team lunch survey sent to him: the shell opens the what's-up.
        stub.store().find("users", "id", "502").put("password_expiration", "2999-01-01");
        StubApp.logIn(stub, "luis@demo.test", "secret2");
        Intent page = StubApp.nextStarted(StubApp.openShell(), 10);
        assertEquals(WhatsupActivity.class.getName(), page.getComponent().getClassName());
        WhatsupActivity whatsup = Robolectric.buildActivity(WhatsupActivity.class, page).setup().get();
        assertTrue(StubApp.texts(whatsup.getWindow().getDecorView()).containsAll(List.of("Surveys", "Team lunch")));
        // The loop drains every intent the what's-up started while settling, so nextStarted below
        // returns the one the survey row's click fires.
        while (shadowOf(whatsup).getNextStartedActivity() != null) {
            // the shell's what's-up checks, asked once more as it settled
        }
        whatsup.getWindow().getDecorView().findViewWithTag("whatsup_survey").performClick();
        Intent open = StubApp.nextStarted(whatsup, 5);
        assertEquals(SurveyActivity.class.getName(), open.getComponent().getClassName());

        SurveyActivity survey = Robolectric.buildActivity(SurveyActivity.class, open).setup().get();
        assertTrue(StubApp.until(() -> shows(survey.getWindow().getDecorView(), "Choose the day of the team lunch."), 20));
        assertTrue(StubApp.tap(survey.getWindow().getDecorView(), "Continue survey"));
        Intent detailIntent = StubApp.nextStarted(survey, 5);
        DetailSurveyActivity detail = Robolectric.buildActivity(DetailSurveyActivity.class, detailIntent).setup().get();
        StubApp.drive(2);
        StubApp.tap(detail.getWindow().getDecorView(), "Thursday");
        StubApp.tap(detail.getWindow().getDecorView(), "Send");
        assertTrue(StubApp.until(detail::isFinishing, 10));
        // "502" is Luis's user id, so his answer is stored under survey 6004.
        assertEquals("502", stub.store().find("survey_answers", "survey_id", "6004").get("voter"));

        // Back on the what's-up, the reloaded summary no longer lists it: past the end message, the page closes.
        shadowOf(survey).receiveResult(detailIntent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        // Unlike the first test, the survey's own result code is passed on, so the what's-up
        // reloads its summary, shows the end message and closes.
        shadowOf(whatsup).receiveResult(open, shadowOf(survey).getResultCode(), shadowOf(survey).getResultIntent());
        StubApp.drive(10);
        AlertDialog end = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(StubApp.texts(end.getWindow().getDecorView()).contains("See you at lunch!"));
        end.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(StubApp.until(whatsup::isFinishing, 10));
    }

    @Test
    public void eachKindOfQuestionIsDrawnAndAnswered() {
        // An option of the choice question and of the order question carries an image.
        Map<String, Object> level = ((List<Map<String, Object>>) ((List<Map<String, Object>>) stub.store()
                .find("surveys", "id", "6005").get("groups")).get(0).get("levels")).get(0);
        for (int question : new int[] {3, 7}) {
            Map<String, Object> asked = ((List<Map<String, Object>>) level.get("questions")).get(question);
            ((List<Map<String, Object>>) asked.get("options")).get(1).put("image", "https://media.demo.test/option.jpg");
        }
        DetailSurveyActivity detail = openOffice();
        View form = detail.getWindow().getDecorView();
        StubApp.drive(2);
        // There is one list of expected texts per page. Page i must also show the counter (i + 1)
        // + "/11", so i = 0 expects "1/11".
        List<List<String>> pages = List.of(List.of("How do you rate the new desks?"),
                List.of("How noisy is the office?", "Quiet", "Noisy"), List.of("Do you use the meeting rooms?", "No", "Yes"),
                List.of("Which rooms do you use?", "Library", "Garden"), List.of("How bright is your desk?", "1", "5"),
                List.of("When did you move in?"), List.of("When should the next cleaning be?", "Choose the time"),
                List.of("Order the services", "Coffee"), List.of("How likely would you recommend the office?"),
                List.of("How many days a week do you come?", "Minimum: 0\nMax: 5\n"),
                List.of("How many hours a day?", "Minimum: 0\nMax: 12\nUse a comma for decimals"));
        for (int i = 0; i < pages.size(); i++) {
            List<String> texts = StubApp.texts(form);
            assertTrue(texts.toString(), texts.contains((i + 1) + "/11") && texts.containsAll(pages.get(i)));
            // No LoadingDialog may still be showing on a page, which would mean the previous step
            // had not finished.
            assertTrue(texts.toString(), ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof LoadingDialog && d.isShowing()));
            // Only pages 2, 3 and 9 are answered here. Every other page is left as drawn, and the
            // expected answer string holds four entries in all.
            if (i == 2) {
                ((CheckBox) detail.findViewById(R.id.secondCheckBox)).setChecked(true);
            } else if (i == 3) {
                StubApp.tap(form, "Garden");
            } else if (i == 9) {
                StubApp.edits(form).get(0).setText("3");
            }
            // Every page but the last is left with Next; the eleventh sends the survey.
            StubApp.tap(form, i < pages.size() - 1 ? "Next" : "Send");
        }
        assertTrue(StubApp.until(detail::isFinishing, 10));
        // The expected answers are compared through their string form, so the entries must keep
        // this order and every field shown.
        assertEquals("[{id=68, value=1, free_text=}, {id=69, value=2, free_text=}, {id=73, value=, free_text=1,2}, {id=75, value=0, free_text=3}]",
                String.valueOf(stub.store().find("survey_answers", "survey_id", "6005").get("answers")));
    }

    @Test
    public void aDatePickedBeforeTheTimeIsSentWithThePickersTime() {
        DetailSurveyActivity detail = openOffice();
        View form = detail.getWindow().getDecorView();
        StubApp.drive(2);
        // Each pass asserts that Next was tapped, so the test fails rather than looping if the
        // date question never appears.
        while (!StubApp.texts(form).contains("When should the next cleaning be?")) {
            assertTrue(StubApp.tap(form, "Next"));
        }
        // A day tapped on the calendar, the time picker left as it shows.
        assertTrue(StubApp.click(form, "15"));
        // tap returns false while Send is off the page, so Next is tapped until Send itself can
        // be.
        while (!StubApp.tap(form, "Send")) {
            assertTrue(StubApp.tap(form, "Next"));
        }
        assertTrue(StubApp.until(detail::isFinishing, 10));
        String answers = String.valueOf(stub.store().find("survey_answers", "survey_id", "6005").get("answers"));
        // The regex accepts any year, month, hour and minute, but the day must be 15. The time is
        // whatever the picker held when the survey was sent.
        assertTrue(answers, answers.matches(".*\\{id=72, value=, free_text=\\d{4}-\\d{2}-15 \\d{2}:\\d{2}}.*"));
    }

    /** The office survey, opened from its push, holds a question of each other kind the question factory draws. */
    private DetailSurveyActivity openOffice() {
        // The push starts SurveyActivity for survey 6005, and its intro text is awaited before
        // "Continue survey" is tapped.
        SurveyActivity survey = Robolectric.buildActivity(SurveyActivity.class, pushed("6005")).setup().get();
        assertTrue(StubApp.until(() -> shows(survey.getWindow().getDecorView(), "Tell us about the office."), 20));
        assertTrue(StubApp.tap(survey.getWindow().getDecorView(), "Continue survey"));
        return Robolectric.buildActivity(DetailSurveyActivity.class, StubApp.nextStarted(survey, 5)).setup().get();
    }

    /** Ana logged in, the shell started by a survey's push (type 2): the screen it starts. */
    private Intent pushed(String surveyId) {
        // Logging in first gives the shell a session, so the push opens its target instead of the
        // login.
        StubApp.logIn(stub, "ana@demo.test", "secret1");
        Bundle push = new Bundle();
        // Type "2" makes the push a survey push, and identifier carries the survey id the screen
        // loads.
        push.putString("type", "2");
        push.putString("identifier", surveyId);
        push.putString("client_id", "1001");
        // openShell starts the shell with these extras. The screen it starts from the push is
        // returned as an intent and built by the caller.
        return StubApp.nextStarted(StubApp.openShell(push), 10);
    }

    private static boolean shows(View view, String text) {
        // Matching by prefix lets a longer text, such as a title with text after it, still count
        // as showing the wanted words.
        return StubApp.texts(view).stream().anyMatch(t -> t.startsWith(text));
    }
}
