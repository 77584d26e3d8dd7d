/*
 * Builds a horizontal bar of equal-width TextViews, one per config tab, and pins it to the bottom
 * of the RelativeLayout. The tab list and the views are kept in parallel lists indexed alike. A
 * tap goes to onTabClicked, which picks a MenuAction by tab type and hands it to the host.
 * onTabChanged maps an action back to its tab. Every change of selection or unread state ends in
 * refreshLabels, which rewrites all labels and makes the selected one bold.
 */
package tabs;

import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.util3.AppSession;
import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Config;
import com.valtevel.woworker.beans.TabMain;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;

import menu.CompanyAreaMenuAction;
import menu.MenuAction;
import menu.MenuHost;
import menu.NotificationsMenuAction;
import menu.ProfileMenuAction;

/**
 * The home shells' bottom tab bar, one tab per tab of the company config (type 1 the home area,
 * 2 the profile, 3 the notifications, 4 the conversations). A tap opens the tab's screen through
 * the host; badges show unread notifications and messages. With redirect the first tab starts
 * selected.
 */
public class TabBarController {
    public static final int TAB_HOME = 1;
    public static final int TAB_PROFILE = 2;
    public static final int TAB_NOTIFICATIONS = 3;
    public static final int TAB_MESSAGES = 4;

    private final MenuHost host;
    private final CompanyArea homeArea;
    private final List<TabMain> tabs = new ArrayList<>();
    private final List<TextView> tabViews = new ArrayList<>();
    /**
     * -1 means no tab is selected, so no label is bold.
     */
    private int selectedIndex = -1;
    private int notificationsUnread;
    private boolean messagesUnread;

    public TabBarController(MenuHost host, RelativeLayout container, Config config,
                            CompanyArea homeArea, boolean redirect) {
        this.host = host;
        this.homeArea = homeArea;
        // A null config leaves the tab list empty, so no views are made and the bar is never
        // added.
        if (config != null) {
            tabs.addAll(config.getListTabs());
        }
        LinearLayout bar = new LinearLayout(container.getContext());
        // A layout may keep its content above the bar (main_messenger's fragment container).
        bar.setId(R.id.tab_bar);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(AppUtils.primaryColor);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // This is 12 dp in pixels, rounded; at density 2.0 it is 24 px above and below each label.
        int padding = Math.round(12 * container.getResources().getDisplayMetrics().density);
        for (int i = 0; i < tabs.size(); i++) {
            final int index = i;
            TextView tab = new TextView(container.getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);
            tab.setOnClickListener(v -> onTabClicked(index));
            // Zero width with weight 1 splits the bar evenly, so four tabs take a quarter each.
            bar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            tabViews.add(tab);
        }
        if (!tabs.isEmpty()) {
            container.addView(bar, params);
        }
        if (redirect && !tabs.isEmpty()) {
            selectedIndex = 0;
        }
        refreshLabels();
    }

    public TabBarController(MenuHost host, RelativeLayout container, Config config,
                            ArrayList<CompanyArea> areas, boolean redirect) {
        // With null or empty areas, a home area comes from AppUtils.createHomeArea(null).
        // Otherwise only the first area becomes the home tab's target.
        this(host, container, config, areas == null || areas.isEmpty() ? AppUtils.createHomeArea(null) : areas.get(0), redirect);
    }

    private void onTabClicked(int index) {
        // The selection is updated before the action is built and shown.
        setSelectedIndex(index);
        ResponseLogin user = ResponseLogin.getInstance(host.getContext());
        int type = tabs.get(index).getType();
        MenuAction action;
        if (type == TAB_PROFILE) {
            action = new ProfileMenuAction(user);
        } else if (type == TAB_NOTIFICATIONS) {
            action = new NotificationsMenuAction(user);
        } else if (type == TAB_MESSAGES) {
            action = new CompanyAreaMenuAction(AppUtils.createConversationsArea(), user);
        } else {
            // Type 1, and any type other than 2, 3 or 4, opens the home area.
            action = new CompanyAreaMenuAction(homeArea, user);
        }
        host.showHandler(action);
    }

    /** Selects the tab that shows what the action opens. */
    public void onTabChanged(MenuAction action) {
        // An action that matches no branch, including null, maps to the home type. An action whose
        // company area has the id "-8" maps to the messages tab.
        int type = TAB_HOME;
        if (action instanceof ProfileMenuAction) {
            type = TAB_PROFILE;
        } else if (action instanceof NotificationsMenuAction) {
            type = TAB_NOTIFICATIONS;
        } else if (action != null && action.getCompanyArea() != null
                && String.valueOf(-8).equals(action.getCompanyArea().getId())) {
            type = TAB_MESSAGES;
        }
        // The first tab of the matching type wins. If no tab has that type, the selection stays as
        // it was.
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).getType() == type) {
                setSelectedIndex(i);
                return;
            }
        }
    }

    public int getSelectedTab() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        // There is no range check: an index outside the tabs leaves every label in normal weight.
        selectedIndex = index;
        refreshLabels();
    }

    public void setNotificationsUnread(int count) {
        notificationsUnread = count;
        refreshLabels();
    }

    public void setMessagesUnread(boolean unread) {
        messagesUnread = unread;
        refreshLabels();
    }

    private void refreshLabels() {
        for (int i = 0; i < tabViews.size(); i++) {
            // tabs and tabViews share indices because the constructor adds one view per tab, in
            // order.
            int type = tabs.get(i).getType();
            String label;
            if (type == TAB_PROFILE) {
                label = AppSession.getSessionString("PROFILE");
            } else if (type == TAB_NOTIFICATIONS) {
                label = AppSession.getSessionString("NOTIFICATIONS");
                // For example, a count of 3 gives the NOTIFICATIONS text followed by " (3)"; zero
                // or a negative count shows no number.
                if (notificationsUnread > 0) label += " (" + notificationsUnread + ")";
            } else if (type == TAB_MESSAGES) {
                label = AppSession.getSessionString("CONVERSATIONS");
                // The unread flag appends a bullet instead of a count.
                if (messagesUnread) label += " \u2022";
            } else {
                // The home tab, and any unknown type, shows the home area's name, or an empty
                // label when there is no home area.
                label = homeArea != null ? homeArea.getName() : "";
            }
            TextView view = tabViews.get(i);
            view.setText(label);
            view.setTextColor(AppUtils.textColor);
            view.setTypeface(null, i == selectedIndex ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
