/*
 * Declares one suspending fetch of remote data keyed by an integer id.
 */
package app.remote;

import kotlin.coroutines.Continuation;

public interface RemoteApi {
    Object fetch(int id, Continuation $completion);
}
