package com.valtevel.woworker.ui.profile.awards.catalog_tabs;

/**
 * Model of the catalog tabs screen; CatalogTabsModel implements it and the presenter holds it.
 */
interface CatalogTabsModelContract {
}
