/*
 * Screen contract the presenter calls into. It covers the loading state, the category, title or
 * area-list display, the add-button toggle, the working-hours intro, the wall view, and a
 * staleness check on a response.
 */
package app.galvedor;

import base.BaseView;

import app.sidemenu.MenuView;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.dto.response.ResponseWhatsup;

public interface WhatsupView extends BaseView {
    void showLoading();
    boolean isOutdated(ResponseWhatsup response);

    MenuView getWallView();
    void showTitle(String title);
    void showAreaList();

    void showAddButton();
    void hideAddButton();

    void showCategory(Category category);
    void openCategory(String categoryId, String areaId);

    void showWorkingHoursIntro();
}
