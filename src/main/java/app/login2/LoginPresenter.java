/*
 * Implements LoginApi by reading the cached ResponseLogin and a DbHelper store, and by starting
 * remote work. VoidActionRequest and DeleteAccountRequest get this object as their callback. The
 * callback methods stopLoading, failureCall and onDtoLoaded, which LoginApi does not declare,
 * react to those requests. Use cases resolved from Koin run on a BackgroundExecutor through
 * DispatcherRunner, and view updates are posted back with MainThreadPoster. All of these paths
 * share the view field set by setView. Language display names come from a map built once in the
 * constructor.
 */
package app.login2;

import usecases.FactoryResolver;
import usecases.SetDynamicHostUseCase;
import usecases.SetShowDebugViewsUseCase;

import android.content.Context;

import api.request.DeleteAccountRequest;
import api.request.VoidActionRequest;

import app.functions.Function4;
import app.preferences.AppPreferences;
import app.session4.LogoutType;
import app.session4.SessionManager;
import app.storage2.CacheKeys;
import app.storage2.DbHelper;
import app.strings.sync.StringsSyncManager;
import app.threading.BackgroundExecutor;
import app.threading.MainThreadPoster;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.DeviceInfoKt;
import app.util3.DispatcherRunner;
import app.util3.RequestBuilder;
import app.util3.JsonResponseParser;

import com.melnenix.core.config.domain.ConfigJavaHelper;
import com.melnenix.obbetor.domain.YdevJavaHelper;
import com.valtevel.woworker.beans.Language;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.HashMap;

import org.koin.java.KoinJavaComponent;

import result.AuthCallback;
import result.ErrorMessage;

import errors.ErrorMapper;

public class LoginPresenter implements LoginApi, VoidActionRequest.VoidActionCallback, DeleteAccountRequest.DeleteAccountCallback {

    /**
     * Used for resource, version and language lookups; loadStringMap returns an empty map when it
     * is null.
     */
    private final Context context;
    private final DbHelper prefs;
    private LoginView view;
    /**
     * Maps language keys to display names. It is filled once and never changed afterwards, and
     * both getLanguageName and getLanguages read it.
     */
    private final HashMap stringMap;

    public LoginPresenter(Context context) {
        this.context = context;
        prefs = DbHelper.getInstance(context);
        // Runs after context is assigned, because loadStringMap reads that field.
        stringMap = loadStringMap();
    }

    private HashMap loadStringMap() {
        HashMap map = new HashMap<>();

        if (context != null) {
            // language keys and their display names
            String[] keys = context.getResources().getStringArray(2130903040);
            String[] values = context.getResources().getStringArray(2130903048);

            // Entries are paired by position, so keys[i] is the key for values[i]; a repeated key
            // keeps the later value.
            for (int i = 0; i < values.length; i++) {
                map.put(keys[i], values[i]);
            }
        }
        return map;
    }


    // ===================== LoginApi =====================

    @Override
    public void updateProfile(boolean chatEnabled) {

        ResponseLogin tempLogin = getUserData();
        // Nothing is sent when no login is cached, since the request needs its session id.
        if (tempLogin != null) {

            String json = RequestBuilder.buildPrivateChatRequest(
                    tempLogin.getSessionId(),
                    chatEnabled,
                    ContextUtils.getVersionCode(context),
                    ContextUtils.getLanguage(context));

            if (view != null) {
                view.showMessage(AppSession.getSessionString("UPDATING"));
            }

            // This presenter is passed as the callback, so the reply is handled by its own
            // callback methods such as failureCall.
            VoidActionRequest.voidAction(json, this);
        }
    }


    @Override
    public boolean isSessionValid() {

        ResponseLogin tempLogin = getUserData();
        // The login's extended-menu flag decides the result; with no cached login the method
        // returns true.
        if (tempLogin != null) {
            return tempLogin.hasExtendedMenu();
        }
        return true;
    }


    @Override
    public boolean isChatEnabled() {

        ResponseLogin tempLogin = getUserData();
        if (tempLogin != null) {
            // Reads the flag from the login's config; with no cached login the result is false.
            return tempLogin.getConfig().isChatEnabled();
        }
        return false;
    }


    @Override
    public void stopLoading() {
        if (view != null) {
            view.finishLoading();
        }
    }


    @Override
    public void callRemote(String sessionID, int ownerId) {

        BackgroundExecutor executor = new BackgroundExecutor();
        // Resolved on the calling thread, before the background task starts.
        SetDynamicHostUseCase call = KoinJavaComponent.get(SetDynamicHostUseCase.class);
        executor.runAndQuit(() -> {
            DispatcherRunner.run(d -> call.invoke(sessionID, d));
        });

        MainThreadPoster post = new MainThreadPoster();
        // Posted right away and not sequenced after the host update, so showProgress can run
        // before the use case has finished.
        post.post(() -> {
            view.showProgress(ownerId);
        });
    }


    @Override
    public String getHost() {

        ConfigJavaHelper config = KoinJavaComponent.get(ConfigJavaHelper.class);
        return config.getHost();
    }


