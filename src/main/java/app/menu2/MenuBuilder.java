/*
 * Adds action items to an options menu, each chosen by the area's id, whether the area is
 * individual, the login session's state and a corporate flag. Every add method checks its own
 * condition and adds at most one item, titled from session strings and tinted with
 * AppUtils.primaryColor. The item ids are 0 for coworkers, 1 for search, 2 for notifications, 3
 * for settings, 4 for corporate settings and 6 for register. Area ids are compared as the strings
 * "-2", "-5" and "-8". The area must be non-null, while a null session makes the session-dependent
 * items fail their checks.
 */
package app.menu2;

import app.notifications.UnreadCounter;

import android.graphics.PorterDuff.Mode;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.TabMain;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseNotifications;
import com.valtevel.woworker.utils.AppUtils;

import java.util.List;

import app.util3.AppSession;

public class MenuBuilder {

    private final Menu menu;
    /**
     * Holds the constructor's isHome argument. It switches the notification rule and gates the
     * corporate settings item.
     */
    private final boolean isCorporate;
    private final ResponseLogin session;
    /**
     * Dereferenced without a null check in every add method.
     */
    private final CompanyArea area;

    public MenuBuilder(ResponseLogin session,
                       CompanyArea area,
                       boolean isHome,
                       Menu optionsMenu) {
        this.session = session;
        this.area = area;
        this.isCorporate = isHome;
        this.menu = optionsMenu;

    }

    // false when the session has a tab of type 3.
    private boolean hasNoSpecialTab() {
        // A null session counts as having no type-3 tab and returns true. A session with tab types
        // [1, 3] returns false.
        if (session != null) {
            List<TabMain> list = session.getConfig().getListTabs();
            for (TabMain item : list) {
                if (item.getType() == 3) {
                    return false;
                }
            }
        }

        return true;
    }

