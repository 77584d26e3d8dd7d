/*
 * Contract for the cached per-user data and preference flags that the what's-up presenter needs,
 * plus a refresh that reports back to the presenter registered through setView.
 */
package app.galvedor;

import com.valtevel.woworker.beans.WorkingHoursConfig;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseNotifications;

public interface IntroDataSource {
    String markShown();
    boolean shouldShowNotifications();
    boolean isIntentConsumed();
    void refreshLoginIfStale();
    void setView(WhatsupPresenter presenter);
    ResponseNotifications getNotifications();
    ResponseLogin getUserData();
    void saveWorkingHoursConfig(boolean isIntroduced, WorkingHoursConfig config);
    boolean isIntroRequired();
    boolean isWorkingHoursIntroViewed();
}
