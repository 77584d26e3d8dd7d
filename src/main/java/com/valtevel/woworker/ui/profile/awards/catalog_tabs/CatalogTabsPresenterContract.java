package com.valtevel.woworker.ui.profile.awards.catalog_tabs;

/**
 * Presenter of the catalog tabs screen, as TabsCatalogActivity holds it; CatalogTabsPresenter adds
 * the tabs from its constructor.
 */
interface CatalogTabsPresenterContract {
}
