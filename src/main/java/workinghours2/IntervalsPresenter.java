/*
 * Operations an intervals screen calls: cached and paged interval loading, interval removal, the
 * login flag, log tagging, and attaching the view that receives results.
 */
package workinghours2;

import base.ProfileDataProvider;

import java.util.ArrayList;

public interface IntervalsPresenter extends ProfileDataProvider {

    ArrayList loadCachedIntervals(int type);

    void setLoginDone(boolean done);

    void removeIntervals(String guid);

    void addLogTag(String tag);

    void attachView(IntervalsView view);

    void requestIntervals(int typeList, int page, int pageSize, String query, String sort, boolean showLoading, boolean resetAdapter);
}
