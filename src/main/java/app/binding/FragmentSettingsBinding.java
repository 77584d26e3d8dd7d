/*
 * Wraps an inflated fragment_settings layout, whose root is a ScrollView, and exposes its rows,
 * headers, buttons, switches and spinners as final fields. All lookups happen in the constructor
 * through findViewById on the root. A binding can only be made through inflate, which creates the
 * tree, optionally attaches it and then builds the binding. No lookup is checked: an id absent
 * from the layout leaves its field null, and code reading such a field must allow for that.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.SwitchCF;
import com.valtevel.woworker.customviews.TextViewCF;

/**
 * Views of layout fragment_settings, the settings screen of app.login2.SettingsFragment: the rows
 * and switches its presenter shows or hides.
 */
public final class FragmentSettingsBinding {
    /**
     * The ScrollView at the top of fragment_settings; getRoot returns it so the caller can place
     * the screen in its hierarchy.
     */
    private final ScrollView rootView;

    /**
     * Fields are declared in alphabetical order, the same order in which the constructor fills
     * them. None is checked for null, and findViewById's generic return is cast to each field's
     * type at assignment, so a view of another type throws ClassCastException there.
     */
    public final TextViewCF aboutHeader;
    public final TextViewCF accountHeader;
    public final TextViewCF addAccountButton;
    public final SwitchCF allowedSwitch;
    public final LinearLayout appSettingsLayout;
    public final TextViewCF appSettingsText;
    public final ImageView batteryInfo;
    public final TextViewCF batteryLabel;
    public final LinearLayout batteryLayout;
    public final TextViewCF batteryText;
    public final TextViewCF blockUsersButton;
    public final LinearLayout blockUsersLayout;
    public final TextViewCF changePinButton;
    public final TextViewCF chatButton;
    public final TextViewCF chatInfo;
    public final TextViewCF chatLabel;
    public final LinearLayout chatLayout;
    public final LinearLayout chooseAccountLayout;
    public final TextViewCF clearCacheButton;
    public final TextViewCF contentHeader;
    public final TextViewCF contentHomeButton;
    public final TextViewCF deleteAccountButton;
    public final TextViewCF disconnectionButton;
    public final LinearLayout environmentLayout;
    public final Spinner environmentSpinner;
    public final TextViewCF favouritesButton;
    public final TextViewCF footerLabel;
    public final TextViewCF generalHeader;
    public final TextViewCF languageButton;
    public final TextViewCF languageHeader;
    public final TextViewCF lastLoginText;
    public final TextViewCF legalButton;
    public final LinearLayout legalLayout;
    public final TextViewCF notificationsButton;
    public final LinearLayout notificationsLayout;
    public final SwitchCF notificationsSwitch;
    public final LinearLayout notificationsSwitchLayout;
    public final Spinner optionsSpinner;
    public final LinearLayout optionsSpinnerLayout;
    public final TextViewCF photosButton;
    public final TextViewCF sandboxButton;
    public final TextViewCF securityHeader;
    public final TextViewCF sessionHeader;
    public final LinearLayout sessionsContainer;
    public final SwitchCF sharingSwitch;
    public final SwitchCF syncSwitch;
    public final TextViewCF versionText;
    public final TextViewCF videosButton;
    public final TextViewCF wikiButton;

