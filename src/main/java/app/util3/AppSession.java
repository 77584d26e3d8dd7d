package app.util3;

import android.content.Context;

import java.util.Locale;

import com.valtevel.woworker.beans.Company;

import app.messages.SessionStorage;

import org.koin.java.KoinJavaComponent;

/**
 * All state lives in the injected SessionStorage; the instance created by init holds nothing and
 * only marks that init ran.
 */
public class AppSession{

    private static SessionStorage storage = KoinJavaComponent.get(SessionStorage.class);

    public static AppSession instance;

    public AppSession(Context context) {
    }

    static public void init(Context context) {
        if (instance == null)
            instance = new AppSession(context);
    }

    public static void setSessionValue(String token) {
        storage.setLanguage(token);
    }

    public static String getSessionToken() {
        return storage.getCurrentLanguage();
    }

    /**
     * Returns the same current language as getSessionToken, not a separate identifier.
     */
    public static String getSessionId() {
        return storage.getCurrentLanguage();
    }

    public static String getSessionString(String defaultValue) {
        return storage.getString(defaultValue);
    }

    public static void clearSession(Context context) {
        storage.refreshStrings();
    }

    /**
     * The company argument is not used; the value comes from storage alone.
     */
    public static String getCompanyValue(String defaultValue, Company company) {
        return storage.resolveLanguage(defaultValue);
    }

    /**
     * The language the device is set to, as a two-letter code, for when the user chose none.
     */
    public static String getDeviceLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
