/*
 * Drives the what's-up screen. It keeps the selected area, tab flags, category id and pending
 * share content, chooses which category or list the view shows, and reacts to refreshed data. The
 * constructor builds an IntroDataSourceImpl and registers itself, so a fetch started by load
 * returns through onWhatsupLoaded. area must be supplied through setArea or restoreState before
 * load, getGroupedCategories or findCategory are called, since each of these dereferences it.
 */
package app.galvedor;

import android.os.Bundle;

import app.share2.ShareContent;
import app.sidemenu.MenuView;
import app.util3.AppSession;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseNotifications;
import com.valtevel.woworker.dto.response.ResponseWhatsup;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

class WhatsupPresenterImpl implements WhatsupPresenter {

    private final WhatsupView view;
    private final IntroDataSource dataManager;

    /**
     * Maps negative ids, held as strings, to built-in categories. loadCategory looks the area id
     * up here, so an area whose id is "-7" shows the home category.
     */
    private HashMap categoryById;

    private CompanyArea area;
    private boolean activeTab;
    private boolean defaultChat;
    private boolean defaultDocuments;
    private int categoryId;
    private ShareContent shareContent;

    public WhatsupPresenterImpl(WhatsupView view) {
        this.view   = view;
        dataManager = new IntroDataSourceImpl(view.getContext());
        dataManager.setView(this);
        initCategoryMap();
    }

    /**
     * Picks a category id by priority: chat default, then documents default, then, for a non-empty
     * category list, the first-category-of-type-1 case, pending share content, a set categoryId,
     * and finally the first category. It returns an empty string when the list is empty or no
     * branch sets an id.
     */
    private String resolveCategoryId() {
        String id = "";
        if (defaultChat) {
            id = findChatCategoryId();
        } else if (defaultDocuments) {
            id = findDocumentsCategoryId();
        } else if (!area.getCategories().isEmpty()) {
            if (isFirstCategoryOfType1()) {
                // Only a positive id is used here; with categoryId 0 the result stays empty.
                if (categoryId > 0) {
                    id = String.valueOf(categoryId);
                }
            } else if (isShareContentPending()) {
                String preparing = AppSession.getSessionString("PREPARING");
                view.showError(preparing + "...");

                // With a wall the first category is opened; otherwise the share target's own
                // category is opened.
                if (area.hasWall()) {
                    id = area.getCategories().get(0).getId();
                } else {
                    id = shareContent.getDestination().getCategory().getId();
                }
            } else if (categoryId != -1) {
                id = String.valueOf(categoryId);
            } else {
                id = area.getCategories().get(0).getId();
            }
        }
        return id;
    }

    private String findChatCategoryId() {
        String id = "";
        // The loop has no break, so with several type-8 categories the last one wins.
        for (Category c : area.getCategories()) {
            if (c.getType() == 8) {
                id = c.getId();
            }
        }
        return id;
    }

    private String findDocumentsCategoryId() {
        ArrayList<Category> documents = area.getCategoriesByType(12);
        // Falls back to categoryId as text when no type-12 category exists; for example, 0 gives
        // "0".
        return (documents.size() > 0) ? documents.get(0).getId() : String.valueOf(categoryId);
    }

    private boolean isSingleAreaEmpty() {
        // A category is opened directly only for the active tab of a non-individual area with no
        // sub-areas.
        return activeTab && !area.isIndividual() && area.getAreas().isEmpty();
    }

    private boolean isFirstCategoryOfType1() {
        return area.getCategories().get(0).getType() == 1;
    }

    private boolean isShareContentPending() {
        return shareContent != null
                && shareContent.getDestination().getCategory() != null
                && shareContent.getDestination().getCategory().getType() == 5
                && !isShareContentConsumed(shareContent);
    }

    private void initCategoryMap() {
        categoryById = new HashMap();
        categoryById.put(String.valueOf(-2), AppUtils.createMyNetworkCategory());
        categoryById.put(String.valueOf(-5), AppUtils.createMyPersonalGroupsCategory());
        categoryById.put(String.valueOf(-8), AppUtils.createConversationsCategory());
        categoryById.put(String.valueOf(-7), AppUtils.createHomeCategory());
        categoryById.put(String.valueOf(-9), AppUtils.createMyEventsCategory());
        categoryById.put(String.valueOf(-10), AppUtils.createMySurveysCategory());
    }

