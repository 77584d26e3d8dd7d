/*
 * Loader contract: takes a presenter for callbacks and loads one page of a category's wiki index.
 */
package app.wiki;

import com.valtevel.woworker.dto.response.ResponseIndexWiki;

public interface WikiLoader {
    void setPresenter(RecordsPresenter presenter);
    ResponseIndexWiki loadWiki(String category, String clientId, int page, int gridPageSize);
}
