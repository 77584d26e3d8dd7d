/*
 * Resolves a company area, or group, for the logged-in user and reports it to an
 * AreaSelectionListener. A lookup checks the login's company first and then the personal groups
 * JSON cached in DbHelper. On a miss it fetches the personal groups from the server, caches them
 * and reports the match. If there is still no match and showError is set, it fetches the single
 * area, and for a personal non-individual group it asks the user to join. The request flags travel
 * in Bundles so each callback knows what to report, and one shared progress dialog spans these
 * steps. Two recursive walkers also collect interactive areas and category pairs from an area
 * tree.
 */
package app.groups;

import app.base.BaseActivity;

import api.request.BundleRequest2;
import api.request.BundleRequest2.BundleCallback;
import api.request.CompanyAreaBundleRequest;
import api.request.CompanyAreaBundleRequest.CompanyAreaBundleCallback;
import api.request.PersonalGroupsApi;
import api.request.PersonalGroupsApi.PersonalGroupsCallback;

import app.story.PublicationTarget;

import app.storage2.CacheKeys;
import app.storage2.DbHelper;

import app.util3.AppLogger;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.JsonResponseParser;
import app.util3.RequestBuilder;

import ui.dialogs.DialogHelper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponsePersonalGroups;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class AreaSelectionPresenter implements PersonalGroupsCallback, BundleCallback, CompanyAreaBundleCallback {
    /**
     * Stores the personal groups JSON under a key built from the login id.
     */
    private DbHelper cache;
    private ResponseLogin login;
    private AreaSelectionListener listener;
    private Activity activity;
    /**
     * When non-null, onPersonalGroupsLoaded reports through onCoworkerAreaChosen instead of
     * onAreaChosen.
     */
    private Coworker coworker;
    /**
     * Holds only the most recently created dialog, and the callbacks dismiss whatever it holds.
     */
    private ProgressDialog progressDialog;

    public AreaSelectionPresenter(Activity activity, ResponseLogin login, AreaSelectionListener listener) {
        this.listener = listener;
        this.activity = activity;
        this.cache = DbHelper.getInstance(activity);
        this.login = login;
    }

    /**
     * Leaves every field null, so only the tree walkers, which read no field, can be called on
     * such an instance.
     */
    public AreaSelectionPresenter() {}

    public ArrayList getCategoryPairs(ArrayList<CompanyArea> companyArea, int categoryType) {
        return collectCategoryPairs(companyArea, categoryType);
    }

    /**
     * Walks depth-first. An area with sub-areas contributes only its descendants' pairs. A leaf
     * adds one PublicationTarget per interactive category of the given type, and only when the
     * leaf is itself interactive. For example, an interactive leaf with two matching categories
     * yields two pairs.
     */
    private ArrayList collectCategoryPairs(ArrayList<CompanyArea> companyArea, int categoryType) {
        ArrayList<PublicationTarget> result = new ArrayList<>();
        for (CompanyArea c: companyArea) {
            if (c.getAreas().size() > 0) {
                result.addAll(collectCategoryPairs(c.getAreas(), categoryType));
            }
            else if (c.isInteractiveEnabled()) {
                ArrayList<Category> categoryList = c.getCategories();
                for (int i = 0; i < categoryList.size(); i++) {
                    Category category = categoryList.get(i);
                    if (category.getType() == categoryType && category.isInteractiveEnabled()) {
                        result.add(new PublicationTarget(c, category));
                    }
                }
            }
        }
        return result;
    }

    private boolean hasInteractiveCategory(CompanyArea c, int categoryType) {
        boolean hasInteractiveCategory = false;
        ArrayList<Category> categoryList = c.getCategories();
        // Stops at the first interactive category of the type, so the answer is just whether one
        // exists.
        for (int i = 0; i < categoryList.size() && !hasInteractiveCategory; i++) {
            Category category = categoryList.get(i);
            if (category.getType() == categoryType && category.isInteractiveEnabled()) {
                hasInteractiveCategory = true;
            }
        }
        return hasInteractiveCategory;
    }

    public ArrayList getInteractiveAreas(ArrayList<CompanyArea> companyArea, int categoryType) {
        return collectInteractiveAreas(companyArea, categoryType);
    }

    /**
     * Uses the same walk as collectCategoryPairs but adds each qualifying leaf once, whatever its
     * number of matching categories.
     */
    private ArrayList collectInteractiveAreas(ArrayList<CompanyArea> companyArea, int categoryType) {
        ArrayList<CompanyArea> result = new ArrayList<>();

        for (CompanyArea c: companyArea) {
            if (c.getAreas().size() > 0) {
                result.addAll(collectInteractiveAreas(c.getAreas(), categoryType));
            }
            else if (c.isInteractiveEnabled()){
                if (hasInteractiveCategory(c, categoryType)) {
                    result.add(c);
                }
            }
        }
        return result;
    }

    /**
     * A userId of 0 returns null without any request. Otherwise the lookup uses type 1550 and
     * forces a server call with a progress dialog when nothing is cached.
     */
    public CompanyArea getPersonalArea(int userId){
        if (userId != 0) {
            return getOrRequestArea(String.valueOf(userId), false, false,
                    false, 1550, true);
        }
        return null;
    }

    @Override
    public void onPersonalGroupsLoaded(ResponsePersonalGroups response, Bundle metadata, String json) {
        ResponsePersonalGroups groups = null;
        String id = metadata.getString("identifier");
        int type = metadata.getInt("type");
        boolean openChat = metadata.getBoolean("open_chat");
        boolean openArea = metadata.getBoolean("open_area");
        boolean showError = metadata.getBoolean("show_error");
        // A null response skips caching and leaves groups null, so both finders return null.
        if (response != null) {
            cache.putValue(CacheKeys.personalGroupsKey(this.login.getId()), json);
            groups = response;
        }

        CompanyArea area = null;
        if (type == 1550) {
            area = findAreaById(id, groups);
        } else {
            area = findAreaByUserId(id, groups);
        }

        // Stays true except when a follow-up single-area request starts. In that case the dialog
        // stays up until onCompanyAreaBundle dismisses it.
        boolean hasError = true;
        if (listener != null) {
            if (coworker == null) {
                // Instead of reporting a missing area, this branch fetches it by id when an error
                // would otherwise be shown.
                if (showError && area == null) {
                    requestGroupById(id, openChat, openArea, showError);
                    hasError = false;
                } else {
                    listener.onAreaChosen(area, openChat, openArea, showError);
                }
            } else {
                listener.onCoworkerAreaChosen(area, openChat, coworker);
            }
        }
        // The cast throws unless the activity is a BaseActivity. isAlive guards the dismiss after
        // the screen has gone.
        if (((BaseActivity) activity).isAlive()) {
            if (progressDialog != null && progressDialog.isShowing() && hasError) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void failureCall(HappyException mError) {
        // Failures only close the dialog, and the listener hears nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public CompanyArea getOrRequestArea(String identifier, boolean openChat, boolean openArea, boolean showError,
                                        int type, boolean cloudCall) {
        // Returns at once, null on a miss. The fetched area arrives later through the listener,
        // not as this return value.
        CompanyArea area = findArea(identifier, type);
        if (area == null) {
            requestArea(identifier, openChat, openArea, showError, type, cloudCall);
        }
        return area;
    }

    public CompanyArea getArea(String identifier, boolean openChat, boolean openArea, boolean showError,
                                        int type) {
        // Never forces, so no progress dialog shows while the request runs.
        return getOrRequestArea(identifier, openChat, openArea, showError, type, false);
    }

    // Type 1550 looks the area up by its id, any other type by its user id
    public CompanyArea findArea(String identifier, int type) {
        // Cached JSON is parsed only when the company itself lacks the id. A parse failure is
        // logged and leaves groups null, which yields null.
        CompanyArea area = this.login.getCompany().getAreaById(identifier);
        if (area == null) {
            String json = cache.getValue(CacheKeys.personalGroupsKey(this.login.getId()));
            if (json != null) {
                ResponsePersonalGroups groups = null;
                try {
                    groups = JsonResponseParser.parsePersonalGroups(json);
                } catch (HappyException error) {
                    AppLogger.logException("SeekerGroup", "json parse", error);
                }
                if (type == 1550) {
                    area = findAreaById(identifier, groups);
                } else {
                    area = findAreaByUserId(identifier, groups);
                }
            }
        }
        return area;
    }

    public void reloadArea(String identifier, boolean openChat, boolean openArea, boolean showError,
                           int type) {
        // Skips the cached lookup and always requests with a progress dialog.
        requestArea(identifier, openChat, openArea, showError, type, true);
    }

    public void setLogin(ResponseLogin login) {
        this.login = login;
    }

    private void requestArea(String identifier, boolean openChat, boolean openArea, boolean showError, int type, boolean forced) {
        String body = RequestBuilder.buildBareRequest(
                login.getSessionId(),
                ContextUtils.getVersionCode(activity),
                ContextUtils.getLanguage(activity)
        );
        // The dialog appears only for forced calls on a live activity and cannot be cancelled by
        // the user.
        if (((BaseActivity) activity).isAlive() && forced) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(AppSession.getSessionString("LOADING"));
            progressDialog.show();
            progressDialog.setCancelable(false);
        }

        // These keys are read back by onPersonalGroupsLoaded to decide what to report.
        Bundle metadata = new Bundle();
        metadata.putString("identifier", identifier);
        metadata.putInt("type", type);
        metadata.putBoolean("open_chat", openChat);
        metadata.putBoolean("open_area", openArea);
        metadata.putBoolean("show_error", showError);
        PersonalGroupsApi.fetchPersonalGroups(body, metadata, AreaSelectionPresenter.this);
    }

    private CompanyArea findAreaById(String id, ResponsePersonalGroups groups) {
        CompanyArea match = null;
        if (groups != null) {
            // Stops at the first area whose id equals the identifier. An area with a null id would
            // throw here.
            for (int index = 0; index < groups.getGroups().size() && match == null; index++) {
                CompanyArea c = groups.getGroups().get(index);
                if (c.getId().equals(id)) {
                    match = c;
                }
            }
        }
        return match;
    }

    private CompanyArea findAreaByUserId(String id, ResponsePersonalGroups groups) {
        CompanyArea match = null;
        if (groups != null) {
            for (int index = 0; index < groups.getGroups().size() && match == null; index++) {
                CompanyArea c = groups.getGroups().get(index);
                // Same search as findAreaById but matches on the area's user id.
                if (c.getUserId().equals(id)) {
                    match = c;
                }
            }
        }
        return match;
    }

    @Override
    public void onBundle(Bundle bundle) {
        if (listener != null) {
            // Reports the area stored under "group" by joinGroup once the join request completes.
            listener.onAreaChosen((CompanyArea) bundle.getSerializable("group"), bundle.getBoolean("open_chat"), bundle.getBoolean("open_area"), bundle.getBoolean("show_error"));
        }
        if (((BaseActivity) activity).isAlive()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onCompanyAreaBundle(final CompanyArea area, Bundle bundle) {
        final String id = bundle.getString("identifier");
        final boolean openChat = bundle.getBoolean("open_chat");
        final boolean openArea = bundle.getBoolean("open_area");
        final boolean showError = bundle.getBoolean("show_error");

        // Only a personal group that is not individual prompts the user to join. Any other result,
        // including null, is reported as a null area.
        if (area != null && area.isPersonal() && !area.isIndividual()) {
            DialogHelper.buildMessageDialog((BaseActivity) activity,
                    area.getName(),
                    AppSession.getSessionString("MSG_CONFIRM_JOIN_GROUP"),
                    area.getIcon(),
                    AppSession.getSessionString("JOIN"),
                    AppSession.getSessionString("CANCEL"),
                    AppUtils.primaryColor,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Joining sends a request whose reply arrives in onBundle.
                            joinGroup(id, openChat, openArea, showError, area);
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                // Cancelling reports a null area with showError forced to false.
                                listener.onAreaChosen(null, openChat, openArea, false);
                            }
                        }
                    },
                    true);
        } else if (listener != null) {
            listener.onAreaChosen(null, openChat, openArea, showError);
        }

        // Closes the dialog left open in onPersonalGroupsLoaded when this single-area request
        // began.
        if (((BaseActivity) activity).isAlive()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onError(HappyException error) {
        failureCall(error);
    }

    /**
     * Posts a join for the login user and keeps the area in the bundle, since onBundle reports
     * what it finds there.
     */
    private void joinGroup(String id, boolean openChat, boolean openArea, boolean showError, final CompanyArea area) {
        String body = RequestBuilder.buildAreaUserRequest(login.getSessionId(),
                id, login.getId(), ContextUtils.getVersionCode(activity), ContextUtils.getLanguage(activity));
        if (((BaseActivity) activity).isAlive()) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(AppSession.getSessionString("PROGRESS_JOIN"));
            progressDialog.show();
            progressDialog.setCancelable(false);
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("group", area);
        bundle.putBoolean("open_chat", openChat);
        bundle.putBoolean("open_area", openArea);
        bundle.putBoolean("show_error", showError);
        BundleRequest2.requestBundle(body, bundle, AreaSelectionPresenter.this);
    }

    private void requestGroupById(String identifier, boolean openChat, boolean openArea, boolean showError) {
        String body = RequestBuilder.buildAreaRequest(login.getSessionId(), identifier, ContextUtils.getVersionCode(activity), ContextUtils.getLanguage(activity));
        Bundle bundle = new Bundle();
        // No dialog is created here because the one from the earlier request is still showing.
        // onCompanyAreaBundle reads these same keys back.
        bundle.putSerializable("identifier", identifier);
        bundle.putBoolean("open_chat", openChat);
        bundle.putBoolean("open_area", openArea);
        bundle.putBoolean("show_error", showError);
        CompanyAreaBundleRequest.requestCompanyAreaBundle(body, bundle, this);
    }
}
