/*
 * Builds and keeps up the side navigation menu for the current login. buildMenu adds sections
 * according to the login's Config and keeps the profile, schedule and notifications item views.
 * setNotificationsBadge, updateWorkingStatus and loadAccountsSwitcher change those stored views
 * and skip their work while the matching item is still null, so buildMenu has to run first. A tap
 * on an item goes through the listener from getItemClickListener to the MenuHost, using the
 * MenuAction stored in the view's tag. checkClientStatus reads the cached client code and the
 * saved credentials, then passes them to a ResponseHandler chosen by login type.
 */
package app.sidemenu;

import app.base.BaseActivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melnenix.core.config.domain.ConfigJavaHelper;
import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Config;
import com.valtevel.woworker.beans.ExternalContent;
import com.valtevel.woworker.beans.Interval;
import com.valtevel.woworker.beans.WorkingHoursConfig;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.responses.CloseResponseHandler;
import app.responses.RefreshResponseHandler;
import app.responses.ResponseHandler;
import app.responses.ResponseHandlerMap;

import app.menu3.NavigationMenuBuilder;
import app.pair.StringPair;
import app.preferences.AppPreferences;
import app.session4.LogoutType;
import app.session4.ProgressListener;
import app.status.StatusIndicator;
import app.storage2.CacheKeys;
import app.storage2.DbHelper;
import app.util3.AppSession;
import ui.datetext.DateUtils;
import app.util3.JsonResponseParser;
import app.workinghours3.WorkingHoursController;
import app.workinghours3.WorkingHoursView;

import androidx.core.content.res.ResourcesCompat;
import menu.EmptyMenuAction;
import menu.ExternalContentMenuAction;
import menu.MenuAction;
import menu.MenuHost;
import menu.NoOpMenuAction;
import menu.NotificationsMenuAction;
import menu.ProfileMenuAction;
import menu.ScheduleFallbackMenuAction;
import ui.dialogs.DialogHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import org.koin.java.KoinJavaComponent;

/**
 * Abstract base; here onMenuBuilt does nothing and getExtraTitle returns null, and
 * checkClientStatus passes that title on to the handler.
 */
public abstract class MenuPresenter {
    /**
     * Receives tap dispatch: onItemClick clears its stack and then shows the tapped item's
     * MenuAction on it.
     */
    protected MenuHost menuBuilder;
    protected MenuView view;
    protected ResponseLogin login;
    /**
     * Set only when buildMenu finds working hours enabled; while it is null, updateWorkingStatus
     * changes nothing.
     */
    protected View scheduleItem;
    /**
     * Loaded once per presenter and shared by every startBadgeAnimation call until cancelAnimation
     * stops it.
     */
    private final Animation pulseAnimation;
    /**
     * True only while setNotificationsBadge last showed the count; startBadgeAnimation pulses the
     * icon only in that state.
     */
    private boolean badgeShown;
    protected View profileItem;
    protected View notificationsItem;

    public MenuPresenter(MenuView view, ResponseLogin login, MenuHost menuBuilder) {
        super();
        this.badgeShown = false;
        this.view = view;
        this.login = login;
        this.menuBuilder = menuBuilder;
        // The view's activity has to exist at construction, because the animation resource is
        // loaded from it.
        this.pulseAnimation = AnimationUtils.loadAnimation(view.getActivity(), R.anim.pulse);
        // A repeat count of -1 is Animation.INFINITE, so the pulse keeps going until it is
        // cancelled.
        this.pulseAnimation.setRepeatCount(-1);
    }

    private void onRegisterClick(View v) {
        this.view.onRegisterRequested();
    }

    // Higher priority first.
    private static int comparePriority(ExternalContent first, ExternalContent other) {
        // The comparison is reversed: for priorities 3 and 7, 7.compareTo(3) is positive, so 3
        // sorts after 7.
        return Integer.valueOf(other.getPriority()).compareTo(Integer.valueOf(first.getPriority()));
    }