    @Override
    public ResponseProfile getProfile() {

        ResponseLogin tempLogin = getUserData();
        // The profile JSON is stored under the login's id. A parse failure returns null, just as a
        // missing login does, so callers must handle null.
        if (tempLogin != null) {
            String profileJson = prefs.getLocalValue(tempLogin.getId());
            try {
                return JsonResponseParser.parseProfile(profileJson);
            } catch (HappyException e) {
                return null;
            }
        }
        return null;
    }


    @Override
    public Boolean isDebugViewEnabled() {

        ConfigJavaHelper helper = KoinJavaComponent.get(ConfigJavaHelper.class);
        return helper.getShowDebugViews();
    }


    @Override
    public void setYdevLogs(boolean flag) {

        BackgroundExecutor executor = new BackgroundExecutor();
        SetShowDebugViewsUseCase call = KoinJavaComponent.get(SetShowDebugViewsUseCase.class);
        // Fire-and-forget: no result reaches the view.
        executor.runAndQuit(() -> {
            DispatcherRunner.run(d -> call.invoke(flag, d));
        });
    }


    @Override
    public void failureCall(HappyException exception) {
        // Only ends loading; the exception is not shown.
        if (view != null) {
            view.finishLoading();
        }
    }


    @Override
    public void setDebugMode(boolean flag) {

        MainThreadPoster post = new MainThreadPoster();
        BackgroundExecutor executor = new BackgroundExecutor();
        FactoryResolver call = KoinJavaComponent.get(FactoryResolver.class);
        executor.runAndQuit(() -> {
            DispatcherRunner.run(d -> call.invoke(flag, d));
            // Queued from inside the background task after DispatcherRunner.run returns, so
            // setPending follows that call instead of racing it.
            post.post(() -> {
                view.setPending(flag);
            });
        });
    }


    @Override
    public ResponseLogin getUserData() {
        // No copy is kept in this presenter; each method fetches the login again and must handle
        // null.
        return ResponseLogin.getInstance(context);
    }


    @Override
    public void applyYdevSettings() {

        MainThreadPoster post = new MainThreadPoster();
        BackgroundExecutor executor = new BackgroundExecutor();
        ConfigJavaHelper config = KoinJavaComponent.get(ConfigJavaHelper.class);
        executor.runAndQuit(() -> {
            // Read off the main thread; the value is then applied to the view's pending flag on
            // the main thread.
            boolean ydDevOn = config.getYdevMode();
            post.post(() -> {
                view.setPending(ydDevOn);
            });
        });
    }


    @Override
    public SettingsPresenter.SettingsOptions getLanguages() {

        ArrayList<String> languages = new ArrayList<>();
        ArrayList<String> values = new ArrayList<>();

        ResponseLogin tempLogin = getUserData();
        if (tempLogin != null) {

            ArrayList<Language> tmpList = tempLogin.getCompany().getLanguages();

            for (int index = 0; index < tmpList.size(); index++) {
                String key = tmpList.get(index).getKey();
                String value = getLanguageName(key);
                // Keys with no display name are dropped from both lists, which keeps them the same
                // length and aligned by index. Example: company languages "en" and "zz", where
                // only "en" maps to "English", give languages ["English"] and values ["en"].
                if (!value.isEmpty()) {
                    values.add(key);
                    languages.add(value);
                }
            }
        }

        String[] languagesString = languages.toArray(new String[0]);
        String[] valuesString = values.toArray(new String[0]);

        // Display names are passed first and keys second; with no login both arrays are empty.
        return new SettingsPresenter.SettingsOptions(languagesString, valuesString);
    }


    @Override
    public void requestConfig() {

        BackgroundExecutor call = new BackgroundExecutor();
        Function4 call2 = KoinJavaComponent.get(Function4.class);
        call.runAndQuit(() -> {
            // Passes user, build and network info plus the dispatcher to the Function4 from Koin;
            // nothing is reported back to the view.
            DispatcherRunner.run(d -> call2.invoke(
                    DeviceInfoKt.currentUserInfo(),
                    DeviceInfoKt.buildInfo(),
                    DeviceInfoKt.networkInfo(), d
            ));
        });
    }


    @Override
    public String getLanguageName(String key) {
        String value = (String) stringMap.get(key);
        // A missing or null key gives an empty string, which getLanguages uses as its filter.
        if (value == null) {
            value = "";
        }
        return value;
    }


    @Override
    public void sendLogs() {

        BackgroundExecutor executor = new BackgroundExecutor();
        executor.runAndQuit(() -> {
            // Unlike the other Koin lookups here, this one is resolved inside the background task.
            YdevJavaHelper ydevHelper = KoinJavaComponent.get(YdevJavaHelper.class);
            ydevHelper.sendYdevLogs(new AuthCallback() {
                private void handleFailure(ErrorMessage request) {
                    // Failure sets the view to pending and reports the mapped exception, while
                    // success clears pending. Both run on the main thread through the posts below.
                    view.setPending(true);
                    HappyException exception = ErrorMapper.toHappyException(request);
                    view.onError(exception);
                }

                private void handleSuccess() {
                    view.setPending(false);
                }

                @Override
                public void onFailure(ErrorMessage exception) {
                    new MainThreadPoster().post(() -> {
                        handleFailure(exception);
                    });
                }

                @Override
                public void onSuccess() {
                    new MainThreadPoster().post(() -> {
                        handleSuccess();
                    });
                }
            });
        });
    }


