/*
 * Renders the settings screen and leaves the decisions to a presenter, which calls back through
 * the LoginScreen methods to show or hide rows, set text and bind click listeners. User actions
 * flow the other way: to presenter methods, to dialogs whose callbacks reach the presenter, or to
 * other activities. The view binding and the presenter are both created in onCreateView, so
 * presenter callbacks always find the views in place. onResume then asks the presenter to load
 * settings on every return to the screen. Several paths report back to the host through setResult,
 * and the legal row runs a background check before posting its navigation to the main thread.
 */
package app.login2;

import app.base.BaseActivity;
import app.base.BaseFragment;

import app.threading.BackgroundExecutor;
import app.threading.MainThreadPoster;

import app.binding.SettingsSessionItemBinding;
import app.binding.FragmentSettingsBinding;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import com.melnenix.core.presentation.composeEntry.ComposeEntryActivity;
import com.melnenix.library.experiments.domain.helper.BravoVioJavaHelper;
import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.ui.favourites.FavouritesActivity;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.ui.multimedia.MultimediaActivity;
import com.valtevel.woworker.ui.settings.SettingsActivity;
import com.valtevel.woworker.ui.settings.block_user.BlockUserActivity;
import com.valtevel.woworker.ui.settings.content_home.ContentHomeActivity;
import com.valtevel.woworker.ui.settings.legal.SettingsLegalActivity;
import com.valtevel.woworker.ui.settings.security.change_pin.ChangePinActivity;
import com.valtevel.woworker.ui.settings_notifications.SettingsNotificationsActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import app.bravovio2.ScreenBravoVioHistory;

import app.util3.AppSession;
import app.util3.ContextUtils;
import ui.datetext.DateUtils;
import app.util3.GlideUtils;
import app.util3.ImageUrlUtils;

import org.koin.java.KoinJavaComponent;

import ui.dialogs.DialogHelper;

import static android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
import static android.provider.Settings.ACTION_APP_OPEN_BY_DEFAULT_SETTINGS;
import static android.provider.Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS;

/**
 * Most setters bind their listener whether the row is shown or hidden. View.setOnClickListener
 * replaces the previous listener, so repeated calls from the presenter do not stack handlers.
 */
