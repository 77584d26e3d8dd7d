/*
 * Follows the whole app's start and stop through ProcessLifecycleOwner and passes them on to a
 * static list of ForegroundCallback listeners. One instance is created lazily and holds the
 * Context. The first register call attaches that instance as the process observer, and later calls
 * only replace its Context. On start, if a login exists, the class reads the cached personal
 * groups and opens the chat when there are groups or the company has chat. It also notifies
 * foreground listeners when AndroidApplication.startupCount is 0, resumes the session tracker and
 * resets the count. On stop, unless the count is 1, it notifies background listeners, schedules a
 * chat disconnect and pauses the tracker.
 */
package app.util3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.valtevel.woworker.AndroidApplication;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponsePersonalGroups;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.areas.PersonalGroupsInteractorImpl;
import app.base.ForegroundCallback;
import app.chat.ChatController;
import app.session.SessionTracker;
import app.storage2.DbHelper;

@SuppressWarnings("deprecation")
public class AppLifecycleListener implements DefaultLifecycleObserver {

    /**
     * Null until getInstance first runs, and set back to null by destroy so that the next register
     * builds and attaches a new observer.
     */
    private static AppLifecycleListener instance = null;

    /**
     * Static, so listeners are kept apart from any instance's life and are emptied only by destroy
     * or by unregister.
     */
    private static final ArrayList<ForegroundCallback> listeners = new ArrayList<>();

    /**
     * Created on the thread that builds the instance, so the delayed disconnect runs on that
     * thread's Looper.
     */
    private final Handler handler;
    /**
     * Resumed on every start, paused on stop (when stop does not return early) and cleared by
     * destroy.
     */
    private final SessionTracker sessionStore;

    /**
     * Used for the database and login lookups, and cast to Activity when the chat is opened. Later
     * register calls replace it with the newest Context passed in.
     */
    private Context context;

    private AppLifecycleListener(Context context) {
        this.context = context;
        handler = new Handler();
        sessionStore = new SessionTracker(context);
    }

    public static void addListener(ForegroundCallback listener) {
        // contains compares with equals, so registering the same callback twice still calls it
        // only once per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    public static void register(Context context, ForegroundCallback listener) {
        addListener(listener);

        // Only the first call, when no instance exists yet, adds the observer. After that the same
        // instance simply receives the newer Context.
        if (isInitialized()) {
            getInstance(context).updateContext(context);
        } else {
            ProcessLifecycleOwner.get().getLifecycle().addObserver(getInstance(context));
        }
    }

    public static void unregister(ForegroundCallback listener) {
        listeners.remove(listener);
    }

    /**
     * Empties the listener list, clears the tracker and detaches from the process lifecycle before
     * dropping the instance. It always returns null.
     */
    public static AppLifecycleListener destroy() {
        listeners.clear();

        if (instance != null) {
            instance.sessionStore.clear();
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(instance);
        }

        instance = null;
        return instance;
    }

    public static AppLifecycleListener getInstance(Context context) {
        if (instance == null) {
            instance = new AppLifecycleListener(context);
        }
        return instance;
    }

    private void updateContext(Context context) {
        this.context = context;
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
        AppLogger.logVerbose("AppLifecycleListener", "OnDestoy");
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);

        AppLogger.logVerbose("AppLifecycleListener", "OnStart");

        DbHelper dbAdapter = DbHelper.getInstance(context);
        ResponseLogin loginResponse = getLoginResponse();

        if (loginResponse != null) {

            // getPersonalGroups never returns null. When nothing is stored or parsing fails, it
            // returns an empty ResponsePersonalGroups.
            ResponsePersonalGroups groups = getPersonalGroups(loginResponse, dbAdapter);

            if (groups.getGroups().size() > 0 || loginResponse.getCompany().hasChat()) {
                // Cancels the disconnect that onStop posted with a one-second delay. If the app
                // comes back within that second, the chat connection is kept.
                handler.removeCallbacksAndMessages(null);

                // The stored Context must be an Activity here, or the cast throws
                // ClassCastException.
                ChatController.getInstance((Activity) context, loginResponse.getSessionId(), loginResponse.getId());
            }

            // Foreground callbacks fire only when startupCount is 0. The count is reset to 0 at
            // the end of every start, so every later start notifies them.
            if (AndroidApplication.startupCount == 0) {
                for (ForegroundCallback listener : listeners) {
                    listener.onForeground();
                }
            }
        }

        sessionStore.resume();

        AndroidApplication.startupCount = 0;
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);

        AppLogger.logVerbose("AppLifecycleListener", "Onstop");

        // When startupCount is 1, stop leaves early: no background callbacks, no disconnect and no
        // tracker pause.
        if (AndroidApplication.startupCount == 1) {
            return;
        }

        for (ForegroundCallback listener : listeners) {
            listener.onBackground();
        }

        ResponseLogin loginResponse = getLoginResponse();

        if (loginResponse != null) {
            // Runs 1000 ms later unless onStart removes it first through
            // removeCallbacksAndMessages.
            handler.postDelayed(ChatController::disconnectInstance, 1000);
        }

        sessionStore.pause();
    }

    private ResponseLogin getLoginResponse() {
        return ResponseLogin.getInstance(context);
    }

    /**
     * Reads the groups JSON stored under the chats key for this login. The result is a new empty
     * object when there is no value or the parse throws HappyException.
     */
    private ResponsePersonalGroups getPersonalGroups(ResponseLogin loginResponse, DbHelper dbAdapter) {

        ResponsePersonalGroups groups = new ResponsePersonalGroups();

        if (loginResponse != null) {
            String jsonFilter = dbAdapter.getValue(PersonalGroupsInteractorImpl.chatsKey(loginResponse));
            if (jsonFilter != null) {
                try {
                    groups = JsonResponseParser.parseCompanyAreasGroups(jsonFilter);
                } catch (HappyException ex) {
                    AppLogger.logException("AppLifecycleListener", "json parse", ex);
                }
            }
        }

        return groups;
    }
}
