package app.notifications;

import android.view.View;

import com.valtevel.woworker.dto.response.ResponseWhatsup;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface NotificationsPresenter {
    int getOrderType();

    void loadInitialState();

    int getSelectedTab();

    void errorService(HappyException exception);

    void showOrderMenu(View view);

    void onNotificationsLoaded(ResponseWhatsup response);

    void restoreCache();

    void loadData();

    void showFilters();

    void setSelectedTab(int selectedTab);
}