public class SettingsFragment extends BaseFragment
        implements LoginScreen {
    /**
     * Spinner position last passed to showOptions, or -1 until then. onSelectionChanged compares
     * against it, so while it is -1 any position counts as a change.
     */
    private int selectedIndex = -1;
    /**
     * Built as a SettingsPresenter in onCreateView. The fragment lifecycle runs that before
     * onResume, so loadSettings there has a presenter to call.
     */
    private LoginView presenter;

    /**
     * Reassigned on every onCreateView, so each new view hierarchy gets a fresh binding.
     */
    private FragmentSettingsBinding binding;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        binding = FragmentSettingsBinding.inflate(inflater, container, false);
        // Must come before showLastLogin, which reads user data from the presenter.
        presenter = new SettingsPresenter(this);
        // The last-login line and the version are filled once per view creation, not on each
        // resume.
        showLastLogin();
        showAppVersion();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including returns from the activities this fragment starts, not
        // only the first display.
        presenter.loadSettings();
        // The close icon is retinted on each resume as well.
        tintActionBarIcon();
    }

    @Override
    public void clearSessions() {
        // addSessionItem only appends rows, so clearing first keeps rows from repeating when the
        // presenter rebuilds the session list.
        binding.sessionsContainer.removeAllViews();
    }

    @Override
    public void showAlert(String title, String message) {
        FragmentActivity action = requireActivity();
        // The error dialog helper needs a BaseActivity; in any other host the alert is dropped
        // without showing anything.
        if (action instanceof BaseActivity) {
            DialogHelper.showErrorDialog((BaseActivity) action, title, message);
        }
    }

    @Override
    public void setSessionsVisible(boolean visible) {
        // Showing the sharing switch also asks the presenter to clear the session; hiding only
        // changes visibility.
        if (visible) {
            binding.sharingSwitch.setVisibility(View.VISIBLE);
            presenter.clearSession();
        } else {
            binding.sharingSwitch.setVisibility(View.GONE);
        }
    }

    @Override
    public void setNotificationsVisible(boolean visible) {
        if (visible) {
            binding.notificationsLayout.setVisibility(View.VISIBLE);
        } else {
            binding.notificationsLayout.setVisibility(View.GONE);
        }

        // notificationsButton opens notification settings with show_disconnection false, and
        // disconnectionButton opens them with true.
        binding.notificationsButton.setOnClickListener(this::onNotificationsOffClicked);
        binding.disconnectionButton.setOnClickListener(this::onNotificationsOnClicked);
    }

    @Override
    public void bindClearCacheButton() {
        binding.clearCacheButton.setOnClickListener(this::onClearCacheClicked);
    }

    @Override
    public void showError3(HappyException e) {
        // e is a HappyException, so this resolves to the inherited exception overload, not to this
        // class's showError(String).
        showError(e);
    }

    public void showSendDialog() {
        // Used when the sharing switch turns on. The string the dialog returns is passed to
        // presenter.onCodeEntered through onSendSelected.
        DialogHelper.showDeviceActivationDialog((BaseActivity) requireActivity(), true, AppSession.getSessionString("SEND"), this::onSendSelected);
    }

    public void showAcceptDialog() {
        // Used when the sharing switch turns off. Apart from the flag and label, it differs from
        // showSendDialog in its callback, which ignores the returned string and calls
        // presenter.resetSettings.
        DialogHelper.showDeviceActivationDialog((BaseActivity) requireActivity(), false, AppSession.getSessionString("ACCEPT"), this::onAcceptSelected);
    }

    @Override
    public void bindWikiButton() {
        // Wires the app-settings row to the system settings page for this package. The row's
        // visibility and text come from showSubtitle.
        binding.appSettingsLayout.setOnClickListener(this::onAppSettingsClicked);
    }

    @Override
    public void setCacheVisible(boolean visible) {
        if (visible) {
            // Toggles the favourites row, which opens FavouritesActivity.
            binding.favouritesButton.setVisibility(View.VISIBLE);
        } else {
            binding.favouritesButton.setVisibility(View.GONE);
        }

        binding.favouritesButton.setOnClickListener(this::onFavouritesClicked);
    }

    @Override
    public void setPhotosVisible(boolean visible) {
        // The photos row opens MultimediaActivity with type 1.
        if (visible) {
            binding.photosButton.setVisibility(View.VISIBLE);
        } else {
            binding.photosButton.setVisibility(View.GONE);
        }

        binding.photosButton.setOnClickListener(this::onPhotosClicked);
    }

    @Override
    public void setFavouritesVisible(boolean visible) {
        // The videos row opens MultimediaActivity with type 2.
        if (visible) {
            binding.videosButton.setVisibility(View.VISIBLE);
        } else {
            binding.videosButton.setVisibility(View.GONE);
        }

        binding.videosButton.setOnClickListener(this::onVideosClicked);
    }

    @Override
    public void setFeatureOneVisible(boolean visible) {
        // The content-home row opens ContentHomeActivity flagged as coming from settings.
        if (visible) {
            binding.contentHomeButton.setVisibility(View.VISIBLE);
        } else {
            binding.contentHomeButton.setVisibility(View.GONE);
        }
        binding.contentHomeButton.setOnClickListener(this::onContentHomeClicked);
    }

    @Override
    public void showFeatureTwo() {
        // Has no hide path: once shown, the legal row stays visible for this view.
        binding.legalLayout.setVisibility(View.VISIBLE);
        binding.legalButton.setOnClickListener(this::onLegalClicked);
    }

    @Override
    public void setLogoutVisible(boolean visible) {
        if (visible) {
            // The wiki row opens its link only when the presenter has user data.
            binding.wikiButton.setVisibility(View.VISIBLE);
        } else {
            binding.wikiButton.setVisibility(View.GONE);
        }

        binding.wikiButton.setOnClickListener(this::onWikiClicked);
    }

    @Override
    public void showSubtitle(String text) {
        // Makes the app-settings row visible and sets its text; the click handling is bound
        // separately by bindWikiButton.
        binding.appSettingsLayout.setVisibility(View.VISIBLE);
        binding.appSettingsText.setText(text);
    }

    @Override
    public void setFeatureFiveVisible(boolean visible) {
        if (visible) {
            // Toggles the surrounding layout, while setFeatureThreeVisible toggles the button
            // inside it, so the block-users entry is visible only when both are visible.
            binding.blockUsersLayout.setVisibility(View.VISIBLE);
        } else {
            binding.blockUsersLayout.setVisibility(View.GONE);
        }
        binding.blockUsersButton.setOnClickListener(this::onNotificationItemClicked);
    }

    @Override
    public void showDeleteOptions(boolean visible, boolean showInfo, boolean showExtra, String extraText) {
        // Tapping the battery row opens the system battery-optimisation list.
        if (visible) {
            binding.batteryLayout.setVisibility(View.VISIBLE);
            // Both the info view and the text view are switched by showInfo, and the text view is
            // filled with extraText.
            if (showInfo) {
                binding.batteryInfo.setVisibility(View.VISIBLE);
            } else {
                binding.batteryInfo.setVisibility(View.GONE);
            }
            if (showInfo) {
                binding.batteryText.setVisibility(View.VISIBLE);
                binding.batteryText.setText(extraText);
            } else {
                binding.batteryText.setVisibility(View.GONE);
            }
        } else {
            binding.batteryLayout.setVisibility(View.GONE);
        }

        // Bound even when the row is hidden, like most setters here.
        binding.batteryLayout.setOnClickListener(this::onBatteryClicked);
    }

    @Override
    public void setFeatureFourVisible(boolean visible) {
        if (visible) {
            // The change-PIN row opens ChangePinActivity.
            binding.changePinButton.setVisibility(View.VISIBLE);
        } else {
            binding.changePinButton.setVisibility(View.GONE);
        }
        binding.changePinButton.setOnClickListener(this::onChangePinClicked);
    }

    @Override
    public void setFeatureThreeVisible(boolean visible) {
        if (visible) {
            binding.blockUsersButton.setVisibility(View.VISIBLE);
        } else {
            binding.blockUsersButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void setAccountLabel(boolean visible) {
        // One flag picks both the header string key, CHOOSE_ACCOUNT or ACCOUNT, and whether the
        // add-account button shows.
        binding.accountHeader.setText(AppSession.getSessionString(visible ? "CHOOSE_ACCOUNT" : "ACCOUNT"));
        binding.addAccountButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setBlockUserVisible(boolean visible, boolean isFirst) {
        if (visible) {
            binding.syncSwitch.setVisibility(View.VISIBLE);
            // isFirst true puts the sync switch in the unchecked state with gray_2 tint; false
            // puts it checked with the primary colour. This matches the tinting that
            // onNotificationSwitchChanged applies on user changes.
            if (isFirst) {
                binding.syncSwitch.setCheckedInternal(false, false);
                AppUtils.tintSwitch(binding.syncSwitch, ContextCompat.getColor(requireContext(), R.color.gray_2));
            } else {
                binding.syncSwitch.setCheckedInternal(true, false);
                AppUtils.tintSwitch(binding.syncSwitch, AppUtils.primaryColor);
            }
        } else {
            binding.syncSwitch.setVisibility(View.GONE);
        }

        // User changes are forwarded to presenter.setSyncEnabled after the switch is retinted.
        binding.syncSwitch.setOnCheckedChangeListener(this::onNotificationSwitchChanged);
    }

    @Override
    public void showActionButton(String label, View.OnClickListener action) {
        // The presenter supplies both the label and the click action for the language button.
        binding.languageButton.setText(label);
        binding.languageButton.setOnClickListener(action);
    }

    @Override
    public void applyTextColors() {
        // Reads AppUtils.primaryColor at call time, so headers take whatever value it holds when
        // the presenter calls this.
        binding.generalHeader.setTextColor(AppUtils.primaryColor);
        binding.contentHeader.setTextColor(AppUtils.primaryColor);
        binding.languageHeader.setTextColor(AppUtils.primaryColor);
        binding.sessionHeader.setTextColor(AppUtils.primaryColor);
        binding.accountHeader.setTextColor(AppUtils.primaryColor);
        binding.securityHeader.setTextColor(AppUtils.primaryColor);
        binding.aboutHeader.setTextColor(AppUtils.primaryColor);
    }

    @Override
    public void setChooseAccountVisible(boolean ywiki) {
        if (ywiki) {
            binding.chooseAccountLayout.setVisibility(View.VISIBLE);
            // Unlike most setters here, the add-account listener is bound only on the visible
            // path. That button opens LoginActivity in add-session mode.
            binding.addAccountButton.setOnClickListener(this::onChooseAccountClicked);
        } else {
            binding.chooseAccountLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showFooterText(String text) {
        // Once shown, this button is not hidden again here. Tapping it starts a two-step
        // confirmation: an OK/cancel dialog, then a three-button choice.
        binding.deleteAccountButton.setVisibility(View.VISIBLE);
        binding.deleteAccountButton.setText(text);
        binding.deleteAccountButton.setTextColor(getResources().getColor(R.color.transparent_20));
        binding.deleteAccountButton.setOnClickListener(this::onDeleteAccountClicked);
    }

    @Override
    public void showSingleChoiceDialog(String[] options) {
        // The options array becomes a list for the dialog. The chosen index reaches
        // presenter.selectOption through onSingleChoiceSelected.
        DialogHelper.showLanguageDialog((BaseActivity) getActivity(), this::onSingleChoiceSelected, Arrays.asList(options));
    }

    @Override
    public void onSelectionChanged(int position) {
        // Compares against the position recorded by showOptions. For example, with selectedIndex
        // 2, position 2 leaves the result alone and position 0 sets 157.
        if (position != selectedIndex) {
            requireActivity().setResult(157);
        }
    }

    private void showAppVersion() {
        // Skipped when the fragment is not attached to a context.
        if (getContext() != null) {
            binding.versionText.setText(ContextUtils.getVersionName(getContext()));
        }
    }

    @Override
    public void startIntent(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void showOptions(boolean visible, int index) {
        // Recorded before the visibility check, so it becomes the baseline for onSelectionChanged
        // even when the row is hidden.
        selectedIndex = index;
        if (visible) {
            // The sandbox button calls presenter.openSandbox.
            binding.sandboxButton.setOnClickListener(this::onOptionClicked);
            binding.environmentLayout.setVisibility(View.VISIBLE);

            // The entries come from R.array.url_env_array, and index selects the starting entry.
            String[] langs = getResources().getStringArray(R.array.url_env_array);
            binding.environmentSpinner.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, langs));
            AppUtils.tintSpinner(binding.environmentSpinner);
            binding.environmentSpinner.setSelection(index);
            // A Spinner can report its current position once it is laid out, so saveSetting may
            // run with the starting entry before any user pick.
            binding.environmentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> spinner, View view, int manual, long id) {
                    // The presenter receives both the entry text and its position.
                    String value = (String) spinner.getItemAtPosition(manual);
                    presenter.saveSetting(value, manual);
                }

                @Override
                public void onNothingSelected(AdapterView<?> spinner) {
                }
            });
            // The allowed switch starts from presenter.isEnabled, and later changes go to
            // presenter.setEnabled.
            binding.allowedSwitch.setCheckedInternal(presenter.isEnabled(), false);
            binding.allowedSwitch.setOnCheckedChangeListener(this::onOptionSwitchChanged);
        } else {
            binding.environmentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSpinner(int index, ArrayList<String> values, boolean visible) {
        // When detached, the whole method does nothing, including the hide path.
        if (getActivity() != null) {
            if (visible) {
                binding.optionsSpinnerLayout.setVisibility(View.VISIBLE);
                // values fill the spinner, and the selected position goes to
                // presenter.setDisplayMode; this listener can also fire for the starting position.
                binding.optionsSpinner.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, values));
                AppUtils.tintSpinner(binding.optionsSpinner);
                binding.optionsSpinner.setSelection(index);
                binding.optionsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> spinner, View view, int manual, long id) {
                        presenter.setDisplayMode(manual);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> spinner) {
                    }
                });
            } else {
                binding.optionsSpinnerLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setSharingChecked(boolean isChecked) {
        // CompoundButton.setChecked notifies its listener, so removing the listener first keeps
        // this programmatic change from opening the send or accept dialog. The listener is
        // reattached afterwards.
        binding.sharingSwitch.setOnCheckedChangeListener(null);

        binding.sharingSwitch.setChecked(isChecked);
        if (isChecked) {
            AppUtils.tintSwitch(binding.sharingSwitch, AppUtils.primaryColor);
        } else {
            AppUtils.tintSwitch(binding.sharingSwitch, ContextCompat.getColor(requireContext(), R.color.gray_2));
        }

        binding.sharingSwitch.setOnCheckedChangeListener(this::onSharingSwitchChanged);

        // Banners are refreshed only when the host is a BaseActivity.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setupBanners();
        }
    }

    @Override
    public void finishLoading() {
        hideLoading3();
    }

    @Override
    public void showError(String message) {
        // The message goes to setLoadingMessage before showLoading2 is called, rather than into a
        // dialog.
        setLoadingMessage(message);
        showLoading2();
    }

    @Override
    public void addSessionItem(
            String title,
            String subtitle,
            boolean isActiveSession,
            ResponseLogin profile
    ) {
        // Does nothing while the fragment is detached, so no row is added.
        if (getActivity() != null) {
            SettingsSessionItemBinding sessionItemBinding = SettingsSessionItemBinding.
                    inflate(getActivity().getLayoutInflater());
            // Only the subtitle, avatar and action icon are filled; the other item views are
            // hidden and the row background is removed.
            sessionItemBinding.badgeView.setVisibility(View.GONE);
            sessionItemBinding.checkView.setVisibility(View.GONE);
            sessionItemBinding.extraView.setVisibility(View.GONE);
            sessionItemBinding.titleView.setVisibility(View.GONE);
            sessionItemBinding.subtitleView.setText(subtitle);
            sessionItemBinding.getRoot().setBackground(null);

            // Only an active-session row is clickable: a tap on the row passes the profile to
            // presenter.onProfileSelected, and the icon opens the log-off confirmation. Other rows
            // have no click listener and no icon.
            if (isActiveSession) {
                sessionItemBinding.getRoot().setOnClickListener(itemView -> onSessionClicked(profile, itemView));
                sessionItemBinding.actionIcon.setOnClickListener(v -> onSessionLogOffClicked(profile, v));
                // requireNonNull throws NullPointerException if the item layout has no actionIcon
                // view.
                Objects.requireNonNull(sessionItemBinding.actionIcon).setImageResource(R.drawable.ic_log_off);
            } else {
                sessionItemBinding.getRoot().setOnClickListener(null);
                sessionItemBinding.actionIcon.setVisibility(View.GONE);
            }
            // profile must be non-null because its image is read here. The image URL is passed
            // through ImageUrlUtils.replaceStorageUrl with 68x68 before Glide loads it.
            GlideUtils.with(getActivity()).load(ImageUrlUtils.replaceStorageUrl(profile.getImage(), "68x68")).into(Objects.requireNonNull(sessionItemBinding.avatarImage));

            // Appended after any existing rows; clearSessions is what empties the container.
            binding.sessionsContainer.addView(sessionItemBinding.getRoot());
        }
    }

    @Override
    public void onSettingsSaved(String lang) {
        // Relabels the screen in the new language first. Only after that, and only while attached,
        // is result 112 set on the host.
        bindSettings(lang);
        if (getActivity() != null) {
            getActivity().setResult(112);
        }
    }

    private void showLastLogin() {
        ResponseLogin responseLogin = presenter.getUserData();
        if (responseLogin != null) {
            // A missing last-login date hides the line. If there is no user data at all, the line
            // is left as the layout defines it.
            if (responseLogin.getLastLoginDate() == null) {
                binding.lastLoginText.setVisibility(View.GONE);
            } else {
                // The pattern gives a day number, a short month name and 24-hour time.
                String date = DateUtils.formatStringDate(responseLogin.getLastLoginDate(), "dd MMM HH:mm");
                // The LAST_LOGIN_TEXT string and the date go on two lines.
                String lastLogin = String.format("%s\n%s", AppSession.getSessionString("LAST_LOGIN_TEXT"), date);
                binding.lastLoginText.setText(lastLogin);
            }
        }
    }

    private void openAddSession() {
        Intent addSessionActivityIntent = new Intent(getActivity(), LoginActivity.class);
        addSessionActivityIntent.putExtra("add_session", true);
        // Uses the inherited launcher; the outcome is handled by onAddSessionResult.
        launcher.launch(addSessionActivityIntent, this::onAddSessionResult);
    }

    @Override
    public void showPhotoSwitch(boolean visible, boolean checked) {
        if (visible) {
            binding.notificationsSwitchLayout.setVisibility(View.VISIBLE);
            // The same on/off tint rule as the sync switch. User changes go to
            // presenter.setNotifications.
            if (checked) {
                binding.notificationsSwitch.setCheckedInternal(true, false);
                AppUtils.tintSwitch(binding.notificationsSwitch, AppUtils.primaryColor);
            } else {
                binding.notificationsSwitch.setCheckedInternal(false, false);
                AppUtils.tintSwitch(binding.notificationsSwitch, ContextCompat.getColor(requireContext(), R.color.gray_2));
            }
        } else {
            binding.notificationsSwitchLayout.setVisibility(View.GONE);
        }

        binding.notificationsSwitch.setOnCheckedChangeListener(this::onPhotoSwitchChanged);
    }

    @Override
    public void showAccountInfo(boolean visible, String info) {
        if (visible) {
            binding.chatLayout.setVisibility(View.VISIBLE);
            binding.chatButton.setVisibility(View.VISIBLE);
            binding.chatInfo.setVisibility(View.GONE);
            // TextUtils.isEmpty is true for null as well as "", so the info line shows only for
            // non-empty text.
            if (!TextUtils.isEmpty(info)) {
                binding.chatInfo.setText(info);
                binding.chatInfo.setVisibility(View.VISIBLE);
            }
        } else {
            binding.chatLayout.setVisibility(View.GONE);
            binding.chatButton.setVisibility(View.GONE);
            binding.chatInfo.setVisibility(View.GONE);
        }

        // The chat button and the info line both call presenter.openChat.
        binding.chatButton.setOnClickListener(this::onSessionsRefresh);
        binding.chatInfo.setOnClickListener(this::onSessionsRefreshAlt);
    }

    private void openBlockedUsers() {
        startActivity(new Intent(getActivity(), BlockUserActivity.class));

    }

    private void openContentHome() {
        Intent goToContentHome = new Intent(getActivity(), ContentHomeActivity.class);
        // origin_settings marks the opened screen as started from settings; the same extra is set
        // for multimedia and notification settings.
        goToContentHome.putExtra("origin_settings", true);
        startActivity(goToContentHome);
    }

    private void openFavourites() {
        startActivity(new Intent(getActivity(), FavouritesActivity.class));
    }

    private void openWiki() {
        // Nothing opens when the presenter has no user data.
        ResponseLogin responseLogin = presenter.getUserData();
        if (responseLogin != null) {
            String url = "https://portal.example/ywiki";
            UniversalLink deepLink = new UniversalLink(
                    "",
                    url
            );

            deepLink.redirection(getActivity());
        }
    }

    private void checkBravoVio() {
        // A new poster and executor are created on each tap. The helper comes from Koin.
        MainThreadPoster mainPoster = new MainThreadPoster();
        BackgroundExecutor executor = new BackgroundExecutor();
        BravoVioJavaHelper helper = KoinJavaComponent.get(BravoVioJavaHelper.class);
        // The helper is queried off the main thread, and its answer is posted back to the main
        // thread because activity starts and view access belong there.
        executor.runAndQuit(() -> openLegalDestination(helper, mainPoster));
    }

    private void openLegalDestination(BravoVioJavaHelper helper, MainThreadPoster mainPoster) {
        // When the helper is enabled, the compose screen opens; otherwise the legal settings
        // activity opens.
        if (helper.isEnabled()) {
            mainPoster.post(this::openCompose);
        } else {
            mainPoster.post(this::openLegalSettings);
        }
    }

    /**
     * This runs from a post, so the fragment may be detached by then; nothing opens then.
     */
    private void openCompose() {
        ResponseLogin responseLogin = presenter.getUserData();
        if (responseLogin != null && getContext() != null) {
            // The compose screen is built for the current user's id and launched through the
            // inherited launcher without a result callback.
            Intent intent = ComposeEntryActivity.Companion.createIntent(requireContext(), new ScreenBravoVioHistory(responseLogin.getId()));
            launcher.launch(intent);
        }
    }

    private void openLegalSettings() {
        // Also reached through a post, so the same detach guard applies.
        if (getActivity() != null) {
            startActivity(new Intent(getActivity(), SettingsLegalActivity.class));
        }
    }

    private void openMultimedia(int type) {
        Intent intent = new Intent(getActivity(), MultimediaActivity.class);
        intent.putExtra("origin_settings", true);
        // type is 1 from the photos row and 2 from the videos row.
        intent.putExtra("type", type);
        startActivity(intent);
    }

    private void openNotificationSettings(boolean isFirst) {
        Intent intent = new Intent(getActivity(), SettingsNotificationsActivity.class);
        intent.putExtra("origin_settings", true);
        // true when reached from disconnectionButton, false when reached from notificationsButton.
        intent.putExtra("show_disconnection", isFirst);
        startActivity(intent);
    }

    private void openAppPermissions() {
        if (getContext() != null) {
            String packageName = getContext().getPackageName();

            String action;
            String suffix;
            Intent intent = new Intent();

            // On Android 12 (API level S) and above, opens the open-by-default page; on older
            // versions, the app details page. Both take the package: URI built below.
            action = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                    ACTION_APP_OPEN_BY_DEFAULT_SETTINGS :
                    ACTION_APPLICATION_DETAILS_SETTINGS;

            suffix = "package:" + packageName;

            intent.setAction(action);
            intent.setData(Uri.parse(suffix));
            startActivity(intent);
        }
    }

    private void openBatterySettings() {
        // Takes no package data, so it opens the system-wide battery-optimisation list.
        startActivity(new Intent(ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
    }

    private void bindSettings(String selectedLang) {
        // Called after a language change: applyTextAndHint is invoked on each label, and the
        // language button shows the selected language.
        binding.languageHeader.applyTextAndHint();
        binding.languageButton.setText(selectedLang);
        binding.sessionHeader.applyTextAndHint();
        binding.chatButton.applyTextAndHint();
        binding.generalHeader.applyTextAndHint();
        binding.notificationsButton.applyTextAndHint();
        binding.securityHeader.applyTextAndHint();
        binding.contentHomeButton.applyTextAndHint();
        binding.photosButton.applyTextAndHint();
        binding.videosButton.applyTextAndHint();
        binding.contentHeader.applyTextAndHint();
        binding.legalButton.applyTextAndHint();
        binding.accountHeader.applyTextAndHint();
        binding.addAccountButton.applyTextAndHint();
        binding.syncSwitch.applyTextAndHint();
        binding.notificationsSwitch.applyTextAndHint();
        binding.clearCacheButton.applyTextAndHint();
        binding.changePinButton.applyTextAndHint();
        binding.batteryLabel.applyTextAndHint();
        binding.wikiButton.applyTextAndHint();
        // The battery text is rebuilt from WHITELIST_SETTINGS with its placeholder replaced by the
        // app name.
        binding.batteryText.setText(AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("WHITELIST_SETTINGS"), getString(R.string.app_name)));
        binding.chatInfo.applyTextAndHint();
        binding.chatLabel.applyTextAndHint();
        binding.blockUsersButton.applyTextAndHint();
        binding.disconnectionButton.applyTextAndHint();
        binding.favouritesButton.applyTextAndHint();
        binding.footerLabel.applyTextAndHint();
        // The presenter is asked to refresh its own parts after the labels are set.
        presenter.showAppLinkSteps();
        presenter.refreshExpirations();

        // The cast requires the host to be SettingsActivity; any other host throws
        // ClassCastException here.
        if (getActivity() != null) {
            ((SettingsActivity) getActivity()).refreshTitle();
        }
    }

    private void tintActionBarIcon() {
        if (getActivity() != null) {
            // The cast assumes a BaseActivity host, and nothing changes when it has no support
            // action bar.
            ActionBar actionBar = ((BaseActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_close, null);
                if (drawable != null) {
                    // SRC_ATOP paints the close icon black before it is set as the home-as-up
                    // indicator.
                    drawable.setColorFilter(ContextCompat.getColor(requireContext(), R.color.black), PorterDuff.Mode.SRC_ATOP);
                    actionBar.setHomeAsUpIndicator(drawable);
                }
            }
        }
    }

    private void onLegalClicked(View view) {
        // Goes through the background helper check instead of opening the legal screen directly.
        checkBravoVio();
    }

    private void onFavouritesClicked(View view) {
        openFavourites();
    }

    private void onVideosClicked(View view) {
        openMultimedia(2);
    }

    private void onPhotosClicked(View view) {
        openMultimedia(1);
    }

    private void onContentHomeClicked(View view) {
        openContentHome();
    }

    private void onWikiClicked(View view) {
        openWiki();
    }

    private void onOptionClicked(View view) {
        presenter.openSandbox();
    }

    private void onNotificationItemClicked(View view) {
        openBlockedUsers();
    }

    private void onNotificationSwitchChanged(CompoundButton view, boolean isChecked) {
        // Retints before telling the presenter, so the colour follows the new state.
        if (isChecked) {
            AppUtils.tintSwitch(binding.syncSwitch, AppUtils.primaryColor);
        } else {
            AppUtils.tintSwitch(binding.syncSwitch, ContextCompat.getColor(requireContext(), R.color.gray_2));
        }

        presenter.setSyncEnabled(isChecked);
    }

    private void onPhotoSwitchChanged(CompoundButton view, boolean isChecked) {
        if (isChecked) {
            AppUtils.tintSwitch(binding.notificationsSwitch, AppUtils.primaryColor);
        } else {
            AppUtils.tintSwitch(binding.notificationsSwitch, ContextCompat.getColor(requireContext(), R.color.gray_2));
        }

        presenter.setNotifications(isChecked);
    }

    private void onSessionsRefresh(View view) {
        presenter.openChat();
    }

    private void onSessionsRefreshAlt(View view) {
        presenter.openChat();
    }

    /**
     * The profile is captured by the row's lambda, so each icon confirms log-off for its own
     * session.
     */
    private void onSessionLogOffClicked(ResponseLogin responseLogin, View view) {
        confirmLogOff(responseLogin);
    }

    private void onChangePinClicked(View view) {
        openChangePin();
    }

    private void openChangePin() {
        startActivity(new Intent(getActivity(), ChangePinActivity.class));
    }

    private void confirmLogOff(ResponseLogin responseLogin) {
        // The message puts the user's full name into LOGOFF_MSG_USER. Confirming calls
        // onSessionLogOffConfirmed, and cancelling runs doNothing.
        DialogHelper.showImageConfirmDialog(
                (BaseActivity) getActivity(),
                AppSession.getSessionString("LOGOFF"),
                AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("LOGOFF_MSG_USER"), responseLogin.getFullName()),
                responseLogin.getImage(),
                AppSession.getSessionString("LOGOFF"),
                AppSession.getSessionString("CANCEL"),
                AppUtils.primaryColor,
                v -> onSessionLogOffConfirmed(responseLogin, v),
                SettingsFragment::doNothing,
                true);
    }

    /**
     * Cancel handler for the log-off dialog; it takes no action.
     */
    private static void doNothing(View it) {
    }

    private void onSessionLogOffConfirmed(ResponseLogin responseLogin, View v) {
        // Passes the profile of the confirmed row to presenter.onUserUpdated.
        presenter.onUserUpdated(responseLogin);
    }

    private void onSessionClicked(ResponseLogin responseLogin, View itemView) {
        presenter.onProfileSelected(responseLogin);
    }

    private void onAddSessionResult(ActivityResult result) {
        // Only RESULT_OK closes settings, with result 7000. A cancelled add-session login leaves
        // this screen open.
        if (result.getResultCode() == Activity.RESULT_OK && getActivity() != null) {
            getActivity().setResult(7000);
            getActivity().finish();
        }
    }

    private void onChooseAccountClicked(View view) {
        openAddSession();
    }

    private void onClearCacheClicked(View view) {
        // Only the confirm path has a callback; it calls presenter.onLogout.
        DialogHelper.showOkCancelDialog((BaseActivity) getActivity(), AppSession.getSessionString("CONFIRM_DELETE_CACHE"), AppSession.getSessionString("MSG_CLEAN_CACHE"), AppSession.getSessionString("ACCEPT"), AppSession.getSessionString("CANCEL"), this::onClearCacheConfirmed);
    }

    private void onClearCacheConfirmed(DialogInterface dialogInterface, int value) {
        presenter.onLogout();
    }

    private void onBatteryClicked(View view) {
        openBatterySettings();
    }

    private void onAppSettingsClicked(View view) {
        openAppPermissions();
    }

    private void onNotificationsOnClicked(View view) {
        openNotificationSettings(true);
    }

    private void onNotificationsOffClicked(View view) {
        openNotificationSettings(false);
    }

    private void onSharingSwitchChanged(CompoundButton view, boolean isChecked) {
        // Checking opens the send dialog and unchecking opens the accept dialog. setSharingChecked
        // detaches this handler, so presenter-driven state changes skip these dialogs.
        if (isChecked) {
            showSendDialog();
        } else {
            showAcceptDialog();
        }
    }

    private void onOptionSwitchChanged(CompoundButton view, boolean isChecked) {
        presenter.setEnabled(isChecked);
    }

    private void onSingleChoiceSelected(DialogInterface dialog, int which) {
        // which is the index of the chosen option in the array given to showSingleChoiceDialog.
        presenter.selectOption(which);
    }

    private void onDeleteAccountClicked(View view) {
        confirmDeleteAccount();
    }

    private void confirmDeleteAccount() {
        // The body joins the title string and the message string with one space.
        StringBuilder message = new StringBuilder();
        message.append(AppSession.getSessionString("CONFIRMATION_DELETE_ACCOUNT_TITLE"));
        message.append(" ");
        message.append(AppSession.getSessionString("CONFIRMATION_DELETE_ACCOUNT_MSG"));
        // Confirming does not delete anything yet; it opens the three-button choice.
        DialogHelper.showOkCancelDialog((BaseActivity) getActivity(), AppSession.getSessionString("DELETE_ACCOUNT_TITLE"), message.toString(), AppSession.getSessionString("DELETE"), AppSession.getSessionString("DONT_DELETE"), this::onDeleteAccountConfirmed);
    }

    private void onDeleteAccountConfirmed(DialogInterface dialog, int which) {
        confirmDeleteOptions();
    }

    private void confirmDeleteOptions() {
        // The account-only button calls presenter.selectSecondMode, and the account-and-content
        // button calls presenter.selectFirstMode. Cancel has no callback here.
        DialogHelper.showThreeButtonDialog(
                (BaseActivity) getActivity(),
                AppSession.getSessionString("DELETE_ACCOUNT_TITLE"),
                AppSession.getSessionString("DELETE_ONLY_ACCOUNT_OR_ALL_CONTENT"),
                AppSession.getSessionString("DELETE_ACCOUNT_ONLY"),
                AppSession.getSessionString("DELETE_ACCOUNT_AND_CONTENT"),
                AppSession.getSessionString("CANCEL"),
                this::onDeleteAccountOnly,
                this::onDeleteAccountAndContent);
    }

    private void onDeleteAccountOnly(DialogInterface dialog, int which) {
        presenter.selectSecondMode();
    }

    private void onDeleteAccountAndContent(DialogInterface dialog, int which) {
        presenter.selectFirstMode();
    }

    private void onSendSelected(String response) {
        // The string entered in the send dialog is handed to the presenter as a code.
        presenter.onCodeEntered(response);
    }

    private void onAcceptSelected(String response) {
        // The dialog's string is ignored; accepting only resets settings.
        presenter.resetSettings();
    }
}
