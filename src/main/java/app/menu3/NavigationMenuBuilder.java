/*
 * Fills a CustomNavigationView with menu rows for the logged-in user and reports which company
 * area should start selected. build clears the menu and adds the optional home row, the
 * priority-sorted areas and scrolling external content. It then adds the conversation, network,
 * event and survey rows, each only when a user or company flag allows it, and finally calls the
 * LoginNotificationHandler so it can add rows through the public add and create methods. Every row
 * carries its action in the view tag and uses the handler's shared click listener. The
 * conversations badge id is kept for setBadgeCount.
 */
package app.menu3;

import app.binding.AvatarRowBinding5;
import app.binding.ContentRowBinding;
import app.binding.TitleBinding;
import app.comparators.PriorityComparator;
import app.notifications.login.LoginNotificationHandler;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.ImageUrlUtils;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.ExternalContent;
import com.valtevel.woworker.customviews.CustomNavigationView;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;

import com.androidquery.AQuery;

import java.util.ArrayList;
import java.util.Collections;

import menu.CompanyAreaDetailAction;
import menu.ExternalContentMenuAction;
import menu.MenuAction;

public class NavigationMenuBuilder {

    private final CustomNavigationView navigationView;
    /**
     * Loads remote row icons and is created from the navigation view's context.
     */
    private final AQuery imageLoader;
    /**
     * Not final because setUser replaces it; rows and CompanyAreaDetailAction tags created later
     * use the new value.
     */
    private ResponseLogin user;
    /**
     * Supplies the one click listener that every row uses, and is called back at the end of build.
     */
    private final LoginNotificationHandler menuListener;

    /**
     * View id of the conversations badge that setBadgeCount looks up; it is set only when
     * buildConversationsArea adds the chat row.
     */
    private int selectedViewId = 0;

    public NavigationMenuBuilder(CustomNavigationView navigationView, ResponseLogin user, LoginNotificationHandler menuListener) {
        this.navigationView = navigationView;
        this.user = user;
        this.menuListener = menuListener;
        imageLoader = new AQuery(navigationView.getContext());
    }

