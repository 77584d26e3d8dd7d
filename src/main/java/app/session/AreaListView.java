/*
 * Contract for an area list screen: refresh and loading state, a title, one CompanyArea or a
 * ResponsePersonalGroups result, hiding the list, and HappyException errors.
 */
package app.session;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.dto.response.ResponsePersonalGroups;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface AreaListView {

    void setRefreshing(boolean refreshing);

    boolean isLoading();

    void hideList();

    void showArea(CompanyArea area);

    void errorService(HappyException exception);

    void showTitle(String name);

    void finishLoading();

    void showGroups(ResponsePersonalGroups personalGroups);

    void startLoading(String id, boolean enabled);
}
