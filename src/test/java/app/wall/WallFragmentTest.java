package app.wall;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.wall.WallPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.util3.AppSession;

/** The wall's banners and mood card. */
@RunWith(RobolectricTestRunner.class)
public class WallFragmentTest extends WallPath {

    @Test
    public void aBannerTapLogsTheVisit() {
        MainLeftActivity home = home(stub);
        RecyclerView wall = firstList(home.findViewById(R.id.mainContainer));
        RecyclerView.ViewHolder banner = null;
        for (int i = 0; banner == null && i < wall.getAdapter().getItemCount(); i++) {
            wall.scrollToPosition(i);
            StubApp.drive(1);
            RecyclerView.ViewHolder holder = wall.findViewHolderForAdapterPosition(i);
            banner = holder != null && holder.getItemViewType() == 10 && shows(holder.itemView, "Read the new safety guide") ? holder : null;
        }
        assertNotNull(banner);
        banner.itemView.performClick();
        assertTrue(StubApp.until(() -> String.valueOf(stub.store().find("banners", "id", "5002").get("visited_by")).contains("501"), 10));
    }

    /** The wall's mood card (the area's first one the user hasn't answered) takes her mood (/api/add_mood) and thanks her. */
    @Test
    public void theMoodCardTakesTheUsersMood() {
        MainLeftActivity home = home(stub);
        View card = row(home, "How do you feel this week?");
        assertNotNull(card);
        card.findViewById(R.id.happy_icon).performClick();
        assertTrue(StubApp.until(() -> String.valueOf(stub.store().find("mood_cards", "id_mood", 71).get("answers")).contains("user_id=501, type=1"), 10));
        assertTrue(StubApp.until(() -> shows(card, "Thanks for telling us"), 10));
    }

    /** From the wall: the event ana is invited to stands on her wall; its attend button asks her, and her confirmation is stored (/api/event/event_invitation_state). */
    @Test
    public void anEventsAttendButtonAnswersTheInvitation() {
        // The event a few days ahead, before its confirmation limit (the seed's date passes).
        String start = java.time.LocalDateTime.now().plusDays(3).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        stub.store().find("events", "id", "5001").put("date_start", start);
        stub.store().find("events", "id", "5001").put("date_finish", start.substring(0, 11) + "23:00:00");
        MainLeftActivity home = StubApp.openHome(stub, "ana@demo.test", "secret1");
        assertTrue(StubApp.until(() -> row(home, "End of year lunch") != null, 10));
        // The attend button, an icon here (StoryViewBinder gives it this id).
        assertTrue(row(home, "End of year lunch").findViewById(1856434).performClick());
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(StubApp.texts(question.getWindow().getDecorView()).contains(AppSession.getSessionString("EVENTS_ATTENDANCE_TEXT")));
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(StubApp.until(() -> String.valueOf(stub.store().find("events", "id", "5001").get("invitations")).contains("{user_id=501, state=1}"), 10));
    }
}
