package com.valtevel.woworker.ui.profile.vacations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.WithStub;
import com.valtevel.woworker.customviews.event_view.calendar.CalendarEvents;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.profile.vacations.vacation_request.ListVacationsRequestActivity;
import com.valtevel.woworker.ui.reports.add_ticket.AddTicketActivity;
import com.valtevel.woworker.ui.splash.SplashActivity;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.priverio.CalendarDayView;

/** Push 12 opens the vacation calendar (today, approved and requested days told apart), its button the user's requests, and a new request through the ticket form, against the stub. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "h1600dp")
public class VacationsActivityTest extends WithStub {
    @Test
    public void push12ShowsTheBalanceAndTheUsersRequestsAndANewRequestCountsAsRequested() {
        assertNotNull(StubApp.nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get(), 20));
        StubApp.logIn(stub, "ana@demo.test", "secret1");
        Bundle push = new Bundle();
        push.putString("type", "12");
        push.putString("client_id", "1001");
        MainLeftActivity home = StubApp.openShell(push);
        Intent started = StubApp.nextStarted(home, 10);
        assertNotNull(started);
        assertEquals(VacationsActivity.class.getName(), started.getComponent().getClassName());

        VacationsActivity screen = Robolectric.buildActivity(VacationsActivity.class, started).setup().get();
        View root = screen.getWindow().getDecorView();
        assertTrue(StubApp.until(() -> StubApp.texts(root).contains("Pending"), 15));
        // ana's 2026: 23 days and 2 from last year; the approved August request (10 working days) and the open December one (4)
        String rows = String.join("|", StubApp.texts(root));
        assertTrue(rows, rows.contains("Balance|Days of 2026|23|From last year|2|Approved|10|Enjoyed|") && rows.contains("|Requested|4|Pending|11"));
        // The calendar: today in the app's colour; ana's requested days (28 to 31 December) and approved ones (3 to 14
        // August) filled in their statuses' colours; a day with nothing on it a plain cell, the bar's gradient its own.
        View calendar = StubApp.find(root, CalendarEvents.class);
        Calendar now = Calendar.getInstance();
        TextView today = caption(calendar, now.get(Calendar.DAY_OF_MONTH));
        assertTrue(today.getCurrentTextColor() == Color.WHITE && today.getBackground().getColorFilter() != null);
        months(calendar, Calendar.DECEMBER - now.get(Calendar.MONTH));
        assertEquals(0xFF6D4000, ((ColorDrawable) ((View) caption(calendar, 29).getParent()).getBackground()).getColor());
        months(calendar, Calendar.AUGUST - Calendar.DECEMBER);
        assertEquals(0xFF2E7D32, ((ColorDrawable) ((View) caption(calendar, 12).getParent()).getBackground()).getColor());
        GradientDrawable plain = (GradientDrawable) caption(calendar, 20).getBackground();
        assertTrue(plain.getColors() == null && plain.getColorFilter() == null);
        assertEquals(2, ((GradientDrawable) screen.findViewById(R.id.app_bar).getBackground()).getColors().length);
        assertTrue(StubApp.click(root, "Show requests"));
        Intent list = StubApp.nextStarted(screen, 10);
        assertNotNull(list);
        ListVacationsRequestActivity requests = Robolectric.buildActivity(ListVacationsRequestActivity.class, list).setup().get();
        View list2 = requests.getWindow().getDecorView();
        StubApp.until(() -> StubApp.texts(list2).contains("Requested"), 15);
        String shown = String.join("|", StubApp.texts(list2));
        assertTrue(shown, shown.contains("Approved|Vacations\nFrom 03/08/2026 to 14/08/2026\n"));
        assertTrue(shown, shown.contains("Requested|Vacations\nFrom 28/12/2026 to 31/12/2026\n"));

        // A new request: the list's button opens the vacation type's form; sent without its first day, the form's message.
        // (What the shell started meanwhile, as it routed the push again after the login, is left aside.)
        while (shadowOf(requests).getNextStartedActivity() != null) {
        }
        // The button shows, and takes a click, once the request types have come.
        assertTrue(StubApp.until(() -> requests.findViewById(R.id.fabButton).isShown(), 15));
        requests.findViewById(R.id.fabButton).performClick();
        Intent addIntent = StubApp.nextStarted(requests, 5);
        assertEquals(AddTicketActivity.class.getName(), addIntent.getComponent().getClassName());
        AddTicketActivity add = Robolectric.buildActivity(AddTicketActivity.class, addIntent).setup().get();
        View form = add.getWindow().getDecorView();
        assertTrue(StubApp.until(() -> StubApp.texts(form).contains("Choose first day"), 10));
        assertTrue(StubApp.tap(form, "Send"));
        List<String> alert = StubApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(alert.toString(), alert.contains("Please check the form") && alert.get(1).startsWith("Minimum length 1 First day"));
        // The two days picked from the calendars of the current month, then sent and confirmed.
        assertTrue(StubApp.press(form, "Choose first day"));
        assertTrue(StubApp.press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "21"));
        assertTrue(StubApp.press(form, "Choose last day"));
        assertTrue(StubApp.press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "22"));
        assertTrue(StubApp.tap(form, "Send"));
        assertTrue(StubApp.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), 10));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(StubApp.until(add::isFinishing, 10));
        Map<String, Object> ticket = stub.store().findAll("tickets", "id_usuario", "501").stream()
                .filter(t -> t.toString().contains("-21") && t.toString().contains("-22")).findFirst().orElseThrow();
        assertEquals(31, ((Number) ticket.get("id_ticketcategory")).intValue());

        // The form's answer closes the list, and the calendar reloads with the two days requested.
        shadowOf(requests).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertTrue(requests.isFinishing());
        shadowOf(screen).receiveResult(list, shadowOf(requests).getResultCode(), null);
        assertTrue(StubApp.until(() -> String.join("|", StubApp.texts(root)).contains("|Requested|6|"), 10));
        // Its requests, opened again, list the new one as requested, with its days.
        assertTrue(StubApp.click(root, "Show requests"));
        ListVacationsRequestActivity again = Robolectric.buildActivity(ListVacationsRequestActivity.class, StubApp.nextStarted(screen, 10)).setup().get();
        String month = new java.text.SimpleDateFormat("MM/yyyy").format(new java.util.Date());
        String listed = String.join("|", StubApp.texts(again.getWindow().getDecorView()));
        assertTrue(listed, listed.contains("Requested|Vacations\nFrom 21/" + month + " to 22/" + month + "\n"));
    }

    /** The caption of the day in the month the calendar shows (the other months' days are dimmed). */
    private static TextView caption(View calendar, int day) {
        ViewGroup grid = calendar.findViewById(R.id.gridLayout);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            if (cell instanceof CalendarDayView && cell.getAlpha() == 1f
                    && ((TextView) cell.findViewById(R.id.captionText)).getText().toString().equals(String.valueOf(day))) {
                return cell.findViewById(R.id.captionText);
            }
        }
        throw new AssertionError("No day " + day);
    }

    /** The calendar's next (or, for a negative count, previous) month button tapped so many times. */
    private static void months(View calendar, int count) {
        for (int i = 0; i < Math.abs(count); i++) {
            calendar.findViewById(count > 0 ? R.id.imageSynchronisedState : R.id.imageView).performClick();
            StubApp.drive(1);
        }
    }
}
