/*
 * Callbacks that story views use toward their host. They report story state changes (read, pinned,
 * hidden, deleted, shared, counter updates), menu and tab selection, and filter text. They also
 * bind a story's item view and look up company areas and categories by id. The rest open and share
 * links, load a ResponsePreview, supply a Lifecycle, show media by URL and type flags, and cache
 * key/value pairs.
 */
package app.stories;

import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.dto.response.ResponsePreview;

public interface StoryListener {
    void updateStoryCounter(Story story, int position);

    void onStoryMenuClick(Story story, View view);

    void onTabSelected(int position);

    void onStoryShare(Story story);

    void onStoryHidden(Story story);

    void setStoryRead(boolean isRead, Story story);

    void onStoryPinned(Story story);

    void onStoryRead(Story story, boolean updateAll);

    void onFilterChanged(String filterText);

    void deleteStory(Story story);

    void bindStoryItem(int type, Story story, View view);

    CompanyArea findCompanyArea(String areaId);

    Category findCategory(String categoryId, int areaId);

    void openLink(String link);

    ResponsePreview loadPreview(String preview);

    void shareLink(String link, String previewImg, String title);

    Lifecycle getLifecycle();

    void showMedia(String url, String mimeType, boolean isPdf, boolean isZip);

    void cacheValue(String key, String value);
}
