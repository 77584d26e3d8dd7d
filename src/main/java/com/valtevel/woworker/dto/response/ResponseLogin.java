/*
 * Holds the logged-in user's profile, company and config as parsed from the login reply, and keeps
 * one process-wide copy in a static field. getInstance loads that copy from DbHelper on first use,
 * restore installs a given one, and clearInstance or reload drop it so the next read goes back to
 * the database. Whenever a copy is installed, a stored session value of "-1" downgrades it: id
 * becomes "-1", status2 becomes 1 and most features are switched off. The availability checks
 * combine config flags, the guest flag and status2, and isChanged compares two logins.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;
import app.request.factory.CategoryList;
import app.storage2.CacheKeys;
import app.storage2.DbHelper;

import android.content.Context;
import android.text.TextUtils;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Company;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Config;
import com.valtevel.woworker.beans.TabMain;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Respuesta de login.
 */

public class ResponseLogin extends BaseDto implements Serializable {


    // region Variables
    @SerializedName("id")
    private String id = "";
    @SerializedName("external_id")
    private String externalId = "";
    @SerializedName("guest")
    private int guest = 0;
    @SerializedName("access_restricted_user")
    private int accessRestrictedUser = 0;
    @SerializedName("session_id")
    private String sessionId = "";
    @SerializedName("name")
    private String name = "";
    @SerializedName("lastname")
    private String lastName = "";
    @SerializedName("image")
    private String image = "";
    @SerializedName("header")
    private String header = "";
    @SerializedName("password_expiration")
    private String passwordExpiration = "";
    @SerializedName("company")
    private Company company = new Company();
    @SerializedName("config")
    private Config config = new Config();
    @SerializedName("last_login_date")
    private String lasLoginDate = "";
    @SerializedName("last_login_date_menu")
    private int lasLoginDateMenu = 0;

    private int status2 = 0;
    @SerializedName("two_factor_authentication")
    private int twoFactorAuth = 0;
    @SerializedName("email")
    private String email = "";
    /**
     * Shared by every caller in the process: restore and getInstance set it, clearInstance empties
     * it, and resetIfInvalid changes it in place.
     */
    private static ResponseLogin cachedInstance;
    //endregion

    public static ResponseLogin restore(DbHelper dbHelper, ResponseLogin instance) {
        // Installs the given instance as is, without reading a login from the database; only the
        // stored session value is read, to decide on a downgrade. A null instance stays null and
        // is returned.
        cachedInstance = instance;

        String key = CacheKeys.currentSessionKey();
        String sessionId = dbHelper.getValue(key);

        resetIfInvalid(sessionId);

        return cachedInstance;
    }

    /**
     * Depth-first: true when this area or any nested area is marked interactive; the child loop
     * stops at the first match.
     */
    private boolean hasInteractiveArea(CompanyArea area) {
        boolean found = false;

        if (area.isInteractiveComment()) {
            found = true;
        }

        for (CompanyArea child : area.getAreas()) {
            if (hasInteractiveArea(child)) {
                found = true;
                break;
            }
        }

        return found;
    }

    public static void clearInstance() {
        cachedInstance = null;
    }

    // region Metodos
    private boolean hasTabChanges(ArrayList<TabMain> listTabs) {
        // Starts as changed; equal only when both lists are empty, or both have the same size and
        // every index holds equal tabs.
        boolean tabChanged = true;

        if (config.getListTabs().size() > 0) {
            if (listTabs.size() > 0) {
                tabChanged = listTabs.size() != config.getListTabs().size();

                // A length difference alone is a change; otherwise each index is compared, e.g. 3
                // stored tabs against 2 new ones that match the first 2 is a change.
                for (int i = 0; i < listTabs.size() && !tabChanged; i++) {
                    if (i < config.getListTabs().size()) {

                        // Relies on TabMain.equals; the first differing index ends the loop
                        // through its !tabChanged condition.
                        if (!config.getListTabs().get(i).equals(listTabs.get(i))) {
                            tabChanged = true;
                        }
                    }
                }
            }
        } else if (listTabs.size() <= 0) {
            tabChanged = false;
        }
        return tabChanged;
    }

    /**
     * Walks areas at every depth and replaces each one's categories with the new list from
     * filterCategories, changing the area objects in place.
     */
    private void applyCategoryFilter(ArrayList<CompanyArea> areas) {

        for (CompanyArea area : areas) {
            area.setCategories(filterCategories(area.getCategories()));
            if ( area.getAreas().size() > 0 ) {
                applyCategoryFilter(area.getAreas());
            }
        }
    }

