/*
 * Declares the callbacks a screen implements, on top of BaseView, to show the user, titles and
 * subtitles, what's-new results, unread counts and badges, error, offline and empty states,
 * notices, and refresh and scroll control.
 */
package app.home;

import base.BaseView;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseWhatsup;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface SchedulerListener extends BaseView {

    void showUser(ResponseLogin user);

    void showTitle(String title);

    void showSubtitle(String subtitle);

    void showLogin(ResponseLogin user);

    void showWhatsupResult(ResponseWhatsup whatsup);

    void showFallback();

    void showCount(int totalUnread);

    void setBadge(boolean whatsupSeenStatus, int count);

    void onRetry();

    void errorService(HappyException appException);

    void showOffline();

    void showSettings();

    void showLogout();

    boolean isBusy();

    void showEmpty();

    void hideEmpty();

    void showNotice(String dateAndHour);

    void scrollToTop();

    void setRefreshing(boolean refreshing);

    void clearBadge();
}
