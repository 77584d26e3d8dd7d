package remote;

import kotlin.coroutines.Continuation;
import result.AuthResult;

/**
 * Suspending fetch of a file by URL, whose AuthResult is delivered through a Kotlin continuation.
 */
public interface RemoteFileProvider {

    Object getRemoteFile(String url, Continuation<? super AuthResult<Object>> callback);

}
