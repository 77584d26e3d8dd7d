package app.notifications;

import app.popup.ActionOption;
import app.whatsup.ResultCallback;
import app.whatsup.WhatsupNavigator;

import android.os.Bundle;
import android.view.View;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.dto.response.ResponseWhatsup;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.useroption.OptionHolder;

import java.util.ArrayList;

import app.util3.AppSession;

public class NotificationsPresenterImpl implements NotificationsPresenter {

    private ResponseWhatsup cachedNotifications;
    private int selectedTab = 0;
    private boolean needsFetch = true;
    private int orderType = 1;
    private final NotificationsView view;
    private final NotificationsRepository repository;

    public NotificationsPresenterImpl(NotificationsView view) {
        this.view = view;
        this.repository = new NotificationsRepositoryImpl(view.getActivity());
        this.repository.attachPresenter(this);
    }

    private void applyNotifications(ResponseWhatsup response) {
        cachedNotifications = response;
        boolean hasContent = new WhatsupNavigator(view.getContext()).hasContent(response);
        this.view.setFilterVisible(hasContent);
    }

    private void setOrder(int order) {
        this.repository.saveOrder(order);
        this.orderType = order;
        this.view.refreshList();
    }

    private void onGroupOrderSelected(Bundle bundle) {
        setOrder(1);
    }

    private void onDateOrderSelected(Bundle bundle) {
        setOrder(2);
    }

    @Override
    public int getOrderType() {
        return orderType;
    }

    @Override
    public void loadInitialState() {
        orderType = this.repository.getSavedOrder();
        this.view.setupTabs();
        this.view.addTabs();
    }

    @Override
    public int getSelectedTab() {
        return selectedTab;
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public void showOrderMenu(View view) {
        ArrayList<OptionHolder> options = new ArrayList<>();
        options.add(new OptionHolder(new PopupOption(
            ActionOption.OPTION_ORDER_GROUP,
            AppSession.getSessionString("ORDER_BY_GROUP"),
            "", "", AppUtils.primaryColor),
            ActionOption.OPTION_ORDER_GROUP,
            null,
            this::onGroupOrderSelected));

        options.add(new OptionHolder(new PopupOption(
            ActionOption.OPTION_DEFAULT,
            AppSession.getSessionString("ORDER_BY_DATE"),
            "", "", AppUtils.primaryColor),
            ActionOption.OPTION_DEFAULT,
            null,
            this::onDateOrderSelected));

        this.view.showPopupOptions(options, view);
    }

    @Override
    public void onNotificationsLoaded(ResponseWhatsup response) {
        applyNotifications(response);
    }

    @Override
    public void restoreCache() {
        ResponseWhatsup cached = repository.getCachedNotifications();
        if (cached != null) {
            applyNotifications(cached);
        }
    }

    @Override
    public void loadData() {
        if(needsFetch){
            repository.fetchNotifications();
            needsFetch = false;
        }
    }

    @Override
    public void showFilters() {
       new WhatsupNavigator(view.getContext()).show(cachedNotifications, (ResultCallback)view.getActivity());
    }

    @Override
    public void setSelectedTab(int selectedTab) {
        this.selectedTab = selectedTab;
    }
}
