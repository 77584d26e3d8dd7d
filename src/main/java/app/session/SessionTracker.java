package app.session;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Tracks how long the app stayed in the background: pause() stamps the time the app left the
 * foreground, resume() turns it into the length of the last absence. The home and login presenters
 * read that length (when the server's clean-cache experiment is on) to log out after a long absence
 * or reset the screen after a shorter one. The thresholds are this class's own: the code names none.
 */
public class SessionTracker {

    private static final String PREFS = "session_tracker";
    private static final String KEY_PAUSED_AT = "paused_at";
    private static final String KEY_LAST_ABSENCE = "last_absence";

    /** An absence longer than this logs the user out. */
    static final long LOGOUT_AFTER_MS = 30 * 60 * 1000L;
    /** An absence longer than this (and shorter than a logout) resets the view or shows settings. */
    static final long RESET_AFTER_MS = 5 * 60 * 1000L;

    private final SharedPreferences preferences;

    public SessionTracker(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void pause() {
        preferences.edit().putLong(KEY_PAUSED_AT, System.currentTimeMillis()).apply();
    }

    public void resume() {
        long pausedAt = preferences.getLong(KEY_PAUSED_AT, 0L);
        if (pausedAt > 0L) {
            preferences.edit()
                    .putLong(KEY_LAST_ABSENCE, System.currentTimeMillis() - pausedAt)
                    .remove(KEY_PAUSED_AT)
                    .apply();
        }
    }

    private long lastAbsence() {
        return preferences.getLong(KEY_LAST_ABSENCE, 0L);
    }

    public boolean shouldLogout() {
        return lastAbsence() > LOGOUT_AFTER_MS;
    }

    public boolean isExpired() {
        return shouldLogout();
    }

    public boolean needsViewReset() {
        return lastAbsence() > RESET_AFTER_MS;
    }

    public boolean shouldShowSettings() {
        return needsViewReset();
    }

    public boolean shouldSuggestRegister() {
        return needsViewReset();
    }

    /** Forgets the last absence, so the next check starts from a fresh session. */
    public void reset() {
        preferences.edit().remove(KEY_LAST_ABSENCE).apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }

    public void onLogout() {
        clear();
    }
}
