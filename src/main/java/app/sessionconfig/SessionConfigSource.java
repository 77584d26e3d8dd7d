package app.sessionconfig;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import app.time.Duration;

/**
 * A source of session settings, where each value is nullable so that several sources can be
 * layered.
 */
public interface SessionConfigSource {

  /** Returns whether sessions are enabled, or null when not configured. */
  Boolean isSessionEnabled();

  /** Returns the session restart timeout, or null when not configured. */
  Duration sessionRestartTimeout();

  /** Returns the sampling rate, or null when not configured. */
  Double samplingRate();

  /** Fetches the latest available configs. */
  Object fetchConfigs(Continuation continuation);

  /**
   * Shared default for sources that hold no remote state.
   */
  public static abstract class DefaultFetcher {

    /**
     * Finishes at once with Unit, without suspending and without calling the continuation.
     */
    public static Object fetchDefault(SessionConfigSource sessionConfigSource, Continuation continuation) {
      return Unit.INSTANCE;
    }
  }
}
