/*
 * Callbacks and commands the presenter exposes: the interactor reports results, errors and
 * messages through it, and the screen uses it to start searches, restore state, switch between
 * results and filter, and read the title.
 */
package search;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseHashtag;
import com.valtevel.woworker.dto.response.ResponseSearch;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface SearchView {
    void startSearch();

    void showMessage(String message);

    void restoreState(final Bundle savedInstanceState);

    void setSearchText(final String text);

    void errorService(final HappyException exception);

    void finishLoading();

    String getTitle();

    void showHashtag(ResponseHashtag hashtag);
    void refresh();

    boolean hasResults();

    void onQueryChanged(String string);

    void showSearchResults(ResponseSearch searchResponse);

    void setAreaChanged(boolean b);

    void updateIcon();
}
