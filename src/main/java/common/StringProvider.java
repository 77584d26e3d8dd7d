package common;

import app.util3.AppSession;

/**
 * The session's translated texts, looked up by their key (SIGN_NOW, SENDING, ...).
 */
public final class StringProvider {

    private StringProvider() {
    }

    public static String getString(String key) {
        return AppSession.getSessionString(key);
    }

    public static String get(String key) {
        return AppSession.getSessionString(key);
    }
}
