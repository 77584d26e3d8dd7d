/*
 * Connects the tickets screen to its data. The constructor reads the category, color and
 * identifier from the intent and pushes the color to the view. If a category was passed, it builds
 * the tabs at once. Otherwise it looks the category up in the interactor's cached list, and
 * onTicketsLoaded rebuilds the tabs when the network returns a changed list. Tabs exist only for
 * the create and manage rights the category grants.
 */
package com.valtevel.woworker.ui.reports.list_tickets;

import android.content.Intent;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.dto.response.ResponseTicketTypes;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.util3.AppSession;

/**
 * Presenter class of this module
 */

public class TabsTicketsPresenter implements TicketsInteractorListener {
    private ResponseTicketTypes    response;
    private TypeTicket             ticket;
    private int                    color;
    private String                 identifier  = "";
    /**
     * Set when the intent carried no category; the activity then resets the back-arrow tint on
     * leaving.
     */
    private boolean                isTypeMissingFlag = false;
    private final TabsTicketsView  view;
    private final TicketsInteractor interactor;

    /**
     * A network refresh starts only in the else branch, through loadTicketFromResponse, so a
     * category passed in the intent is used as given.
     */
    public TabsTicketsPresenter(TabsTicketsView view, Intent intent) {

        this.view = view;
        interactor = new TabsTicketsInteractorImpl(view.getContext());
        interactor.setListener(this);

        readIntent(intent);

        view.setTabColor(color);

        if (ticket != null) {
            identifier = String.valueOf(ticket.getIdTicketCategory());
            view.setActionBarTitle(ticket.getName());
            configureTabs();
            view.setupTabs(ticket);
        } else {
            isTypeMissingFlag = true;

            // With an empty cache, ticket stays null and no tabs are built until onTicketsLoaded
            // finds the category.
            loadTicketFromResponse();

            if (ticket != null) {
                configureTabs();
                view.setupTabs(ticket);
                view.setActionBarTitle(ticket.getName());
            }
        }
    }

    /**
     * Position counts up from 0. With both rights the tabs are 1001 at 0 and 1002 at 1; with only
     * manage rights, 1002 goes to 0. With neither, no tab is added and setupTabs shows the empty
     * state.
     */
    private void configureTabs() {
        int title = 0;
        view.clearTabs();
        if (ticket != null && (ticket.getCategoryCanCreate() == 1 ||
                ticket.getCanCreate() == 1)) {
            view.addTab(title,
                    AppSession.getSessionString("MY_REQUESTS"),
                    1001);
            title++;
        }
        if (ticket != null && (ticket.getCategoryCanManage() == 1 ||
                ticket.getCanManage() == 1)) {

            view.addTab(title,
                    AppSession.getSessionString("MY_MANAGEMENTS"),
                    1002);
        }
        // Requested before setupTabs, but the measuring waits for the next layout pass.
        view.adjustTabLayout();
    }

    private void loadTicketFromResponse() {
        response = interactor.getTickets();
        int size = response.getTypeTickets().size();
        if (size > 0) {
            // The identifier must be a numeric string, because it is parsed as the category id.
            ticket = response.findTypeTicketById(Integer.parseInt(identifier));
        }
    }

    private void readIntent(Intent intent) {
        // Without a "color" extra, tabs use the black_6 resource color.
        color = intent.getIntExtra("color",
                view.getContext().getResources().getColor(R.color.black_6));
        ticket = (TypeTicket) intent.getSerializableExtra("type_ticket");
        identifier = intent.getStringExtra("identifier");
    }

    @Override
    public boolean isTypeMissing() {
        return isTypeMissingFlag;
    }

    /**
     * Can run after tabs were already built from the cache; configureTabs clears them first and
     * setupTabs replaces the old listener, so tabs are not duplicated.
     */
    @Override
    public void onTicketsLoaded(ResponseTicketTypes response) {
        this.response = response;
        ticket = response.findTypeTicketById(Integer.parseInt(identifier));
        // The requested category may not be in the loaded list
        if (ticket == null) {
            return;
        }
        view.setActionBarTitle(ticket.getName());
        configureTabs();
        view.setupTabs(ticket);
    }

    @Override
    public void errorService(HappyException ex) {
        view.errorService(ex);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    /**
     * isDialog is ignored; the message always goes to the view's loading display.
     */
    @Override
    public void startLoading(String message, boolean isDialog) {
        view.showError(message);
    }
}
