/*
 * Returns the fixed upper-case "SHOW_REACTION" text unchanged as its path, with no id values to
 * join.
 */
package app.api;

import cache.SeparatedJoiner;

public final class ShowReaction extends SeparatedJoiner {
    public ShowReaction() {
    }

    @Override // cache.SeparatedJoiner
    protected String getSourceText() {
        return "SHOW_REACTION";
    }

    public String buildPath() {
        return getSourceText();
    }
}
