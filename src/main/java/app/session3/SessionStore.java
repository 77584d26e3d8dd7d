/*
 * Declares suspending read and write access to session and client settings, from language choices
 * and the current user to tokens, hosts and debug options. Under Kotlin's suspend-function
 * convention, each method taking a Continuation returns Object, which is either the result or the
 * suspension marker.
 */
package app.session3;

import app.config.ConfigApp;
import app.config.Decoration;
import app.config.Language;
import app.config2.LanguagesPreferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

public interface SessionStore {
    /**
     * Only the language accessors have a non-suspending getter, returning a Flow directly;
     * every other getter needs a Continuation.
     */
    public Object setCurrentLanguage(String language, Continuation<? super Unit> continuation);

    /**
     * Being a Flow, this is collected by callers rather than awaited as a single value the way the
     * Continuation getters are.
     */
    public Flow<String> getCurrentLanguage();

    public Object setLanguages(List<Language> list, Continuation<? super Unit> continuation);

    public Flow<LanguagesPreferences> getLanguages();

    public Object setCurrentUser(String user, Continuation<? super Unit> continuation);

    public Object getCurrentUser(Continuation<? super String> continuation);

    public Object setCurrentClient(String client, Continuation<? super Unit> continuation);

    public Object getCurrentClient(Continuation<? super String> continuation);

    public Object setCurrentVersion(String version, Continuation<? super Unit> continuation);

    public Object getCurrentVersion(Continuation<? super String> continuation);

    public Object setCurrentClientApi(String clientApi, Continuation<? super Unit> continuation);

    public Object getCurrentClientApi(Continuation<? super String> continuation);

    public Object setDynamicHost(String dynamicHost, Continuation<? super Unit> continuation);

    public Object getDynamicHost(Continuation<? super String> continuation);

    public Object getClientToken(Continuation<? super String> continuation);

    public Object setClientToken(String clientToken, Continuation<? super Unit> continuation);

    public Object getClientIdentifier(Continuation<? super String> continuation);

    public Object setClientIdentifier(String clientIdentifier, Continuation<? super Unit> continuation);

    public Object getSessionId(Continuation<? super String> continuation);

    public Object setSessionId(String sessionId, Continuation<? super Unit> continuation);

    /**
     * Read-only through this interface: no setter for this flag is declared here.
     */
    public Object getIsInteractive(Continuation<? super Boolean> continuation);

    /**
     * setDecoration and setConfigApp are write-only in this interface, with no getter to read
     * either value back through it.
     */
    public Object setDecoration(Decoration decoration, Continuation<? super Unit> continuation);

    public Object setConfigApp(ConfigApp appConfig, Continuation<? super Unit> continuation);

    /**
     * The Boolean result arrives boxed through the continuation, like the other flag getters here.
     */
    public Object getYdevModeStatus(Continuation<? super Boolean> continuation);

    public Object setYdevModeStatus(boolean status, Continuation<? super Unit> continuation);

    public Object getShowDebugViews(Continuation<? super Boolean> continuation);

    /**
     * Like getIsInteractive and getApplicationType, this counter has no setter in this interface.
     */
    public Object getVisualizationsCounter(Continuation<? super Integer> continuation);

    public Object setShowDebugViews(boolean show, Continuation<? super Unit> continuation);

    public Object getApplicationType(Continuation<? super String> continuation);
}
