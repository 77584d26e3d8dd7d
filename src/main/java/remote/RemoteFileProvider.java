package remote;

import kotlin.coroutines.Continuation;

public interface RemoteFileProvider {

    /**
     * The result is returned as Object and also reported through the continuation passed in.
     */
    Object getRemoteFile(String url, Continuation callback);

}
