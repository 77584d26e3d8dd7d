/*
 * Holds the context and the DbHelper instance obtained for it; it declares no operations of its
 * own.
 */
package com.valtevel.woworker.ui.profile.awards.catalog_tabs;

import android.content.Context;

import app.storage2.DbHelper;

class CatalogTabsModel implements CatalogTabsModelContract {

    private final Context context;
    private final DbHelper manager;

    public CatalogTabsModel(Context context) {
        this.context = context;
        this.manager = DbHelper.getInstance(context);
    }

}
