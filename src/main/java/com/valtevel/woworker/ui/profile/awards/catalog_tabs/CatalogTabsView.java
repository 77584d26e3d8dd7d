/*
 * Lets the presenter add titled, id-tagged tabs at given positions and then finalize them.
 */
package com.valtevel.woworker.ui.profile.awards.catalog_tabs;

import base.BaseView;

interface CatalogTabsView extends BaseView {

    void setupTabs();

    void addTab(int index, String title, int tabId);

}
