/*
 * Data operations the awards presenter uses: loading awards, session handling, attaching a
 * callback and reading login data.
 */
package app.awards;

import com.valtevel.woworker.dto.response.ResponseLogin;

public interface AwardsDataSource {

    void loadAwards(String profileId, String userType);

    void saveSession(String userId);

    void attachView(AwardsPresenter view);

    ResponseLogin getUserData();
}
