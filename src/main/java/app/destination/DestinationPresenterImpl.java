/*
 * Decides which company area the destination screen opens and hands it to the view as a
 * CompanyAreaDetailAction. restoreState must run before loadContent, because it picks one of three
 * sources from the bundle: shared content, a notification identifier routed by NotificationRouter,
 * or a saved group or group id. Routed notifications answer later through onRedirect, openCategory
 * and onAreaResolved. Each successful path ends in selectDestination, which records the selected
 * id, saves it for the user and shows the action.
 */
package app.destination;

import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Destination;
import com.valtevel.woworker.dto.response.ResponseLogin;

import app.deeplink.NavigationCallback;
import app.deeplink.NotificationRouter;
import app.session4.SessionManager;
import app.share2.ShareContent;

import menu.CompanyAreaDetailAction;
import menu.MenuAction;

public class DestinationPresenterImpl implements DestinationPresenter, NavigationCallback {

    private final AreaSource areaSource;
    private final DestinationView view;
    /**
     * Created only when the bundle holds an identifier, and retryLoad depends on it.
     */
    private NotificationRouter chatHelper;
    private ShareContent shareContent;
    private CompanyArea area;
    private String selectedGroupId;
    private boolean chatMode;
    private String groupId;
    /**
     * Set while a notification route is in flight, so loadContent does not also open a saved
     * group.
     */
    private boolean pending = false;

    public DestinationPresenterImpl(final DestinationView view) {
        this.view = view;
        this.areaSource = new AreaStore(view.getActivity(), this);
    }

    private void resolveDestination() {
        // Chat mode is on when the destination has no category or its category type is 8. An area
        // with an empty type is resolved by id; an area with a type is used as shared.
        Destination destination = shareContent.getDestination();
        CompanyArea companyArea = shareContent.getDestination().getCompanyArea();
        boolean isChatMode = (destination.getCategory() == null || destination.getCategory().getType() == 8);
        CompanyArea companyAreaDestination = (TextUtils.isEmpty(companyArea.getType())) ? areaSource.findArea(companyArea.getId(), isChatMode, false) : companyArea;
        if (companyAreaDestination != null) {
            // Nothing is shown when the area cannot be resolved. The last argument is 0 here,
            // unlike the -1 used for restored groups.
            MenuAction action = new CompanyAreaDetailAction(companyAreaDestination, areaSource.getUserData(), isChatMode, false, 0);
            selectDestination(action);
        }
    }

    @Override
    public void loadContent() {
        // Shared content takes precedence over any restored group.
        if (shareContent != null) {
            resolveDestination();
        } else {
            if (!pending) {
                // A saved area object is used directly. Otherwise the saved group id is resolved,
                // and a miss shows nothing.
                if (area != null) {
                    selectedGroupId = area.getId();
                    final CompanyAreaDetailAction detail = new CompanyAreaDetailAction(area, areaSource.getUserData(), chatMode, false, -1);
                    selectDestination(detail);
                } else if (!TextUtils.isEmpty(groupId)) {
                    CompanyArea companyArea = areaSource.findArea(groupId, chatMode, false);
                    if (companyArea != null) {
                        // Keeping the resolved area means a later loadContent skips the lookup.
                        area = companyArea;
                        final CompanyAreaDetailAction detail = new CompanyAreaDetailAction(companyArea, areaSource.getUserData(), chatMode, false, -1);
                        selectDestination(detail);
                    }
                }
            }
        }
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Keys are checked in order and only the first one present is used. For example, a
            // bundle holding both share_content and identifier never starts routing.
            if(savedInstanceState.containsKey("share_content")){
                shareContent = (ShareContent) savedInstanceState.getSerializable("share_content");
            } else if(savedInstanceState.containsKey("identifier")){
                pending = true;
                chatHelper = new NotificationRouter(view.getActivity(), this, true);
                chatHelper.route(savedInstanceState);
            } else {
                area = (CompanyArea) savedInstanceState.getSerializable("group");
                chatMode = savedInstanceState.getBoolean("chat", false);
                // group_id is read only when no serialized group was saved.
                if (area == null) {
                    groupId = savedInstanceState.getString("group_id");
                }
            }
        }
    }

    @Override
    public ResponseLogin getUserData() {
        return areaSource.getUserData();
    }

    @Override
    public ShareContent getShareContent() {
        return shareContent;
    }

    @Override
    public void selectDestination(final MenuAction menuAction) {
        CompanyArea companyArea = menuAction.getCompanyArea();
        // Reset first, so an action without an area leaves an empty id instead of the previous
        // one.
        selectedGroupId = "";
        if (companyArea != null) {
            selectedGroupId = companyArea.getId();
            areaSource.saveUserArea(companyArea.getId());
        }
        view.showDestination(menuAction);
    }

    @Override
    public String getSelectedGroupId() {
        return selectedGroupId;
    }

    @Override
    public void retryLoad() {
        final ResponseLogin user = areaSource.getUserData();
        // Needs an earlier identifier restore, since chatHelper is created only there.
        if(user != null){
            chatHelper.routeWithParams();
        }
    }

    @Override
    public void onAreaResolved(CompanyArea area, boolean isChat, boolean pendingAccount) {
        // A null area means routing found nothing; pendingAccount chooses access-denied over
        // no-access.
        if (area != null) {
            selectDestination(new CompanyAreaDetailAction(area, areaSource.getUserData(), isChat, false, -1));
        } else {
            if (pendingAccount) {
                view.showAccessDenied();
            } else {
                view.showNoAccess();
            }
        }
    }

    @Override
    public void onRedirect(String companyId, String userId) {
        // Order matters: the company id is stored before the session reloads. The fingerprint
        // check then runs, and the header shows the refreshed user's name.
        areaSource.saveLastArea(companyId);
        areaSource.refreshSession();
        SessionManager sessionManager = new SessionManager(view.getActivity());
        sessionManager.checkFingerprint(false);
        ResponseLogin user = areaSource.getUserData();
        if (user != null) {
            view.showUserName(user.getFullName());
        }
    }

    @Override
    public void openCategory(String type, String areaId, String entryId) {
        // type and entryId must parse as integers or parseInt throws. Type 9 gives time-off
        // content and no conversation, type 7 gives neither, and any other number gives a
        // conversation.
        boolean isConversation = Integer.parseInt(type) != 7 && Integer.parseInt(type) != 9;
        boolean isTimeOffContent = Integer.parseInt(type) == 9;
        // Routed lookups pass true as pendingAccount, and a miss shows not-found rather than
        // no-access.
        CompanyArea companyArea = areaSource.findArea(areaId, isConversation, true);
        if (companyArea != null) {
            selectDestination(new CompanyAreaDetailAction(companyArea, areaSource.getUserData(), isConversation, isTimeOffContent, Integer.parseInt(entryId)));
        } else {
            view.showNotFound();
        }
    }
}
