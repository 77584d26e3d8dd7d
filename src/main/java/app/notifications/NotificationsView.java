package app.notifications;

import android.view.View;

import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import base.BaseView;

public interface NotificationsView extends BaseView {
    void setFilterVisible(boolean visible);

    void setupTabs();

    void errorService(HappyException exception);

    void showPopupOptions(ArrayList options, View view);

    void addTabs();

    void refreshList();
}