    public void addCoworkersItem() {
        // Matches only when the area id equals the string "-2".
        if (String.valueOf(-2).equals(area.getId())) {
            MenuItem iContacts = menu.add(0, 0, 0,
                    AppSession.getSessionString("COWORKERS"));
            SpannableString s = new SpannableString(
                    AppSession.getSessionString("COWORKERS"));
            // Colours the whole title with the primary colour. The icon gets the same tint below.
            s.setSpan(new ForegroundColorSpan(AppUtils.primaryColor), 0, s.length(),
                    0);
            iContacts.setIcon(2131231668);
            iContacts.getIcon()
                    .setColorFilter(AppUtils.primaryColor, Mode.SRC_ATOP);
            iContacts.setTitle(s);
            iContacts.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    public MenuItem addNotificationItem(ResponseNotifications notifications, String updatedAt, FragmentActivity activity,
                                        Animation animation, View.OnClickListener listener) {
        // Returns null when no item is added. Corporate menus need area "-8". Other menus need no
        // type-3 tab, an area other than "-5", "-8" or "-2", a non-individual area, and a non-null
        // session whose status2 is 0. For example, a non-corporate area "12" with status2 0 gets
        // the item.
        if (isCorporate) {
            // add notification menuItem.
            if (!String.valueOf(-8).equals(area.getId())) {
                return null;
            }
        } else {
            if (hasNoSpecialTab()) {
                if (!String.valueOf(-5).equals(area.getId())
                        && !String.valueOf(-8).equals(area.getId())
                        && !String.valueOf(-2).equals(area.getId())
                        && !area.isIndividual()
                        && (session != null && session.getStatus2() == 0)) {
                    // valid, continue
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }

        // Uses id 2 and order 0, so the item sits ahead of the order-1 items.
        MenuItem item = menu.add(0, 2, 0, AppSession.getSessionString("NOTIFICATIONS"));

        UnreadCounter unreadCounter = new UnreadCounter();
        // Taps land on this image view and its listener, which the action view replaces the
        // default item view with.
        ImageView imageView = new ImageView(activity);
        imageView.setOnClickListener(listener);
        item.setActionView(imageView);

        // to handle the specifics of counters.
        boolean hasInitialNotifications = unreadCounter.updateFromResponse(notifications, updatedAt);

        if (hasInitialNotifications) {
            // it has new notifications.
            imageView.setImageResource(2131232014);
            imageView.setColorFilter(AppUtils.primaryColor, Mode.SRC_ATOP);
            // Runs only when there are notifications, on the action view set just above.
            item.getActionView().startAnimation(animation);
        } else {
            //SET NON NEWS
            imageView.setImageResource(2131232013);
            imageView.setColorFilter(AppUtils.primaryColor, Mode.SRC_ATOP);
        }

        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return item;
    }

    public void addRegisterItem() {
        // Uses the same area rules as search, but needs hasInvalidSession() instead of status2
        // being 0.
        if (!String.valueOf(-5).equals(area.getId())
                && !String.valueOf(-8).equals(area.getId())
                && !String.valueOf(-2).equals(area.getId())
                && !area.isIndividual()
                && (session != null && session.hasInvalidSession())) {
            MenuItem btnRegister = menu.add(0, 6,
                    1, AppSession.getSessionString("MENU_REGISTER"));
            SpannableString s = new SpannableString(
                    AppSession.getSessionString("MENU_REGISTER"));
            s.setSpan(new ForegroundColorSpan(AppUtils.primaryColor), 0, s.length(),
                    0);
            btnRegister.setIcon(2131231590);
            btnRegister.getIcon().setColorFilter(AppUtils.primaryColor,
                    Mode.SRC_ATOP);
            btnRegister.setTitle(s);
            btnRegister.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    public void addSearchItem() {
        // Requires a non-special area that is not individual, plus a session whose status2 is 0.
        if (!String.valueOf(-5).equals(area.getId())
                && !String.valueOf(-8).equals(area.getId())
                && !String.valueOf(-2).equals(area.getId())
                && !area.isIndividual()
                && (session != null && session.getStatus2() == 0)) {
            MenuItem iSearch = menu.add(0, 1, 1, AppSession.getSessionString("SEARCH"));
            SpannableString s = new SpannableString(AppSession.getSessionString("SEARCH"));
            s.setSpan(new ForegroundColorSpan(AppUtils.primaryColor), 0,
                    s.length(), 0);
            iSearch.setIcon(2131232036);
            iSearch.getIcon().setColorFilter(AppUtils.primaryColor, Mode.SRC_ATOP);
            iSearch.setTitle(s);
            iSearch.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    public void addSettingsItem() {

        // Applies only to individual areas that are not corporative chat. Its order of 10 places
        // it after the order-0 and order-1 items.
        if (area.isIndividual() && !area.isCorporativeChat()) {
            MenuItem settings = menu.add(0, 3,
                    10, AppSession.getSessionString("SETTIGNS"));
            SpannableString settignsString = new SpannableString(
                    AppSession.getSessionString("SETTINGS"));
            settignsString.setSpan(new ForegroundColorSpan(AppUtils.primaryColor),
                    0, settignsString.length(), 0);
            // setTitle below replaces the title given to add, so the text shown comes from the
            // SETTINGS key.
            settings.setIcon(2131231584);
            settings.getIcon().setColorFilter(AppUtils.primaryColor,
                    Mode.SRC_ATOP);
            settings.setTitle(settignsString);
            settings.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    public void addCorporateSettingsItem() {
        // Needs both area "-8" and the corporate flag.
        if (String.valueOf(-8).equals(area.getId()) && isCorporate) {
            MenuItem settings = menu.add(0, 4,
                    1, AppSession.getSessionString("SETTINGS"));
            SpannableString settignsString = new SpannableString(
                    AppSession.getSessionString("SETTINGS"));
            settignsString.setSpan(new ForegroundColorSpan(AppUtils.primaryColor),
                    0, settignsString.length(), 0);
            settings.setIcon(2131231878);
            settings.getIcon().setColorFilter(AppUtils.primaryColor,
                    Mode.SRC_ATOP);
            settings.setTitle(settignsString);
            // Never shown as an action, so the item appears in the overflow menu.
            settings.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        }
    }
}