    /**
     * Searches the whole tree under the ScrollView for each id. findViewById returns the first
     * match it meets, checking rootView itself and then its children in order, so an id used twice
     * in the layout binds its first occurrence.
     */
    private FragmentSettingsBinding(ScrollView rootView) {
        this.rootView = rootView;
        // Only the assignments are made here; no view is configured, so text, visibility and
        // listeners stay as the XML sets them until callers change them.
        this.aboutHeader = rootView.findViewById(R.id.about_header);
        this.accountHeader = rootView.findViewById(R.id.account_header);
        this.addAccountButton = rootView.findViewById(R.id.add_account_button);
        this.allowedSwitch = rootView.findViewById(R.id.allowed_switch);
        this.appSettingsLayout = rootView.findViewById(R.id.app_settings_layout);
        this.appSettingsText = rootView.findViewById(R.id.app_settings_text);
        this.batteryInfo = rootView.findViewById(R.id.battery_info);
        this.batteryLabel = rootView.findViewById(R.id.battery_label);
        this.batteryLayout = rootView.findViewById(R.id.battery_layout);
        this.batteryText = rootView.findViewById(R.id.battery_text);
        this.blockUsersButton = rootView.findViewById(R.id.block_users_button);
        this.blockUsersLayout = rootView.findViewById(R.id.block_users_layout);
        this.changePinButton = rootView.findViewById(R.id.change_pin_button);
        this.chatButton = rootView.findViewById(R.id.chat_button);
        this.chatInfo = rootView.findViewById(R.id.chat_info);
        this.chatLabel = rootView.findViewById(R.id.chat_label);
        this.chatLayout = rootView.findViewById(R.id.chat_layout);
        this.chooseAccountLayout = rootView.findViewById(R.id.choose_account_layout);
        this.clearCacheButton = rootView.findViewById(R.id.clear_cache_button);
        this.contentHeader = rootView.findViewById(R.id.content_header);
        this.contentHomeButton = rootView.findViewById(R.id.content_home_button);
        this.deleteAccountButton = rootView.findViewById(R.id.delete_account_button);
        this.disconnectionButton = rootView.findViewById(R.id.disconnection_button);
        this.environmentLayout = rootView.findViewById(R.id.environment_layout);
        this.environmentSpinner = rootView.findViewById(R.id.environment_spinner);
        this.favouritesButton = rootView.findViewById(R.id.favourites_button);
        this.footerLabel = rootView.findViewById(R.id.footer_label);
        this.generalHeader = rootView.findViewById(R.id.general_header);
        this.languageButton = rootView.findViewById(R.id.language_button);
        this.languageHeader = rootView.findViewById(R.id.language_header);
        this.lastLoginText = rootView.findViewById(R.id.last_login_text);
        this.legalButton = rootView.findViewById(R.id.legal_button);
        this.legalLayout = rootView.findViewById(R.id.legal_layout);
        this.notificationsButton = rootView.findViewById(R.id.notifications_button);
        this.notificationsLayout = rootView.findViewById(R.id.notifications_layout);
        this.notificationsSwitch = rootView.findViewById(R.id.notifications_switch);
        this.notificationsSwitchLayout = rootView.findViewById(R.id.notifications_switch_layout);
        this.optionsSpinner = rootView.findViewById(R.id.options_spinner);
        this.optionsSpinnerLayout = rootView.findViewById(R.id.options_spinner_layout);
        this.photosButton = rootView.findViewById(R.id.photos_button);
        this.sandboxButton = rootView.findViewById(R.id.sandbox_button);
        this.securityHeader = rootView.findViewById(R.id.security_header);
        this.sessionHeader = rootView.findViewById(R.id.session_header);
        this.sessionsContainer = rootView.findViewById(R.id.sessions_container);
        this.sharingSwitch = rootView.findViewById(R.id.sharing_switch);
        this.syncSwitch = rootView.findViewById(R.id.sync_switch);
        this.versionText = rootView.findViewById(R.id.version_text);
        this.videosButton = rootView.findViewById(R.id.videos_button);
        this.wikiButton = rootView.findViewById(R.id.wiki_button);
    }

    /**
     * Returns the same ScrollView on every call; the binding holds no other state.
     */
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * This class has no bind method, so this is the only way to get a binding; it cannot wrap a
     * view inflated elsewhere.
     */
    public static FragmentSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so root is the ScrollView itself, not parent; parent
        // still lends layout params when it is non-null.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        // A true flag with a null parent throws NullPointerException in addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast throws ClassCastException if the fragment_settings root is not a ScrollView;
        // the constructor then fills all forty-nine fields.
        return new FragmentSettingsBinding((ScrollView) root);
    }
}
