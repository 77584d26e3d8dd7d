/*
 * Builds a path key for a chat draft from a user id, an area id and a category id. getSourceText
 * supplies "chat_draft", and buildPath joins the three ids through the base class's static helper.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;

public final class ChatDraft extends SeparatedJoiner {
    private final String areaId;
    private final String categoryId;
    private final String userId;

    public ChatDraft(String userId, String areaId, String categoryId) {
        // Each argument is checked before any field is assigned, so a null argument ends
        // construction with an exception.
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(areaId, "areaId");
        Intrinsics.checkNotNullParameter(categoryId, "categoryId");
        this.userId = userId;
        this.areaId = areaId;
        this.categoryId = categoryId;
    }

    @Override // cache.SeparatedJoiner
    protected String getSourceText() {
        return "chat_draft";
    }

    public String buildPath() {
        // The segments follow the constructor's order: user id, then area id, then category id.
        return SeparatedJoiner.joinWithDefaults(this, new String[]{this.userId, this.areaId, this.categoryId}, null, 2, null);
    }
}