    /**
     * The session value stored under the current session key selects which login to read. If
     * getLogin yields null, the cache stays null and the next call tries the database again.
     */
    public static ResponseLogin getInstance(Context context) {
        if ( cachedInstance == null ) {
            DbHelper dbHelper = DbHelper.getInstance(context);

            String key = CacheKeys.currentSessionKey();
            String sessionId = dbHelper.getValue(key);

            cachedInstance = dbHelper.getLogin(sessionId);
            // Runs right after loading, so a stored "-1" session downgrades the login before any
            // caller receives it.
            resetIfInvalid(sessionId);
        }
        return cachedInstance;
    }

    /**
     * Does nothing when no instance is cached or the value is not "-1". Profile stays on (1) while
     * the other features go to 0, the same as resetSession.
     */
    public static void resetIfInvalid(String sessionId) {
        if ( cachedInstance != null ) {
            if ( isSessionInvalid(sessionId) ) {
                cachedInstance.setId("-1");
                cachedInstance.setStatus2(1);
                cachedInstance.config.setAlertsEnabled(0);
                cachedInstance.config.setProfileEnabled(1);
                cachedInstance.config.setInteractiveEnabled(0);
                cachedInstance.config.setSkillsEnabled(0);
                cachedInstance.config.setAssignSkillsEnabled(0);
                cachedInstance.config.setChatEnabled(0);
                cachedInstance.config.setPersonalGroupEnabled(0);
                cachedInstance.config.setPersonalWallEnabled(0);
            }
        }
    }

    /**
     * Only the exact string "-1" counts as invalid; null, empty and every other value pass.
     */
    private static boolean isSessionInvalid(String sessionId) {

        if ( !TextUtils.isEmpty(sessionId) && sessionId.equals("-1") ) {
            return true;
        }

        return false;
    }

    public static ResponseLogin reload(Context context) {
        // Clearing first forces getInstance past its cache check, so the login is re-read from
        // DbHelper and checked against the session value again.
        clearInstance();
        return getInstance(context);
    }

    /**
     * Keeps, in their original order, the categories whose type appears in CategoryList's type
     * ids; with ids 2 and 4, types 4, 3 and 2 reduce to 4 and 2. A null list yields an empty list.
     */
    private ArrayList<Category> filterCategories(ArrayList<Category> categories) {

        ArrayList<Category> list = new ArrayList<>();
        ArrayList<Integer> typeIds = new CategoryList().getTypeIds();

        if (categories != null ) {
            for ( Category category : categories ) {
                if ( typeIds.contains(category.getType()) ) {
                    list.add(category);
                }
            }
        }

        return list;
    }

    /**
     * Matches only top-level company areas by id, so nested areas are not updated; every top-level
     * area with that id receives the given area's categories.
     */
    public void updateArea(CompanyArea area) {

        if (company.getAreas() != null) {
            for (int i = 0; i < company.getAreas().size(); i++) {
                if ( company.getAreas().get(i).getId().equals(area.getId()) ) {
                    company.getAreas().get(i).setCategories(area.getCategories());
                }
            }
        }
    }

