/*
 * Returns the fixed "current_session" text unchanged as its path, since there are no id values to
 * join.
 */
package app.api;

import cache.SeparatedJoiner;

public final class CurrentSession extends SeparatedJoiner {
    public CurrentSession() {
    }

    @Override // cache.SeparatedJoiner
    protected String getSourceText() {
        return "current_session";
    }

    public String buildPath() {
        return getSourceText();
    }
}