    /**
     * When no branch matches, nothing is shown beyond the loading state.
     */
    private void loadCategory() {
        if (isSingleAreaEmpty()) {
            String categoryId = resolveCategoryId();
            view.openCategory(categoryId, area.getId());
        } else {
            Category cat = (Category) categoryById.get(area.getId());
            if (cat != null) {
                view.showCategory(cat);
            } else if (area.isIndividual()) {
                view.showTitle(area.getName());
            } else if (area.getAreas().size() > 0) {
                view.showAreaList();
            }
        }
    }

    private boolean isShareContentConsumed(ShareContent s) {
        // Reminder share content counts as consumed, as does any content once the intent_consumed
        // flag is set.
        return s.isReminder() || dataManager.isIntentConsumed();
    }

    @Override
    public void load() {
        // The category view is set up from local state first. refreshLoginIfStale may then fetch
        // fresh data, which arrives later in onWhatsupLoaded.
        view.showLoading();
        loadCategory();
        dataManager.refreshLoginIfStale();
    }

    @Override
    public String markShown() {
        return dataManager.markShown();
    }

    @Override
    public void restoreState(Bundle savedState) {
        // A null bundle leaves every field as it was. A missing category_id key reads as 0, not
        // -1.
        if (savedState != null) {
            area = (CompanyArea) savedState.getSerializable("area");
            activeTab = savedState.getBoolean("activeTab");
            defaultChat = savedState.getBoolean("defaultChat");
            defaultDocuments = savedState.getBoolean("defaultDocuments");
            categoryId = savedState.getInt("category_id");
            shareContent = (ShareContent) savedState.getSerializable("share_content");
        }
    }

    @Override
    public void setArea(CompanyArea area) {
        this.area = area;
    }

    @Override
    public void onWhatsupLoaded(ResponseWhatsup response) {
        // Read before the status is handled, so that the working status can be withheld for an
        // outdated response.
        boolean outdated = view.isOutdated(response);
        MenuView wallView = view.getWallView();
        ResponseWorkingHoursStatus status = response.getWorkingHoursStatus();
        if (status != null) {
            // Config is persisted on every response carrying a status, independent of whether
            // the wall view exists.
            dataManager.saveWorkingHoursConfig(status.getIntroduction() == 1, status.getWorkingHoursConfig());
        }
        if(wallView != null){
            wallView.showWhatsupInfo(response);

            if (status != null) {
                boolean isIntroduced = status.getIntroduction() == 1;

                // The intro shows only when no interval is set, the status marks it as introduced,
                // and it has not been viewed.
                if (status.getInterval() == null) {
                    if (isIntroduced && !dataManager.isWorkingHoursIntroViewed()) {
                        view.showWorkingHoursIntro();
                    }
                }
                wallView.showScheduleRegistry(response.getWorkingHoursStatus());
                if (!outdated){
                    wallView.showWorkingStatus(response.getWorkingHoursStatus());
                }
            }
        }
    }

    @Override
    public boolean isDefaultDocuments() {
        return defaultDocuments;
    }

    @Override
    public ResponseNotifications getNotifications() {
        return dataManager.getNotifications();
    }

    @Override
    public ResponseLogin getUserData() {
        return dataManager.getUserData();
    }

    @Override
    public CompanyArea getArea() {
        return area;
    }

    @Override
    public void updateActionButton() {
        if(dataManager.shouldShowNotifications()){
            view.showAddButton();
        } else {
            view.hideAddButton();
        }
    }

    @Override
    public ArrayList getGroupedCategories() {
        boolean introRequired = dataManager.isIntroRequired();
        return area.groupingCategories(introRequired);
    }

    @Override
    public void clearDocumentsTab() {
        defaultDocuments = false;
    }

    @Override
    public Category getCurrentCategory() {
        Category category = null;
        ResponseLogin login = dataManager.getUserData();
        if (login != null) {
            // Looked up in the login's company rather than in area, using the stored categoryId;
            // returns null without a login.
            category = login.getCompany().getCategoryById(String.valueOf(categoryId));
        }
        return category;
    }

    @Override
    public ShareContent getShareContent() {
        // Returns null once the content is consumed, so callers see it only while it is still
        // pending.
        return shareContent != null && !isShareContentConsumed(shareContent) ? shareContent : null;
    }

    @Override
    public Category findCategory(String categoryId) {
        return area.findCategoryById(categoryId);
    }
}
