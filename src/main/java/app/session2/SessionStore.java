/*
 * Declares the session store's contract: per-session values, each read by a getter and most
 * written by a setter, plus clear and two bulk setters for configuration and decoration. Every
 * method except the two Flow getters takes a Continuation last and returns Object, which is the
 * shape Kotlin suspend functions have when seen from Java.
 */
package app.session2;

import kotlinx.coroutines.flow.Flow;

import app.config.ConfigApp;
import app.config.Decoration;

import kotlin.coroutines.Continuation;

import java.util.List;

// Suspending accessors: the last parameter is the caller's continuation.
public interface SessionStore {
	Object getApplicationType(Continuation continuation);

	Object getClientIdentifier(Continuation continuation);

	Object getClientToken(Continuation continuation);

	Object getCurrentClient(Continuation continuation);

	Object getCurrentClientApi(Continuation continuation);

	/**
	 * Unlike the other getters, this one takes no continuation and returns an Flow at once instead
	 * of suspending.
	 */
	Flow getCurrentLanguage();

	Object getCurrentUser(Continuation continuation);

	Object getCurrentVersion(Continuation continuation);

	Object getDynamicHost(Continuation continuation);

	Object getFakeExit(Continuation continuation);

	Object getIsInteractive(Continuation continuation);

	/**
	 * Also returns an Flow directly without suspending, like getCurrentLanguage.
	 */
	Flow getLanguages();

	Object getSessionId(Continuation continuation);

	Object getShowDebugViews(Continuation continuation);

	/**
	 * Like getApplicationType and getIsInteractive, this getter has no matching setter in this
	 * interface.
	 */
	Object getVisualizationsCounter(Continuation continuation);

	Object getYdevModeStatus(Continuation continuation);

	/**
	 * Takes no argument besides the continuation, so this signature leaves it to the
	 * implementation to decide what is emptied.
	 */
	Object clear(Continuation continuation);

	Object setClientIdentifier(String clientIdentifier, Continuation continuation);

	Object setClientToken(String clientToken, Continuation continuation);

	/**
	 * Takes a whole ConfigApp object. Like setDecoration, it has no getter in this interface that
	 * returns that type.
	 */
	Object setConfigApp(ConfigApp config, Continuation continuation);

	Object setCurrentClient(String currentClient, Continuation continuation);

	Object setCurrentClientApi(String currentClientApi, Continuation continuation);

	/**
	 * Its reading counterpart is getCurrentLanguage, which does not suspend and hands back a Flow
	 * rather than a single value.
	 */
	Object setCurrentLanguage(String currentLanguage, Continuation continuation);

	Object setCurrentUser(String currentUser, Continuation continuation);

	Object setCurrentVersion(String currentVersion, Continuation continuation);

	Object setDecoration(Decoration decoration, Continuation continuation);

	Object setDynamicHost(String dynamicHost, Continuation continuation);

	Object setFakeExit(boolean fakeExit, Continuation continuation);

	/**
	 * Takes a raw List, so this signature does not fix the element type. getLanguages reads the
	 * languages back as a Flow.
	 */
	Object setLanguages(List languages, Continuation continuation);

	Object setSessionId(String sessionId, Continuation continuation);

	Object setShowDebugViews(boolean showDebugViews, Continuation continuation);

	Object setYdevModeStatus(boolean ydevModeStatus, Continuation continuation);
}
