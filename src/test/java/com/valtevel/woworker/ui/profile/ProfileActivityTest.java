package com.valtevel.woworker.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.WithStub;
import com.valtevel.woworker.ui.profile.detail_option.ProfileOptionDetailActivity;
import com.valtevel.woworker.ui.splash.SplashActivity;
import com.valtevel.woworker.ui.wall.wall.WallActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.ui.areaitem.AreaItemView;

/** Push 3 opens a co-worker's profile, whose follow button follows her, whose more button blocks him, whose skills take ana's validation and whose conversation shows her availability. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest extends WithStub {
    @Test
    public void push3OpensACoworkersProfileAndTheFollowButtonFollowsHer() {
        // The follow button shows where the client has personal walls; the seed's client has them off.
        @SuppressWarnings("unchecked")
        Map<String, Object> config = (Map<String, Object>) stub.store().find("clients", "client_id", 1001).get("config");
        config.put("personal_wall_enabled", 1);
        ProfileActivity screen = openFromPush3("503");
        View root = screen.getWindow().getDecorView();
        // The button takes clicks once Eva's profile is bound to it.
        assertTrue(StubApp.until(() -> screen.findViewById(R.id.follow_view) != null && screen.findViewById(R.id.follow_view).hasOnClickListeners(), 15));
        assertTrue(StubApp.texts(root).toString(), StubApp.texts(root).containsAll(List.of("Eva Soler", "FOLLOW")));
        // The header is bound again as her wall comes in; the tap waits for that.
        StubApp.drive(10);
        screen.findViewById(R.id.follow_view).performClick();

        assertTrue(StubApp.until(() -> StubApp.texts(root).contains("FOLLOWING"), 15));
        assertTrue(stub.store().findAll("follows", "user_id", "501").stream()
                .anyMatch(follow -> "503".equals(String.valueOf(follow.get("coworker_id")))));
    }

    @Test
    public void theConversationFromACoworkersProfileShowsHerAvailability() {
        ProfileActivity screen = openFromPush3("502");
        assertTrue(StubApp.until(() -> StubApp.texts(screen.getWindow().getDecorView()).contains("Luis Mora"), 15));

        // The action bar's Conversation opens ana's individual chat with Luis.
        assertTrue(shadowOf(screen).clickMenuItem(1));
        // The push may start the profile a second time; the chat is the start that carries the group.
        Intent open = StubApp.nextStarted(screen, 10);
        while (open != null && open.getSerializableExtra("group") == null) {
            open = StubApp.nextStarted(screen, 10);
        }
        assertNotNull(open);
        WallActivity chat = Robolectric.buildActivity(WallActivity.class, open).setup().get();
        // Luis's availability (1) from /api/user_availability shows in the chat's bar.
        assertTrue(StubApp.until(() -> chat.getSupportActionBar().getCustomView() instanceof AreaItemView
                && ((AreaItemView) chat.getSupportActionBar().getCustomView()).getUserAvailabilityView().getVisibility() == View.VISIBLE, 30));
    }

    @Test
    public void blockingACoworkerFromHisProfileIsStored() {
        ProfileActivity screen = openFromPush3("502");
        assertTrue(StubApp.until(() -> StubApp.texts(screen.getWindow().getDecorView()).contains("Luis Mora"), 15));

        // The bar's more button lists silence, block and report.
        shadowOf(screen).getOptionsMenu().findItem(2).getActionView().performClick();
        ListPopupWindow options = shadowOf(screen.getApplication()).getLatestListPopupWindow();
        ListAdapter labels = options.getListView().getAdapter();
        assertEquals(List.of("Silence", "Block", "Report"), List.of(labels.getItem(0), labels.getItem(1), labels.getItem(2)));
        options.performItemClick(1);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(StubApp.texts(confirm.getWindow().getDecorView()).toString(),
                StubApp.texts(confirm.getWindow().getDecorView()).contains("Block Luis Mora? Neither of you will see the other's posts or messages"));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        assertTrue(StubApp.until(() -> stub.store().findAll("blocks", "user_id", "501").stream()
                .anyMatch(block -> "502".equals(String.valueOf(block.get("coworker_id"))) && "2".equals(String.valueOf(block.get("block_type")))), 10));
        // The profile read again from the stub is blocked: its more button now offers unblock.
        assertTrue(StubApp.until(() -> {
            shadowOf(screen).getOptionsMenu().findItem(2).getActionView().performClick();
            return "Unblock".equals(shadowOf(screen.getApplication()).getLatestListPopupWindow().getListView().getAdapter().getItem(0));
        }, 10));
    }

    /** On a co-worker's profile the icon of a skill ana validated takes her validation back (/api/remove_skill); tapped again, it gives it (/api/add_skill). */
    @Test
    public void aCoworkersSkillIsValidatedFromHisProfile() {
        ProfileActivity screen = openFromPush3("502");
        assertTrue(StubApp.until(() -> screen.findViewById(100) != null, 15));
        screen.findViewById(100).performClick();
        Intent intent = StubApp.nextStarted(screen, 10);
        while (intent != null && !ProfileOptionDetailActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = StubApp.nextStarted(screen, 10);
        }
        RecyclerView list = Robolectric.buildActivity(ProfileOptionDetailActivity.class, intent).setup().get().findViewById(R.id.list);
        assertTrue(StubApp.until(() -> StubApp.texts(list).containsAll(List.of("Public speaking", "Validated by 1 co-workers")), 10));
        list.getChildAt(0).findViewById(0x7f0a003a).performClick();
        assertTrue(StubApp.until(() -> StubApp.texts(list).contains("Not validated yet"), 10));
        assertEquals("[]", String.valueOf(((Map<?, ?>) ((List<?>) stub.store().find("profiles", "user_id", "502").get("skills")).get(0)).get("validations")));
        list.getChildAt(0).findViewById(0x7f0a003a).performClick();
        assertTrue(StubApp.until(() -> StubApp.texts(list).contains("Validated by 1 co-workers"), 10));
        assertEquals("[501]", String.valueOf(((Map<?, ?>) ((List<?>) stub.store().find("profiles", "user_id", "502").get("skills")).get(0)).get("validations")));
    }

    /** A co-worker's profile shows her availability (user_availability from /api/profile) as an icon whose tap names it. */
    @Test
    public void aCoworkersProfileShowsHerAvailability() {
        ProfileActivity screen = openFromPush3("502");
        assertTrue(StubApp.until(() -> screen.findViewById(R.id.action_icon_two) != null
                && screen.findViewById(R.id.action_icon_two).getVisibility() == View.VISIBLE, 15));
        screen.findViewById(R.id.action_icon_two).performClick();
        android.widget.PopupWindow tip = shadowOf(screen.getApplication()).getLatestPopupWindow();
        assertEquals(List.of("Available"), StubApp.texts(tip.getContentView()));
    }

    /** Started, logged in as ana, the home shell opened with push 3 for that user, and the profile it starts. */
    private ProfileActivity openFromPush3(String userId) {
        assertNotNull(StubApp.nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get(), 20));
        StubApp.logIn(stub, "ana@demo.test", "secret1");
        Bundle push = new Bundle();
        push.putString("type", "3");
        push.putString("identifier", userId);
        push.putString("client_id", "1001");
        Intent started = StubApp.nextStarted(StubApp.openShell(push), 10);
        assertNotNull(started);
        assertEquals(ProfileActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(ProfileActivity.class, started).setup().get();
    }
}
