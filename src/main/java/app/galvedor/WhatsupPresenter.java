/*
 * Contract between the what's-up screen and its presenter: state restore and area selection, and a
 * load that may start a background refresh delivered back through onWhatsupLoaded. It also covers
 * lookups of the current category, share content, notifications and login data that the screen
 * reads.
 */
package app.galvedor;

import android.os.Bundle;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseNotifications;
import com.valtevel.woworker.dto.response.ResponseWhatsup;

import app.share2.ShareContent;

import java.util.ArrayList;

public interface WhatsupPresenter {
    void load();
    String markShown();
    void restoreState(Bundle savedState);
    void setArea(CompanyArea area);
    boolean isDefaultDocuments();
    void onWhatsupLoaded(ResponseWhatsup response);
    ResponseNotifications getNotifications();
    ResponseLogin getUserData();
    CompanyArea getArea();
    void updateActionButton();
    ArrayList getGroupedCategories();
    void clearDocumentsTab();
    Category getCurrentCategory();
    ShareContent getShareContent();
    Category findCategory(String categoryId);
}
