/*
 * Contract for the story editor's data layer, extending ProfileDataProvider with draft storage,
 * cached lookups, user sync and story sending.
 */
package app.story;

import base.ProfileDataProvider;

import com.valtevel.woworker.beans.DocumentItem;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Poll;
import com.valtevel.woworker.dto.response.ResponsePreview;

import java.util.ArrayList;

public interface StoryInteractorApi extends ProfileDataProvider {
    void saveDraft(Draft draft, String companyId, String userId, String profileId);

    void markIntentConsumed();

    void syncUserData();

    void saveDeviceToken(String deviceToken);

    String getSessionToken();

    Draft getDraft(String currentlyRestored, String key);

    ResponsePreview getPreview(String url);

    String getDraftsJson();

    /**
     * StoryInteractor's sendStory uses this view without a null check, so set it first.
     */
    void setView(StoryView view);

    ArrayList getStories();

    void saveString(String ownerType, String key);

    /**
     * Takes every post field at once; the session id, version and language are supplied by the
     * implementation.
     */
    void sendStory(String companyId, String token, String ownerId, int postType,
                   String ownerType, String postId, ArrayList status, String content,
                   DocumentItem preview, String mediaUrl, int durationSeconds,
                   ArrayList latestStoryId, Poll tags, String pollData);

    void deleteDraft(String profileId, String ownerId);
}
