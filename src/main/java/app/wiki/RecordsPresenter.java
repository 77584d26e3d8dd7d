/*
 * Presenter contract for the records list: the fragment feeds it arguments, resume, refresh and
 * scroll events, and the loader feeds it loaded pages, errors and loading state.
 */
package app.wiki;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseIndexWiki;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface RecordsPresenter {
    void loadArguments(Bundle extras);
    void onResume();
    void reload();
    void onRecordsLoaded(ResponseIndexWiki record, int page);
    void errorService(HappyException badRequestError);
    void onScroll(int lastVisibleItem, int recordCount, int visibleItemCount);
    void finishLoading();
    void showLoading(String message);
}
