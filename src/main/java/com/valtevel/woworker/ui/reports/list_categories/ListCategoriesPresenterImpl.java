/*
 * Connects ListCategoriesView with an interactor it builds from the view's context. start()
 * renders the cached categories returned right away, and onDataLoaded later renders the network
 * answer when it differs from that cache. Each render clears the grid, keeps only unhidden
 * categories and shows either the grid or the empty state. Error and loading events are passed
 * straight to the view.
 */
package com.valtevel.woworker.ui.reports.list_categories;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.dto.response.ResponseTicketTypes;
import com.valtevel.woworker.utils.exceptions.HappyException;

import ui.ticket.TicketCategoryView;

import java.util.ArrayList;

class ListCategoriesPresenterImpl implements ListCategoriesPresenter {
    private final ListCategoriesInteractor interactor;
    private final ListCategoriesView view;
    private ResponseTicketTypes response;

    public ListCategoriesPresenterImpl(ListCategoriesView view, Intent intent) {
        this.view = view;
        this.interactor = new ListCategoriesInteractorImpl(view.getContext());
        this.interactor.setPresenter(this);
    }

    @Override
    public void start() {
        response = interactor.fetchCategories();

        // An empty cache renders nothing here; the grid then waits for onDataLoaded, and the
        // loading message from the interactor covers the gap.
        if (response.getTypeTickets().size() > 0) {
            renderTickets(response.getTypeTickets());
        }
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void startLoading(String message, boolean finish) {
        view.showError(message);
    }

    @Override
    public void onDataLoaded(ResponseTicketTypes result) {
        response = result;
        renderTickets(result.getTypeTickets());
    }

    /**
     * When the lookup found a view, it is given the new ticket type and added again; otherwise a
     * new TicketCategoryView is built on the activity, since the view's getContext is the
     * application context.
     */
    private void addTicketView(TicketCategoryView ticketCategoryView, TypeTicket typeTicket, View.OnClickListener listener) {
        if (ticketCategoryView == null) {
            TicketCategoryView item = new TicketCategoryView(view.getActivity(), typeTicket, listener);

            view.addCategoryView(item);
        }
        else {
            ticketCategoryView.setTypeOption(typeTicket);

            view.addCategoryView(ticketCategoryView);
        }
    }

    /**
     * Keeps the categories whose hide flag is 0 in their original order; for flags 0, 1, 0 two are
     * kept.
     */
    private ArrayList filterVisible(ArrayList<TypeTicket> typeTicketArrayList) {
        ArrayList<TypeTicket> typeTickets = new ArrayList<>();
        for (TypeTicket ticketCategory : typeTicketArrayList) {
            if (ticketCategory.getHide() == 0) {
                typeTickets.add(ticketCategory);
            }
        }

        return typeTickets;
    }

    private LinearLayout findCategoryLayout(int id) {
        return view.getContainer().findViewById(id);
    }

    private void renderTickets(ArrayList<TypeTicket> typeTicketArrayList) {
        // Clearing first stops repeated renders, from onResume or a network update, from piling up
        // duplicate cells.
        view.getContainer().removeAllViews();

        ArrayList<TypeTicket> visibleCategories = filterVisible(typeTicketArrayList);

        if (visibleCategories.size() > 0) {
            view.showContent();

            for (TypeTicket typeTicket : visibleCategories) {
                addTicketView((TicketCategoryView) findCategoryLayout(typeTicket.getIdTicketCategory()), typeTicket, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The type is read from the clicked view, not from the loop variable, so a
                        // reused view opens whatever type it was last given.
                        TicketCategoryView ticketCategoryView = (TicketCategoryView) v;
                        TypeTicket dto = ticketCategoryView.getTypeTicket();

                        view.openTicketTabs(dto);
                    }
                });
            }
        }
        else {
            view.showEmpty();
        }
    }
}