    private void onItemClick(View clickedItem) {
        MenuHost host = this.menuBuilder;
        // The host's stack is emptied before the new action is shown, so the action does not open
        // on top of earlier screens.
        host.clearStack();
        // The highlight is applied before the tag check, so items without a MenuAction still
        // change colour.
        clickedItem.setBackgroundColor(AppUtils.secondaryColor);
        Object tag = clickedItem.getTag();
        if((tag instanceof MenuAction)) {
            host.showHandler(((MenuAction)tag));
        }
    }

    private void onLoginResult(Object result, AlertDialog dialog) {
        // A null result from the account picker starts the add-session login; a picked
        // ResponseLogin is opened with LogoutType.NORMAL.
        if(result == null) {
            this.startAddSessionLogin();
        }
        else {
            this.view.openLoginSession(((ResponseLogin)result), LogoutType.NORMAL);
        }
    }

    private void onAccountsClick(ArrayList logins, View anchor) {
        // Passes the stored logins together with the current login's id, and sends the picker's
        // result to onLoginResult.
        DialogHelper.showAccountPickerDialog(((BaseActivity)this.view.getActivity()), logins, this.login.getId(), (sessioData, dialog) -> this.onLoginResult(sessioData, dialog));
    }

    private void onAddAccountAccepted(DialogInterface dialog, int which) {
        this.startAddSessionLogin();
    }

    private void onAddAccountClick(View v) {
        // Title, message and button labels are session strings looked up by key; accepting starts
        // the add-session login.
        DialogHelper.showOkCancelDialog(((BaseActivity)this.view.getActivity()), AppSession.getSessionString("ADD_ACCOUNT"), AppSession.getSessionString("ADD_ACCOUNT_MSG"), AppSession.getSessionString("ACCEPT"), AppSession.getSessionString("CANCEL"), (dialog, which) -> this.onAddAccountAccepted(dialog, which));
    }

    private void startAddSessionLogin() {
        Intent intent = new Intent(this.view.getActivity(), LoginActivity.class);
        // The add_session extra is set to true, and the activity result comes back through
        // onSessionAdded.
        intent.putExtra("add_session", true);
        ((BaseActivity)this.view.getActivity()).launchIntent(intent, result -> this.onSessionAdded(result));
    }

    private void onSessionAdded(androidx.activity.result.ActivityResult pair) {
        // The result code is passed on only when the activity implements ProgressListener;
        // otherwise the result is dropped.
        if((this.view.getActivity() instanceof ProgressListener)) {
            ((ProgressListener)this.view.getActivity()).onProgressChanged(pair.getResultCode());
        }
    }

    /**
     * When show is true, msg is written as the count and the filled icon is used; otherwise the
     * count is hidden and the outline icon comes back. It has no effect before the notifications
     * item exists.
     */
    public void setNotificationsBadge(boolean show, int msg) {
        if(this.notificationsItem != null) {
            TextView txtCount = this.notificationsItem.findViewById(R.id.tvBadgeCount);
            ImageView icon = this.notificationsItem.findViewById(R.id.ivIcon);
            Drawable drawable = null;
            if(show) {
                txtCount.setText(String.valueOf(msg));
                txtCount.setVisibility(View.VISIBLE);
                drawable = this.view.getActivity().getResources().getDrawable(R.drawable.notification_filled);
                this.badgeShown = true;
            }
            else {
                txtCount.setVisibility(View.GONE);
                drawable = this.view.getActivity().getResources().getDrawable(R.drawable.notifications_icon);
                this.badgeShown = false;
            }

            icon.setImageDrawable(drawable);
            // The drawable was just replaced, so the primary-colour tint is set again each time.
            icon.setColorFilter(androidx.core.content.ContextCompat.getColor(icon.getContext(), R.color.primary), PorterDuff.Mode.SRC_ATOP);
        }
    }

    public void setLogin(ResponseLogin login) {
        this.login = login;
    }

