package app.session3;

import app.language.Language2;

import app.config.ConfigApp;
import app.config.Decoration;

import kotlin.coroutines.Continuation;

import java.util.List;

/**
 * Session values behind suspendable accessors. Each method taking a Continuation returns Object,
 * so a call may give back its result directly or a suspension marker, with the value delivered
 * later through that continuation.
 */
public interface SessionStore {
    /**
     * Only the language accessors have a non-suspending getter, returning Language2 directly;
     * every other getter needs a Continuation.
     */
    public Object setCurrentLanguage(String language, Continuation continuation);

    public Language2 getCurrentLanguage();

    /**
     * The list is a raw List, so its element type is not checked here.
     */
    public Object setLanguages(List list, Continuation continuation);

    public Language2 getLanguages();

    public Object setCurrentUser(String user, Continuation continuation);

    public Object getCurrentUser(Continuation continuation);

    public Object setCurrentClient(String client, Continuation continuation);

    public Object getCurrentClient(Continuation continuation);

    public Object setCurrentVersion(String version, Continuation continuation);

    public Object getCurrentVersion(Continuation continuation);

    public Object setCurrentClientApi(String clientApi, Continuation continuation);

    public Object getCurrentClientApi(Continuation continuation);

    public Object setDynamicHost(String dynamicHost, Continuation continuation);

    public Object getDynamicHost(Continuation continuation);

    public Object getClientToken(Continuation continuation);

    public Object setClientToken(String clientToken, Continuation continuation);

    public Object getClientIdentifier(Continuation continuation);

    public Object setClientIdentifier(String clientIdentifier, Continuation continuation);

    public Object getSessionId(Continuation continuation);

    public Object setSessionId(String sessionId, Continuation continuation);

    /**
     * Interactive state and application type are read-only through this interface; no setter is
     * declared for either.
     */
    public Object getIsInteractive(Continuation continuation);

    public Object setDecoration(Decoration decoration, Continuation continuation);

    public Object setConfigApp(ConfigApp appConfig, Continuation continuation);

    public Object getYdevModeStatus(Continuation continuation);

    public Object setYdevModeStatus(boolean status, Continuation continuation);

    public Object getShowDebugViews(Continuation continuation);

    public Object getVisualizationsCounter(Continuation continuation);

    public Object setShowDebugViews(boolean show, Continuation continuation);

    public Object getApplicationType(Continuation continuation);
}
