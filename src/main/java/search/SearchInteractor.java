/*
 * Operations the presenter calls to run area searches, attach its result callback and read the
 * logged-in user.
 */
package search;

import com.valtevel.woworker.dto.response.ResponseLogin;

public interface SearchInteractor {
    void searchByType(String areaId, int pTipo);

    void searchInArea(String text, String identifier, int type);

    void setView(final SearchView view);

    ResponseLogin getUserData();
}
