package app.remote;

import continuation.Continuation;

public interface RemoteApi {
    /**
     * Completes with the result fetched for id.
     */
    Object fetch(int id, Continuation $completion);
}
