package app.remotefile;

import Vn.e_2;

/**
 * Suspend-style lookup; the result is delivered through the continuation.
 */
public interface RemoteFileSource {
    Object getRemoteFile(String str, e_2 continuation);
}
