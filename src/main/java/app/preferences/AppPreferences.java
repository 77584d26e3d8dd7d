/*
 * Static facade over a preferences helper resolved from Koin, offering typed load and save by
 * string key plus named keys for banners, notifications and the chat port.
 */
package app.preferences;

import com.melnenix.core.database.preferences.domain.PreferencesHappyJavaHelper;

import org.koin.java.KoinJavaComponent;

public abstract class AppPreferences {
    private static final PreferencesHappyJavaHelper helper;

    static {
        // Runs once, when the class is first used, so Koin must already provide this binding by
        // then.
        helper = KoinJavaComponent.get(PreferencesHappyJavaHelper.class);
    }

    /**
     * Keys are "Banner" followed by the id, so each id has its own flag, false until
     * setBannerShown stores true.
     */
    public static boolean isBannerShown(String id) {
        return loadBoolean("Banner" + id);
    }

    public static void setBannerShown(String id) {
        saveBoolean("Banner" + id, true);
    }

    public static String getNotifications() {
        return loadString("notifications");
    }

    public static String getChatPort() {
        return loadString("PORT_CHAT");
    }

    public static void setChatPort(String port) {
       saveString("PORT_CHAT", port);
    }

    /**
     * Missing keys read as the defaults given to the helper: false, 0, 0L, and an empty string for
     * strings.
     */
    public static boolean loadBoolean(String id) {
        return helper.load(id, false);
    }

    public static int loadInt(String id) {
        return helper.load(id, 0);
    }

    public static long loadLong(String id) {
        return helper.load(id, 0L);
    }

    public static String loadString(String id) {
        return helper.load(id, "");
    }

    public static void remove(String id) {
        helper.remove(id);
    }

    public static void saveInt(String id, int value) {
        helper.save(id, value);
    }

    public static void saveLong(String id, long value) {
        helper.save(id, value);
    }

    public static void saveString(String id, String value) {
        helper.save(id, value);
    }

    public static void saveBoolean(String id, boolean value) {
        helper.save(id, value);
    }
}