    public boolean isTwoFactorAuth() {
        return AppUtils.isFirstValue(twoFactorAuth);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStatus2(int status) {
        this.status2 = status;
    }

    public boolean hasExternalContent() {
        final boolean hasExtendedContent = getCompany().getExternalContent() != null &&
                getCompany().getExternalContent().size() > 0;

        return hasExtendedContent;
    }

    /**
     * True when the wall or the personal group is available, or the company has more than one
     * top-level area.
     */
    public boolean hasExtendedMenu() {
        return isWallAvailable() || isPersonalGroupAvailable() || getCompany().getAreas().size() > 1;
    }

    public boolean isChatAvailable() {
        return getConfig().isChatEnabled() && getStatus2() == 0;
    }

    /**
     * Starts true and turns false if any tab of type 1 lacks menu visibility; with no such tab,
     * isChatAvailable alone decides.
     */
    public boolean hasChatTab() {
        boolean hasTab = true;
        for (TabMain item : getConfig().getListTabs()) {
            if (item.getType() == 1) {
                if (!item.hasMenuVisibility()) {
                    hasTab = false;
                }
            }
        }
        hasTab = isChatAvailable() && (hasTab);
        return hasTab;
    }

    /**
     * Needs the profile, interactive and personal-wall flags, a non-guest user and a status2 of 0.
     */
    public boolean isWallAvailable() {
        final boolean enabled = getConfig().isProfileEnabled() &&
                getConfig().isInteractiveEnabled() &&
                getConfig().isPersonalWallEnabled() &&
                !isGuest() && getStatus2() == 0;

        return enabled;
    }

    public boolean isPersonalGroupAvailable() {
        final boolean enabled = getConfig().isPersonalGroupEnabled() && !isGuest() &&
                getStatus2() == 0;
        return enabled;
    }

    /**
     * Same scan as hasChatTab, but over tabs of type 0 and combined with isPersonalGroupAvailable.
     */
    public boolean hasPersonalGroupTab() {
        boolean result = true;
        for (TabMain item : getConfig().getListTabs()) {
            if (item.getType() == 0) {
                if (!item.hasMenuVisibility()) {
                    result = false;
                }
            }
        }
        result = isPersonalGroupAvailable() && (result);
        return result;
    }

    /**
     * Returns false at once when interactive features are off; otherwise it searches the areas and
     * their descendants, stopping at the first hit.
     */
    public boolean hasInteractiveAreas() {
        if ( !getConfig().isInteractiveEnabled() )
            return false;


        boolean result = false;

        for ( CompanyArea area : getCompany().getAreas()) {
            if (hasInteractiveArea(area)) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * When the interactive flag is on, it tries each listed type in turn and returns on the first
     * category the company holds.
     */
    public boolean hasSkillCategories() {
        final int[] types = {5,7,6};

        if ( !getConfig().isInteractiveEnabled() )
            return false;

        for (int type : types ) {
            if ( getCompany().getCategoryByType(type) != null ) {
                return true;
            }
        }
        return false;
    }

    /**
     * The checks run in this order and the first true one wins; the personal wall here needs only
     * its config flag, unlike isWallAvailable.
     */
    public boolean hasInteractiveContent() {

        if ( !getConfig().isInteractiveEnabled() ) {
            return false;
        }

        if ( getConfig().isChatEnabled() ) {
            return true;
        }

        if ( isPersonalGroupAvailable() ) {
            return true;
        }

        if ( getConfig().isPersonalWallEnabled() ) {
            return true;
        }

        if ( hasInteractiveAreas() || hasSkillCategories() ) {
            return true;
        }

        return false;
    }

    public boolean isLoginDateMenuVisible() {
        return AppUtils.isFirstValue(lasLoginDateMenu);
    }

    /**
     * Treats this instance as current and user as old. It reports a change when the company color,
     * the given area, the decoration or the tabs differ, and skips the later tests once one
     * differs.
     */
    public boolean isChanged(ResponseLogin user, String areaId) {
        boolean changed = false;

        CompanyArea currentArea = company.getAreaById(areaId);
        CompanyArea oldArea = user.getCompany().getAreaById(areaId);

        if (!company.getColor().equals(user.getCompany().getColor())) {
            changed = true;
        }

        // An empty areaId becomes "-1" and skips the area test; otherwise parseInt must succeed,
        // so "12" is compared, "-3" is skipped, and a non-numeric id throws NumberFormatException.
        if (!changed && Integer.parseInt(TextUtils.isEmpty(areaId) ? "-1" : areaId) >= 0) {
            if (CompanyArea.isDistinct(currentArea, oldArea)) {
                changed = true;
            }
        }
        if (!changed && config.changesDecoration(user.getConfig().getDecoration())) {
            changed = true;
        }

        if (!changed && hasTabChanges(user.getConfig().getListTabs())) {
            changed = true;
        }

        return changed;
    }

    public void applyAreaCategories() {
        applyCategoryFilter(getCompany().getAreas());
    }
    // endregion

    // region Getters y Setters
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Company getCompany() {
        return company;
    }

    /**
     * Adds a space and the last name only when the last name is non-empty: name "A" with last name
     * "B" gives "A B", and with an empty last name gives "A".
     */
    public String getFullName() {
        String fullName = getName();
        if (!TextUtils.isEmpty(getLastName())) {
            fullName = fullName + " " + getLastName();
        }
        return fullName;
    }

    public Config getConfig() {
        return config;
    }

    public String getEmail() {
        return email;
    }

    public String getImage() {
        return image;
    }

    public int getStatus2() {
        return status2;
    }

    public String getLastLoginDate() {
        return lasLoginDate;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPasswordExpiration() {
        return passwordExpiration;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Applies the same downgrade as resetIfInvalid to this instance, with no session check;
     * afterwards hasInvalidSession returns true because the id is "-1".
     */
    public void resetSession() {
        setId("-1");
        setStatus2(1);
        config.setAlertsEnabled(0);
        config.setProfileEnabled(1);
        config.setInteractiveEnabled(0);
        config.setSkillsEnabled(0);
        config.setAssignSkillsEnabled(0);
        config.setChatEnabled(0);
        config.setPersonalGroupEnabled(0);
        config.setPersonalWallEnabled(0);

    }

    public boolean isAccessRestricted() {
        return AppUtils.isFirstValue(accessRestrictedUser);
    }

    public boolean isGuest() { return AppUtils.isFirstValue(guest); }

    /**
     * Tests this login's own id against "-1", not the stored session value.
     */
    public boolean hasInvalidSession() {
        return isSessionInvalid(id);
    }

    // endregion
}