    /**
     * Nothing happens when the cache has no sessions-list value. The logins for that value are
     * read before the profileItem null check.
     */
    public void loadAccountsSwitcher() {
        DbHelper appCache = DbHelper.getInstance(this.view.getActivity());
        String googleAccount = appCache.getValue(CacheKeys.sessionsListKey());
        if(googleAccount != null) {
            ArrayList accounts = appCache.getLogins(googleAccount);
            if(this.profileItem == null) {
                return;
            }

            ImageView accountIcon = this.profileItem.findViewById(R.id.ivAccount);
            // A status2 of 1 hides the icon and any other value shows it. The icon and its click
            // listener are still set below in both cases.
            if(this.login.getStatus2() == 1) {
                accountIcon.setVisibility(View.GONE);
            }
            else {
                accountIcon.setVisibility(View.VISIBLE);
            }

            accountIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(accountIcon.getContext(), R.color.primary), PorterDuff.Mode.SRC_ATOP);
            // For two or more stored accounts, the icon opens the account picker; for one or none,
            // it asks to add an account.
            if(accounts.size() > 1) {
                accountIcon.setImageDrawable(ResourcesCompat.getDrawable(this.view.getActivity().getResources(), 0x7F080367, null));
                accountIcon.setOnClickListener(v -> onAccountsClick(accounts, v));
            }
            else {
                accountIcon.setImageDrawable(ResourcesCompat.getDrawable(this.view.getActivity().getResources(), 0x7F080366, null));
                accountIcon.setOnClickListener(v -> onAddAccountClick(v));
            }
        }
    }

    /**
     * Inside this method, view means the WorkingHoursView parameter, while the activity comes from
     * the presenter's MenuView field. A null status shows no popup.
     */
    public void showSchedule(ResponseWorkingHoursStatus workingHours, WorkingHoursView view) {
        if(workingHours != null) {
            new WorkingHoursController(this.view.getActivity(), this.login, workingHours, view).checkAndShowPopup();
        }
    }

    /**
     * Does nothing unless the notifications count is showing.
     */
    public void startBadgeAnimation() {
        if(this.badgeShown) {
            this.notificationsItem.findViewById(R.id.ivIcon).startAnimation(this.pulseAnimation);
        }
    }

    public View getProfileItem() {
        return this.profileItem;
    }

    // Adds a divider only if none has been added yet for this group.
    protected boolean addDividerOnce(NavigationMenuBuilder dialog, boolean divider) {
        // Returns true once a divider exists, so callers pass the result into the next call. Given
        // false it adds a divider and returns true; given true it adds nothing and returns true.
        if(!divider) {
            dialog.addDivider();
            divider = true;
        }

        return divider;
    }

    public void cancelAnimation() {
        if(this.pulseAnimation != null) {
            this.pulseAnimation.cancel();
        }
    }

    public void updateWorkingStatus(ResponseWorkingHoursStatus workingStatus) {
        // The badge count is always hidden first. A null status leaves the icon and label as they
        // were before.
        if(this.scheduleItem != null) {
            ImageView imgIcon = this.scheduleItem.findViewById(R.id.ivRegister);
            TextViewCF txtLabel = this.scheduleItem.findViewById(R.id.tvLabel);
            TextView tvBadgeCount = this.scheduleItem.findViewById(R.id.tvBadgeCount);
            tvBadgeCount.setVisibility(View.GONE);
            Drawable drawable = null;
            if(workingStatus != null) {
                // The icon and label are shown when the availability check passes or the hours are
                // flexible; otherwise both are hidden.
                if((workingStatus.isUserAvailabilityNotThree()) || workingStatus.getWorkingHoursConfig().getType() == WorkingHoursConfig.TYPE_FLEXIBLE) {
                    imgIcon.setVisibility((workingStatus.getWorkingHoursConfig().isRegisterButtonHidden() ? View.GONE : View.VISIBLE));
                    imgIcon.setOnClickListener(v -> onRegisterClick(v));
                    String txt = "";
                    Interval interval = workingStatus.getInterval();
                    // An interval with no out date counts as clocked in. A missing interval, or
                    // one with an out date, shows the clocked-out icon and leaves the text empty.
                    if(interval != null && (TextUtils.isEmpty(workingStatus.getInterval().getDateOut()))) {
                        drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.view.getActivity(), R.drawable.clocked_in);
                        if(!workingStatus.getWorkingHoursConfig().isHideCurrentStatus()) {
                            // Builds the elapsed duration since the clock-in time, a space, then
                            // the SINCE string with its placeholder replaced by the clock-in time,
                            // for example 9:30 in H:mm form. When hideCurrentStatus is set, the
                            // text stays empty.
                            txt = String.format("%s %s", new Object[]{AppUtils.formatDuration(workingStatus.getInterval().getElapsedSecondsFromInitDate(Calendar.getInstance().getTime())), AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("SINCE"), DateUtils.formatStringDate(workingStatus.getInterval().getDateIn(), "H:mm"))});
                        }
                    }
                    else {
                        drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.view.getActivity(), R.drawable.clocked_out);
                    }

                    imgIcon.setImageDrawable(drawable);
                    // Empty text, whether clocked out or hidden by config, hides the label instead
                    // of showing a blank line.
                    if(TextUtils.isEmpty(txt)) {
                        txtLabel.setVisibility(View.GONE);
                    }
                    else {
                        txtLabel.setText(txt);
                        txtLabel.setTextColor(androidx.core.content.ContextCompat.getColor(txtLabel.getContext(), R.color.primary));
                        txtLabel.setVisibility(View.VISIBLE);
                    }

                    // The status indicator is updated on every visible update, whether or not the
                    // label is shown.
                    StatusIndicator.getInstance().update(this.view, txtLabel, workingStatus);
                }
                else {
                    imgIcon.setVisibility(View.GONE);
                    txtLabel.setVisibility(View.GONE);
                }
            }
        }
    }

    public void buildMenu(NavigationMenuBuilder menu) {
        // Without a Config nothing is added. Sections are added in this order: profile, schedule,
        // external content, notifications, then divider, exit and the optional last-login line.
        Config config = this.login.getConfig();
        if(config != null) {
            // Records whether the leading divider has been added; the first enabled section adds
            // it and later sections reuse it.
            boolean dialog = false;
            if(config.isProfileActiveTabInMenu()) {
                // Profile is the first possible section, so a literal false always adds the
                // divider here.
                dialog = this.addDividerOnce(menu, false);
                this.profileItem = menu.createRegisterItem(this.login.getImage(), AppSession.getSessionString("MY_PROFILE"), new ProfileMenuAction(this.login));
                // Has to come after profileItem is assigned, because loadAccountsSwitcher returns
                // early while it is null.
                this.loadAccountsSwitcher();
            }

            if(config.isWorkingHoursEnabled()) {
                dialog = this.addDividerOnce(menu, dialog);
                this.scheduleItem = menu.createMenuItem(R.drawable.ic_schedule, AppSession.getSessionString("SCHEDULE_REGISTRY"), new ScheduleFallbackMenuAction());
            }

            if(this.login.hasExternalContent()) {
                dialog = this.addDividerOnce(menu, dialog);
                // Sorts the company's own list in place, so the login's external content stays in
                // priority order after this call.
                Collections.sort(this.login.getCompany().getExternalContent(), (first, other) -> comparePriority(first, other));
                for(Object content : this.login.getCompany().getExternalContent()) {
                    // Only entries with scroll 0 go into the menu, so the scroll value passed
                    // below is always 0.
                    if(((ExternalContent)content).getScroll() == 0) {
                        menu.addExternalItem(((ExternalContent)content).getIcon(), ((ExternalContent)content).getName(), new ExternalContentMenuAction(((ExternalContent)content)), ((ExternalContent)content).getScroll());
                    }
                }
            }

            // Notifications appear only when alerts are enabled and status2 is 0.
            if(config.isAlertsEnabled() && this.login.getStatus2() == 0) {
                dialog = this.addDividerOnce(menu, dialog);
                this.notificationsItem = menu.createMenuItem(R.drawable.notifications_icon, AppSession.getSessionString("NOTIFICATIONS"), new NotificationsMenuAction(this.login));
            }

            // This divider is always added before the exit item, even when no section above was
            // added.
            menu.addDivider();
            menu.createMenuItem(R.drawable.exit, AppSession.getSessionString("EXIT"), new EmptyMenuAction());
            if(this.login.isLoginDateMenuVisible()) {
                // Two lines: the last-login label, then the date formatted as dd MMM HH:mm.
                menu.addSimpleItem(String.format("%s\n%s", AppSession.getSessionString("LAST_LOGIN_TEXT"), DateUtils.formatStringDate(this.login.getLastLoginDate(), "dd MMM HH:mm")), new NoOpMenuAction());
            }
        }
    }

    /**
     * Hook for subclasses after the menu is built; empty here.
     */
    public void onMenuBuilt(NavigationMenuBuilder menu) {
    }

    public View.OnClickListener getItemClickListener() {
        // Every item shares this listener, which calls onItemClick with the tapped view.
        return item -> onItemClick(item);
    }

    public void clearImageCache() {
        // Clears the shared StatusIndicator instance that updateWorkingStatus feeds.
        StatusIndicator.getInstance().clear();
    }

    public String getExtraTitle() {
        // Default extra title; null is passed to the response handler unless a subclass overrides
        // this.
        return null;
    }

    public void checkClientStatus() {
        ResponseHandler responseHandler;
        DbHelper appCache = DbHelper.getInstance(this.view.getActivity());
        String clientCodeJson = appCache.getValue(CacheKeys.clientCodeKey(this.login.getId()));
        ResponseClientCode clientCode = null;
        try {
            // If parsing throws HappyException, clientCode stays null, which later leads to the
            // close handler.
            clientCode = JsonResponseParser.parseClientCode(clientCodeJson);
            // Only login types 5 and 2 store the client API, through the ConfigJavaHelper resolved
            // from Koin.
            if(clientCode != null && (clientCode.getTypeLogin() == 5 || clientCode.getTypeLogin() == 2)) {
                String client = clientCode.getClientApi();
                ConfigJavaHelper configHelper = ((ConfigJavaHelper)KoinJavaComponent.get(ConfigJavaHelper.class));
                configHelper.saveClientApi(client);
            }
        }
        catch(HappyException e) {
        }

        // The clear-login flag comes from the cache and is keyed by login id.
        boolean status = AppUtils.parseBooleanString(appCache.getValue(CacheKeys.clearLoginKey(this.login.getId())));
        // The saved mail and password for this login id are paired and passed to the handler as
        // lastMail.
        String mail = AppPreferences.loadString("user_mail" + this.login.getId());
        String pass = AppPreferences.loadString("user_pass" + this.login.getId());
        StringPair lastMail = new StringPair(mail, pass);
        // The refresh handler is used only when a client code exists, its public-user value is 1
        // and the session is invalid. For example, type 5 with public user 0 looks up type 5 in
        // the map, and a missing entry or a missing client code falls back to
        // CloseResponseHandler.
        if(clientCode == null || clientCode.getPublicUser() != 1 || !this.login.hasInvalidSession()) {
            ResponseHandler handler = null;
            if(clientCode != null) {
                handler = new ResponseHandlerMap().getHandler(clientCode.getTypeLogin());
            }

            responseHandler = (handler != null ? handler : new CloseResponseHandler());
        }
        else {
            responseHandler = new RefreshResponseHandler();
        }

        responseHandler.handle(this.view, clientCode, this.login, status, lastMail, this.getExtraTitle());
    }
}
