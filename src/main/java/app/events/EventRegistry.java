/*
 * Lets callers add a DynamicResult listener and remove an AuthError listener.
 */
package app.events;

import form.DynamicResult;
import result.AuthError;

public interface EventRegistry {
    void addListener(DynamicResult listener);
    void removeListener(AuthError listener);
}
