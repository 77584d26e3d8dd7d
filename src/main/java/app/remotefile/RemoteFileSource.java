/*
 * Contract for fetching a remote file by string key as a Kotlin suspend call.
 */
package app.remotefile;

import kotlin.coroutines.Continuation;
import result.AuthResult;

public interface RemoteFileSource {
    Object getRemoteFile(String str, Continuation<? super AuthResult<Object>> continuation);
}