    /**
     * Merges company areas with the user's external content, sorts the mix with PriorityComparator
     * and adds rows in that order. It returns the area whose id equals areaId, or else the
     * passed-in home area, or else the first company area. For example, with no home area, areas
     * with ids "1" and "2" and areaId "2", the first area is picked because selectedArea is null,
     * and then the second replaces it on its id match.
     */
    private CompanyArea addAreas(ArrayList<CompanyArea> areas, String areaId, CompanyArea selectedArea) {
        // A copy, so sorting does not reorder the caller's list; it is typed Object because it
        // holds two unrelated types.
        ArrayList<Object> list = new ArrayList<>(areas);

        if (this.user.hasExternalContent()) {
            list.addAll(this.user.getCompany().getExternalContent());
        }

        Collections.sort(list, new PriorityComparator());

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof CompanyArea) {
                CompanyArea area = (CompanyArea) list.get(i);
                addAreaItem(area.getIcon(), area.getName(), area);
                // Once an area is selected, only an id match can replace it, so the first area is
                // the fallback only when no home area was passed in.
                if (area.getId().equals(areaId) || selectedArea == null) {
                    selectedArea = area;
                }
            } else {
                ExternalContent content = (ExternalContent) list.get(i);
                // Only external content with scroll 1 joins the list here; addExternalItem then
                // puts it among the scrolling items and not the footer.
                if (content.getScroll() == 1) {
                    addExternalItem(content.getIcon(), content.getName(), new ExternalContentMenuAction(content), content.getScroll());
                }
            }
        }
        return selectedArea;
    }

    /**
     * Adds the home row only for users with the extended menu and returns it as the default
     * selection; otherwise it returns null, which lets addAreas fall back to the first area.
     */
    private CompanyArea buildHomeArea() {
        CompanyArea selectedArea = null;
        if (this.user.hasExtendedMenu()) {
            CompanyArea companyArea = AppUtils.createHomeArea(this.user.getCompany().getHomeIcon());
            addIconItem(companyArea.getIcon(), AppSession.getSessionString("HOME"), companyArea);
            selectedArea = companyArea;
        }
        return selectedArea;
    }

    private void buildEventsArea() {
        if (this.user.getCompany().hasEvent()) {
            CompanyArea area = AppUtils.createMyEventsArea();
            addIconItem(area.getIcon(), AppSession.getSessionString("MY_EVENTS"), area);
        }
    }

    private void buildNetworkArea() {
        if (this.user.isWallAvailable()) {
            CompanyArea area = AppUtils.createMyNetworkArea();
            addIconItem(area.getIcon(), AppSession.getSessionString("MY_NETWORK"), area);
        }
    }

    private void buildSurveysArea() {
        if (this.user.getCompany().hasSurveys()) {
            CompanyArea area = AppUtils.createMySurveysArea();
            addIconItem(area.getIcon(), AppSession.getSessionString("MY_SURVEYS"), area);
        }
    }

    private void buildConversationsArea() {
        // Personal groups and chat are separate flags, so either row, both or neither may appear.
        if (this.user.hasPersonalGroupTab()) {
            CompanyArea myPersonalGroupsArea = AppUtils.createMyPersonalGroupsArea();
            addIconItem(myPersonalGroupsArea.getIcon(), AppSession.getSessionString("MY_PERSONAL_GROUPS"), myPersonalGroupsArea);
        }

        if (this.user.hasChatTab()) {
            CompanyArea conversationsArea = AppUtils.createConversationsArea();
            // Remember the badge view so setBadgeCount can find it later
            TextView notificationCountView = createAreaItem(R.drawable.ic_chat, AppSession.getSessionString("CONVERSATIONS"), conversationsArea).findViewById(R.id.badge_view);
            selectedViewId = notificationCountView.getId();
            // Only the badge background is set here; its visibility, text and size are left to
            // setBadgeCount.
            notificationCountView.setBackground(ResourcesCompat.getDrawable(navigationView.getContext().getResources(), R.drawable.custom_badge_view, null));
        }
    }

    /**
     * Builds a footer row from a drawable resource with the icon and text tinted white. Its tag is
     * the given MenuAction, so the shared click listener knows what to run. It is added with
     * addUniqueFooterItem, not to the area list.
     */
    public View createMenuItem(int icon, String label, MenuAction action) {
        ContentRowBinding viewBinding = ContentRowBinding.inflate(LayoutInflater.from(navigationView.getContext()));

        Drawable drawable = ResourcesCompat.getDrawable(this.navigationView.getContext().getResources(), icon, null);
        viewBinding.iconView.setImageDrawable(drawable);

        viewBinding.titleView.setText(label);
        viewBinding.titleView.setTextColor(ContextCompat.getColor(viewBinding.getRoot().getContext(), R.color.white_p));
        viewBinding.iconView.setColorFilter(ContextCompat.getColor(viewBinding.getRoot().getContext(), R.color.white_p), PorterDuff.Mode.SRC_ATOP);

        viewBinding.getRoot().setTag(action);
        this.navigationView.addUniqueFooterItem(viewBinding.getRoot());
        viewBinding.getRoot().setOnClickListener(this.menuListener.getItemClickListener());

        return viewBinding.getRoot();
    }

    /**
     * Area row whose remote icon is requested at 66x66 through ImageUrlUtils. It is tagged with a
     * CompanyAreaDetailAction for the current user and added to the area list keyed by the area.
     */
    public void addAreaItem(String aImageUrl, String aTitle, CompanyArea mCompanyArea) {
        AvatarRowBinding5 viewBinding = AvatarRowBinding5.inflate(LayoutInflater.from(navigationView.getContext()));

        imageLoader.id(viewBinding.iconView)
                .image(ImageUrlUtils.replaceStorageUrl(aImageUrl, "66x66"), true, true);

        viewBinding.nameLabel.setText(aTitle);
        viewBinding.nameLabel.setTextColor(ContextCompat.getColor(viewBinding.getRoot().getContext(), R.color.white_p));

        viewBinding.getRoot().setTag(new CompanyAreaDetailAction(mCompanyArea, user));
        this.navigationView.addItem(viewBinding.getRoot(), mCompanyArea);
        viewBinding.getRoot().setOnClickListener(menuListener.getItemClickListener());
    }

    /**
     * Same layout and tint as createMenuItem, but tagged with a CompanyAreaDetailAction and added
     * to the area list keyed by the area. The root is returned so callers can reach child views
     * such as the badge.
     */
    public View createAreaItem(int icon, String label, CompanyArea companyArea) {

        ContentRowBinding viewBinding = ContentRowBinding.inflate(LayoutInflater.from(navigationView.getContext()));

        Drawable drawable = ResourcesCompat.getDrawable(this.navigationView.getContext().getResources(), icon, null);
        viewBinding.iconView.setImageDrawable(drawable);

        viewBinding.titleView.setText(label);
        viewBinding.titleView.setTextColor(ContextCompat.getColor(viewBinding.getRoot().getContext(), R.color.white_p));
        viewBinding.iconView.setColorFilter(ContextCompat.getColor(viewBinding.getRoot().getContext(), R.color.white_p), PorterDuff.Mode.SRC_ATOP);

        viewBinding.getRoot().setTag(new CompanyAreaDetailAction(companyArea, user));
        this.navigationView.addItem(viewBinding.getRoot(), companyArea);

        viewBinding.getRoot().setOnClickListener(this.menuListener.getItemClickListener());

        return viewBinding.getRoot();
    }

    /**
     * Area row for built-in entries such as home and events: tinted white at half opacity with the
     * icon background removed, unlike addAreaItem.
     */
    public void addIconItem(String icon, String name, CompanyArea companyArea) {

        AvatarRowBinding5 viewBinding = AvatarRowBinding5.inflate(LayoutInflater.from(navigationView.getContext()));

        // The icon is either a drawable resource id or an image URL
        try {
            // A numeric string is used as a resource id; any other text throws
            // NumberFormatException and is loaded as a URL at 72x72.
            Drawable drawable = ResourcesCompat.getDrawable(this.navigationView.getContext().getResources(), Integer.parseInt(icon), null);
            viewBinding.iconView.setImageDrawable(drawable);
        } catch (NumberFormatException e) {
            imageLoader.id(viewBinding.iconView)
                    .image(ImageUrlUtils.replaceStorageUrl(icon, "72x72"), true, true);
        }
        // The white tint and half alpha apply to the resource icon and the downloaded icon alike.
        viewBinding.iconView.setColorFilter(ContextCompat.getColor(viewBinding.getRoot().getContext(), R.color.white_p), PorterDuff.Mode.SRC_ATOP);
        viewBinding.iconView.setAlpha(.5f);
        viewBinding.iconView.setBackground(null);
        viewBinding.nameLabel.setText(name);

        viewBinding.nameLabel.setTextColor(ContextCompat.getColor(viewBinding.getRoot().getContext(), R.color.white_p));
        viewBinding.getRoot().setTag(new CompanyAreaDetailAction(companyArea, this.user));
        this.navigationView.addItem(viewBinding.getRoot(), companyArea);

        viewBinding.getRoot().setOnClickListener(this.menuListener.getItemClickListener());

    }

    /**
     * Text-only footer row tagged with the given action and using the shared listener.
     */
    public void addSimpleItem(String label, MenuAction menuAction) {
        TitleBinding viewBinding = TitleBinding.inflate(LayoutInflater.from(navigationView.getContext()));

        viewBinding.labelText.setText(label);

        viewBinding.getRoot().setTag(menuAction);
        navigationView.addUniqueFooterItem(viewBinding.getRoot());
        viewBinding.getRoot().setOnClickListener(this.menuListener.getItemClickListener());
    }

    /**
     * Row with a remote 66x66 icon whose placement depends on scroll: 0 puts it in the footer, and
     * any other value adds it to the scrolling list.
     */
    public void addExternalItem(String aImageUrl, String aTitle, MenuAction mCompanyArea, int scroll) {

        AvatarRowBinding5 viewBinding = AvatarRowBinding5.inflate(LayoutInflater.from(navigationView.getContext()));

        imageLoader.id(viewBinding.iconView)
                .image(ImageUrlUtils.replaceStorageUrl(aImageUrl, "66x66"), true, true);

        viewBinding.nameLabel.setText(aTitle);
        viewBinding.nameLabel.setTextColor(ContextCompat.getColor(viewBinding.getRoot().getContext(), R.color.white_p));

        viewBinding.getRoot().setTag(mCompanyArea);
        if (scroll == 0) {

            navigationView.addUniqueFooterItem(viewBinding.getRoot());
        } else {

            // There is no CompanyArea for external content, so the row's own view serves as its
            // key.
            this.navigationView.addItem(viewBinding.getRoot(), viewBinding.getRoot());
        }
        viewBinding.getRoot().setOnClickListener(this.menuListener.getItemClickListener());

    }


    /**
     * Footer row whose look depends on status2. A value of 1 shows a white lock icon and the
     * session's MENU_REGISTER text, ignoring aImageUrl and aTitle. Any other value shows the
     * remote image and the given title. The tag is the caller's object in both cases.
     */
    public View createRegisterItem(String aImageUrl, String aTitle, Object object) {

        AvatarRowBinding5 viewBinding = AvatarRowBinding5.inflate(LayoutInflater.from(navigationView.getContext()));

        if (this.user.getStatus2() == 1) {

            Drawable drawable = ResourcesCompat.getDrawable(navigationView.getContext().getResources(), R.drawable.ic_lock, null);
            viewBinding.iconView.setImageDrawable(drawable);
            viewBinding.iconView.setBackground(null);
            viewBinding.iconView.setColorFilter(ContextCompat.getColor(viewBinding.getRoot().getContext(), R.color.white_p), PorterDuff.Mode.SRC_ATOP);

            viewBinding.nameLabel.setText(AppSession.getSessionString("MENU_REGISTER"));

        } else {

            imageLoader.id(viewBinding.iconView)
                    .image(ImageUrlUtils.replaceStorageUrl(aImageUrl, "66x66"), true, true);

            viewBinding.nameLabel.setText(aTitle);
        }

        viewBinding.nameLabel.setTextColor(ContextCompat.getColor(viewBinding.getRoot().getContext(), R.color.white_p));

        viewBinding.getRoot().setTag(object);
        navigationView.addUniqueFooterItem(viewBinding.getRoot());
        viewBinding.getRoot().setOnClickListener(this.menuListener.getItemClickListener());

        return viewBinding.getRoot();
    }

    /**
     * One-pixel white line at 30% opacity, appended with addFooterView and not
     * addUniqueFooterItem.
     */
    public void addDivider() {
        View view = new View(navigationView.getContext());
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        view.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.white_p));
        view.setAlpha(.3f);

        navigationView.addFooterView(view);
    }

    /**
     * The home row is built first because its return value is the fallback selection passed into
     * addAreas. The handler's callbacks run only after all built-in rows have been added. The
     * result is the area chosen by addAreas.
     */
    public CompanyArea build(ArrayList<CompanyArea> areas, String areaId) {
        navigationView.getMenu().clear();
        CompanyArea companyArea = addAreas(areas, areaId, buildHomeArea());
        buildConversationsArea();
        buildNetworkArea();
        buildEventsArea();
        buildSurveysArea();
        menuListener.onMenuBuilt(this);
        menuListener.buildMenu(this);
        return companyArea;
    }

    /**
     * Works out a default area without touching any views: a new home area when the menu is
     * extended, else the company's first area, else null when the company has none. Unlike build,
     * it ignores areaId and external content.
     */
    public CompanyArea getDefaultArea() {
        return this.user.hasExtendedMenu() ?
                AppUtils.createHomeArea(this.user.getCompany().getHomeIcon()) :
                (this.user.getCompany().getAreas().size() > 0 ? this.user.getCompany().getAreas().get(0) : null);
    }

    /**
     * Updates the badge found by selectedViewId and does nothing when that lookup returns no view.
     */
    public void setBadgeCount(int count) {
        TextView badgeCount = navigationView.findViewById(selectedViewId);

        if (badgeCount != null) {
            // Zero hides the badge. For example, 5 shows a fixed 30x30dp box, while 150 keeps the
            // 30dp height but lets the width grow to fit three digits.
            if (count == 0) {
                badgeCount.setVisibility(View.GONE);
            } else {
                badgeCount.setVisibility(View.VISIBLE);
                badgeCount.setText(String.valueOf(count));
                if (count > 99) {
                    badgeCount.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ContextUtils.dpToPx(30)));
                } else {
                    badgeCount.setLayoutParams(new LinearLayout.LayoutParams(ContextUtils.dpToPx(30), ContextUtils.dpToPx(30)));
                }
            }

            // The text size is set even when the badge is hidden.
            badgeCount.setTextSize(12f);
        }
    }

    /**
     * Only later calls read the new user; rows already added are not changed here.
     */
    public void setUser(ResponseLogin user) {
        this.user = user;
    }

}