    @Override
    public void onDtoLoaded(BaseDto baseDto) {

        // Only an OK status logs the user out with DELETE_ACCOUNT; any other status does nothing.
        if (baseDto.isStatusOk()) {
            new SessionManager(view.getActivity()).logoutUser(false, LogoutType.DELETE_ACCOUNT);
        }
    }


    @Override
    public void requestByIndex(int index) {

        ResponseLogin tempLogin = getUserData();
        if(tempLogin != null){
            String json = RequestBuilder.buildCommentRequest(
                    tempLogin.getSessionId(),
                    index,
                    ContextUtils.getVersionCode(context),
                    ContextUtils.getLanguage(context));

            // Sends the request built from the given index, with this presenter as the callback.
            DeleteAccountRequest.execute(json, this);
        }
    }


    @Override
    public void saveToken(String token) {
        // Uses one key shared by all accounts, so each save replaces the previous token;
        // getStoredToken reads the same key.
        prefs.putValue(CacheKeys.currentSessionKey(), token);
    }


    @Override
    public void setFingerprintEnabled(boolean flag) {

        ResponseLogin tempLogin = getUserData();
        if (tempLogin != null) {
            // The flag is stored per account under the login id, the same key that
            // isFingerprintEnabled reads.
            AppPreferences.saveBoolean("USE_FINGERPRINT_" + tempLogin.getId(), flag);
        }
    }


    @Override
    public int getStoredIndex() {

        String indexString;
        ResponseLogin tempLogin = getUserData();
        if (tempLogin != null) {
            indexString = prefs.getValue(CacheKeys.indexKey(tempLogin.getId()));
        } else{
            indexString = "1";
        }

        // Falls back to 1 when no login is cached or the stored text is missing or not a number.
        // Example: a stored "3" gives 3, while "abc" throws inside the try and leaves 1.
        int index = 1;
        try {
            index = Integer.parseInt(indexString);
        } catch (Exception e) {
        }
        return index;
    }


    @Override
    public ArrayList getStoredList() {

        String email = prefs.getValue(CacheKeys.sessionsListKey());
        // Stored logins are looked up by the ids saved under sessionsListKey, joined with "-".
        return prefs.getLogins(email);
    }


    @Override
    public String getStoredToken() {
        return prefs.getValue(CacheKeys.currentSessionKey());
    }


    @Override
    public String getSelectedLanguage() {
        // showDialog stores the chosen language in the session; it is read back from there.
        return AppSession.getSessionToken();
    }


    @Override
    public void showDialog(String key, String message) {
        // The key is saved in the session before the sync starts, and the message is shown only
        // when the sync for that key calls back.
        AppSession.setSessionValue(key);
        new StringsSyncManager(context.getApplicationContext()).syncLanguage(() -> {
            showViewMessage(message);
        }, true, key);
    }


    @Override
    public void setView(LoginView view) {
        // Can be replaced at any time; posted tasks read the field when they run, so they use
        // whichever view is set at that point.
        this.view = view;
    }


    @Override
    public void onLoginSuccess(ResponseLogin loginData) {
        // First logs out normally with the new login data, then removes that account id from
        // storage.
        new SessionManager(view.getActivity(), loginData).logoutUser(true, LogoutType.NORMAL);
        prefs.removeAccountId(loginData.getId());
    }


    @Override
    public void clearStorage() {
        prefs.rebuildAccountKeys();
    }


    @Override
    public String getUserName() {
        // Returns an empty string rather than null when no login is cached, as getUserEmail does.
        ResponseLogin tempLogin = getUserData();
        if (tempLogin != null) {
            return tempLogin.getPasswordExpiration();
        }
        return "";
    }


    @Override
    public String getUserEmail() {

        ResponseLogin tempLogin = getUserData();
        if (tempLogin != null) {
            return prefs.getValue(CacheKeys.userEmailKey(tempLogin.getId()));
        }
        return "";
    }


    @Override
    public boolean isFingerprintEnabled() {

        ResponseLogin tempLogin = getUserData();
        if (tempLogin != null) {
            return AppPreferences.loadBoolean("USE_FINGERPRINT_" + tempLogin.getId());
        }
        return false;
    }


    @Override
    public void saveIndex(int index) {
        ResponseLogin tempLogin = getUserData();
        if (tempLogin != null) {
            // Stored as text; getStoredIndex parses it back and falls back to 1.
            prefs.putValue(CacheKeys.indexKey(tempLogin.getId()), String.valueOf(index));
        }
    }

    private void showViewMessage(String message) {
        // Dereferences view directly, so a view must be set by the time the sync callback runs.
        view.onLinkCopied(message);
    }
}
