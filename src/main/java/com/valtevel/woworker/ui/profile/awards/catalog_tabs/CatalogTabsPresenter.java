/*
 * The constructor builds a model from the view's context, adds the catalog and my-exchanges tabs
 * with ids 1001 and 1002 at positions 0 and 1, and then asks the view to set them up.
 */
package com.valtevel.woworker.ui.profile.awards.catalog_tabs;

import app.util3.AppSession;

public class CatalogTabsPresenter implements CatalogTabsPresenterContract {

    private final CatalogTabsModelContract model;
    private final CatalogTabsView view;

    public CatalogTabsPresenter(CatalogTabsView view) {
        this.view = view;
        model = new CatalogTabsModel(view.getContext());

        loadTabs();
    }

    private void loadTabs() {
        view.addTab(0, AppSession.getSessionString("CATALOG"), 1001);
        view.addTab(1, AppSession.getSessionString("MY_EXCHANGES"), 1002);

        view.setupTabs();
    }

}
