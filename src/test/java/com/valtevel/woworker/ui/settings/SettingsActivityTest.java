/*
 * Robolectric tests that drive the settings screen against a stub server and check the intent it
 * starts, the stub's store records and the local DbHelper cache. Each test reaches the screen
 * through openSettings, which opens the profile, starts SettingsActivity from the intent the
 * profile fires and then points the app back at the stub. Tests click rows, answer the
 * AlertDialogs those rows raise, and pump the main looper with StubApp.drive or StubApp.until
 * before asserting. addEva builds on openSettings to log in a second account and reopen the
 * screen, and openRow is a public helper for tests of screens reached from a settings row.
 */
package com.valtevel.woworker.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.WithStub;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.ui.login.login.LoginActivityTest;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.settings.content_home.ContentHomeActivity;
import com.valtevel.woworker.ui.settings.legal.SettingsLegalActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.feed.ProfileFragment;
import app.feed.ProfileFragmentTest;
import app.storage2.CacheKeys;
import app.storage2.DbHelper;
import stubserver.StubServer;

/** The profile opens the settings screen, whose legal row opens the legal texts. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest extends WithStub {
    @Test
    public void profileOpensSettingsAndItsLegalRow() throws Exception {
        SettingsActivity settings = openSettings(stub);
        TextView legal = settings.findViewById(R.id.legal_button);
        assertEquals("Legal", legal.getText().toString());
        // Every text under the settings fragment is collected so that a failure message lists them
        // all. The assertion needs the account row and rejects any text carrying the
        // resource-not-found marker.
        List<String> rows = StubApp.texts(settings.findViewById(R.id.settings_fragment));
        assertTrue(rows.toString(), rows.contains("Ana Ruiz (Demo Works)") && rows.stream().noneMatch(t -> t.contains("RESOURCE_NOT_FOUND")));
        legal.performClick();
        // nextStarted is given up to 10 steps because the legal row starts its screen only after
        // its check answers, not during the click.
        Intent next = StubApp.nextStarted(settings, 10);
        assertEquals(SettingsLegalActivity.class.getName(), next.getComponent().getClassName());
        // Tapped again, and the screen left before the row's check answers: nothing opens.
        legal.performClick();
        // commitNow detaches the fragment synchronously, before the pending check is driven.
        // Driving 10 steps and then finding no started activity shows that the row's callback does
        // nothing once its fragment is gone.
        settings.getSupportFragmentManager().beginTransaction()
                .remove(settings.getSupportFragmentManager().findFragmentById(R.id.settings_fragment)).commitNow();
        StubApp.drive(10);
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void deletingTheAccountRemovesItAndShowsTheLogin() {
        SettingsActivity settings = openSettings(stub);
        TextView delete = settings.findViewById(R.id.delete_account_button);
        assertEquals("Delete the account of Ana Ruiz (Demo Works)", delete.getText().toString());
        // The first dialog's positive button sends the delete request. Driving two steps lets its
        // answer arrive and the second dialog appear, which is then read as the latest dialog.
        delete.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StubApp.drive(2);
        // Then the account only (her posts stay).
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Only the account", choice.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        choice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent next = StubApp.nextStarted(settings, 10);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The stub's store is read directly. find returning null shows the user with that mail is
        // gone, and the non-empty findAll shows the posts with user_id 501 were kept.
        assertNull(stub.store().find("users", "mail", "ana@demo.test"));
        assertFalse(stub.store().findAll("posts", "user_id", "501").isEmpty());
    }

    @Test
    public void clearingTheCacheKeepsOnlyTheAccount() {
        SettingsActivity settings = openSettings(stub);
        // The home content screen, opened from its row, keeps the areas it read.
        settings.findViewById(R.id.content_home_button).performClick();
        // Building the started intent into a ContentHomeActivity makes it read the wall areas and
        // cache them under wallSettingsKey for user 501. Polling for that entry gives the clear
        // below something to remove.
        Robolectric.buildActivity(ContentHomeActivity.class, StubApp.nextStarted(settings, 10)).setup();
        DbHelper cache = DbHelper.getInstance(settings);
        String areas = CacheKeys.wallSettingsKey("501");
        assertTrue(StubApp.until(() -> cache.getValue(areas) != null, 10));

        // The confirmation's text is checked before its positive button is pressed. After two
        // steps the areas entry is null while ResponseLogin still returns the name, so clearing
        // the cache leaves the login in place.
        settings.findViewById(R.id.clear_cache_button).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(StubApp.texts(confirm.getWindow().getDecorView()).contains("The app's saved data and images will be removed."));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StubApp.drive(2);
        assertNull(cache.getValue(areas));
        assertEquals("Ana", ResponseLogin.getInstance(settings).getName());
    }

    @Test
    public void theDrawersExitLogsOutAndShowsTheLogin() {
        // This test starts from the home shell, logged in directly, not from openSettings. The
        // session id is read before logging out so that the stub can be asked about it afterwards.
        MainLeftActivity home = StubApp.openHome(stub, "ana@demo.test", "secret1");
        String session = ResponseLogin.getInstance(home).getSessionId();
        assertTrue(stub.store().isOpen(session));
        // StubApp.click looks up the Exit entry by its text in the navigation panel. Its boolean
        // result is asserted so that a missing entry fails here.
        assertTrue(StubApp.click(home.findViewById(R.id.navResourcesPanel), "Exit"));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(StubApp.texts(confirm.getWindow().getDecorView()).contains("Do you want to log out?"));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent next = StubApp.nextStarted(home, 10);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Both sides are checked: the stub reports the session closed, and
        // ResponseLogin.getInstance returns null locally.
        assertFalse(stub.store().isOpen(session));
        assertNull(ResponseLogin.getInstance(home));
    }

    @Test
    public void choosingSpanishReloadsTheTextsInSpanish() {
        SettingsActivity settings = openSettings(stub);
        TextView language = settings.findViewById(R.id.language_button);
        assertEquals("English", language.getText().toString());
        language.performClick();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // Index 1 of the dialog's list is the Spanish entry. performItemClick with position and id
        // 1 selects it as a tap would.
        assertEquals("Español", choice.getListView().getAdapter().getItem(1));
        choice.getListView().performItemClick(null, 1, 1);
        // The stub's Spanish texts (Idioma is in no bundled file) show once /api/app_texts answers.
        View screen = settings.findViewById(R.id.settings_fragment);
        // Idioma is supplied only by the stub, so polling for it shows the texts came from the
        // server and not from bundled resources.
        assertTrue(StubApp.texts(screen).toString(), StubApp.until(() -> StubApp.texts(screen).contains("Idioma"), 10));
        assertEquals("Español", language.getText().toString());
        assertTrue(StubApp.texts(screen).toString(), StubApp.texts(screen).containsAll(List.of("Borrar la caché", "Añadir cuenta")));
        assertEquals(112, shadowOf(settings).getResultCode());
    }

    @Test
    public void aSecondAccountIsAddedAndSwitchedTo() {
        SettingsActivity settings = addEva();
        // Tapping the second account's row in the sessions list switches to it. The home shell
        // starts with user_closed set, and ResponseLogin now holds user 503.
        assertTrue(StubApp.click(settings.findViewById(R.id.sessions_container), "Eva Soler (Demo Works)"));
        Intent next = StubApp.nextStarted(settings, 10);
        assertEquals(MainLeftActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("user_closed", false));
        assertEquals("503", ResponseLogin.getInstance(settings).getId());
    }

    @Test
    public void anotherAccountIsLoggedOutFromTheAccountsList() {
        SettingsActivity settings = addEva();
        String ana = ResponseLogin.getInstance(settings).getSessionId();
        // The second account's session id comes from the DbHelper login stored for user 503,
        // because ResponseLogin still holds user 501.
        String eva = DbHelper.getInstance(settings).getLogin("503").getSessionId();
        View row = StubApp.find(settings.findViewById(R.id.sessions_container), "Eva Soler (Demo Works)");
        // find returns the text view itself. Walking up its parents until the direct child of
        // sessions_container gives the whole row, so the action icon found is the one for that
        // account.
        while (row.getParent() != settings.findViewById(R.id.sessions_container)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.session_action_icon).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(StubApp.texts(confirm.getWindow().getDecorView()).contains("Log Eva Soler out of this device?"));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent next = StubApp.nextStarted(settings, 10);
        assertEquals(MainLeftActivity.class.getName(), next.getComponent().getClassName());
        // Only the second session is closed on the stub. The current user stays 501, and the
        // cached sessions list now holds only 501.
        assertFalse(stub.store().isOpen(eva));
        assertTrue(stub.store().isOpen(ana));
        assertEquals("501", ResponseLogin.getInstance(settings).getId());
        assertEquals("501", DbHelper.getInstance(settings).getValue(CacheKeys.sessionsListKey()));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void developerModeSendsItsLogWhenTurnedOff() {
        // ana is one of the server experiments' developers, who get the developer mode switch.
        Map<String, Object> experiments = (Map<String, Object>) stub.store().record("experiments").get("com.melnenix.default");
        experiments.put("devs", List.of("501"));
        ((Map<String, Object>) experiments.get("android")).put("mode_ydev_dev", 1);
        SettingsActivity settings = openSettings(stub);
        CompoundButton mode = settings.findViewById(R.id.sharing_switch);
        assertEquals("Developer mode", mode.getText().toString());

        // A wrong code leaves it off; the company's code turns it on.
        mode.performClick();
        enterCode("1234");
        assertTrue(StubApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("The code is not correct"));
        assertFalse(mode.isChecked());
        mode.performClick();
        enterCode("1001");
        // until is needed because the switch turns on only after the accepted code's answer is
        // driven through, not as soon as the dialog closes.
        assertTrue(StubApp.until(mode::isChecked, 10));

        // Turned off, its log goes to the stub.
        mode.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The log list is fetched once and then polled, so the list the store returns must show
        // entries added later. The single entry must carry a device map and a services_history
        // list.
        List<Map<String, Object>> logs = stub.store().list("ydev_logs");
        assertTrue(StubApp.until(() -> logs.size() == 1, 10));
        assertFalse(mode.isChecked());
        assertTrue(logs.get(0).get("device") instanceof Map && logs.get(0).get("services_history") instanceof List);
    }

    /**
     * Types the code into the first edit text of the latest dialog, confirms it and drives five
     * steps. The answer to the code is therefore on screen before the caller asserts.
     */
    private static void enterCode(String code) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        StubApp.edits(dialog.getWindow().getDecorView()).get(0).setText(code);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StubApp.drive(5);
    }

    /** ana's settings, Eva's account added through its Add account (the login screen it opens), then the settings again. */
    private SettingsActivity addEva() {
        SettingsActivity settings = openSettings(stub);
        List<String> accounts = StubApp.texts(settings.findViewById(R.id.choose_account_layout));
        // Before an account is added, the chooser shows exactly its header, the one account and
        // the add entry, in that order.
        assertEquals(List.of("Choose an account", "Ana Ruiz (Demo Works)", "Add account"), accounts);
        settings.findViewById(R.id.add_account_button).performClick();
        Intent add = StubApp.nextStarted(settings, 10);
        // The add_session extra marks the login as an added account. After the mail and password
        // are entered, until waits for the login screen to finish.
        assertTrue(add.getBooleanExtra("add_session", false));
        LoginActivity login = LoginActivityTest.open(add);
        LoginActivityTest.enterMail(login, "eva@demo.test");
        LoginActivityTest.enterPassword(login, "secret3");
        assertTrue(StubApp.until(login::isFinishing, 10));
        // Robolectric delivers no activity result by itself, so the login's result code is handed
        // to the settings screen. The screen answers by finishing with result 7000, so the test
        // builds a fresh SettingsActivity from the same intent and drives it.
        shadowOf(settings).receiveResult(add, shadowOf(login).getResultCode(), null);
        assertEquals(7000, shadowOf(settings).getResultCode());
        assertTrue(settings.isFinishing());
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class, settings.getIntent()).setup().get();
        StubApp.drive(10);
        // As openSettings: the environment row stored its first server.
        StubApp.pointAt(stub);
        return again;
    }

    /** Started, logged in as ana, her profile's settings header tapped: the settings screen it opens. */
    public static SettingsActivity openSettings(StubServer stub) {
        // openMyProfile leaves the profile fragment in mainContainer. The header built below, a
        // RelativeLayout holding one TextView, is passed straight to openAgendaScreen.
        MainLeftActivity home = ProfileFragmentTest.openMyProfile(stub);
        ProfileFragment profile = (ProfileFragment) home.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
        // The settings header the profile's card hands in (its shared-element source and title).
        RelativeLayout header = new RelativeLayout(home);
        header.addView(new TextView(home));
        profile.openAgendaScreen(header);
        Intent intent = StubApp.nextStarted(home, 10);
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric runs no shared-element transition: the fragment is added at once, as when one ends.
        intent.removeExtra("start_animated");
        // setup runs create, start and resume. Driving 10 steps then lets the screen's loads
        // finish before the stub is pointed at again.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        StubApp.drive(10);
        // The environment row's spinner stores its first server when the app's (the stub's) is none of its list.
        StubApp.pointAt(stub);
        return settings;
    }

    /** The settings screen, then its row tapped (shown): the intent of the screen it starts, checked to be the given one. */
    public static Intent openRow(StubServer stub, int row, Class<?> screen) {
        SettingsActivity settings = openSettings(stub);
        View view = settings.findViewById(row);
        // performClick fires a click listener even on a hidden view, so the visibility check makes
        // a hidden row fail here.
        assertEquals(View.VISIBLE, view.getVisibility());
        view.performClick();
        Intent intent = StubApp.nextStarted(settings, 10);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
