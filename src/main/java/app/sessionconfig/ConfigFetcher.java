/*
 * Declares one asynchronous fetch in the Kotlin suspend style: the Continuation parameter receives
 * the outcome, and the Object return carries either the result or the coroutine suspension marker.
 */
package app.sessionconfig;

import kotlin.coroutines.Continuation;
import functions.DefinitionFunction;

import java.util.Map;

/** Fetches configs from a remote source. */
public interface ConfigFetcher {

  Object fetch(
      Map applicationConfig,
      DefinitionFunction firebaseConfig,
      DefinitionFunction localConfig,
      Continuation continuation);
}
