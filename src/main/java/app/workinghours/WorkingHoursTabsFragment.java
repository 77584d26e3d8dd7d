/*
 * Hosts a tab strip and a child WorkingHoursDetailFragment for the selected tab. newInstance
 * stores the back-button and settings-icon flags in the arguments and passes the settings source
 * through a setter. onViewCreated reads those flags, enables the options menu when asked, and
 * creates the presenter, which starts loading the status. Once the status arrives, the presenter
 * calls addTab for each visible tab and then setupTabs. setupTabs attaches the selection listener
 * and selects the first tab, and each selection swaps in a new detail fragment. The settings menu
 * item opens the settings screen and passes the hideReminder flag received from the status.
 */
package app.workinghours;

import app.base.BaseActivity;
import app.base.BaseFragment;

import app.binding.TabsLayoutBinding;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import base.BaseView;

import com.valtevel.woworker.customviews.ColorUtils;

import com.google.android.material.tabs.TabLayout;
import com.valtevel.woworker.R;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.ui.working_hours.wh_detail.WorkingHoursDetailTabsActivity;
import com.valtevel.woworker.ui.working_hours.wh_detail.wh_detail_fragment.WorkingHoursDetailFragment;
import com.valtevel.woworker.ui.working_hours.wh_settings.WorkingHoursSettingsActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.util3.AppLogger;
import app.util3.AppSession;



public class WorkingHoursTabsFragment extends BaseFragment implements BaseView {

    private WorkingHoursPresenter presenter;
    private WorkingHoursDetailFragment detailFragment;
    private app.workinghours3.WorkingHoursView settingsSource;
    /**
     * Set by the presenter from the loaded status and only forwarded to the settings screen as the
     * "hide_reminder" extra.
     */
    private boolean hideReminder;

    private boolean showBackButton;
    private boolean showSettingsIcon;
    /**
     * Holds one of the presenter's TAB values, read from the selected tab's tag.
     */
    private int selectedTab = WorkingHoursPresenter.TAB_ALL;
    private MenuItem settingsItem;
    private TabsLayoutBinding binding;

    public static WorkingHoursTabsFragment newInstance(boolean showBackButton, app.workinghours3.WorkingHoursView source, boolean showSettingsIcon) {
        WorkingHoursTabsFragment fragment = new WorkingHoursTabsFragment();
        Bundle args = new Bundle();

        args.putBoolean("show_settings_icon", showSettingsIcon);
        args.putBoolean("show_back_button", showBackButton);

        fragment.setSettingsSource(source);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Only acts when the host is a WorkingHoursDetailTabsActivity; with any other host, or none,
     * it returns without effect.
     */
    private void goBackToParent() {
        if (getActivity() == null || !(getActivity() instanceof WorkingHoursDetailTabsActivity)) return;

        ((WorkingHoursDetailTabsActivity) getActivity()).setupToolbar();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = TabsLayoutBinding.inflate(getLayoutInflater(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull final View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

       // Without arguments both flags stay false, so there is no back-button setup and no options
       // menu.
       if (getArguments() != null) {
            showBackButton = getArguments().getBoolean("show_back_button");
            showSettingsIcon = getArguments().getBoolean("show_settings_icon");
        }

        // The options menu is only enabled when the settings icon was requested, so
        // onCreateOptionsMenu runs only in that case.
        setHasOptionsMenu(showSettingsIcon);
        // Created after the binding exists, because the presenter's callbacks call addTab and
        // setupTabs, which use it.
        presenter = new WorkingHoursPresenter(this, settingsSource);
        if (showBackButton) {
            goBackToParent();
        }
    }

    private void showTabContent()
    {
        // Avoids a fragment transaction on a missing, finishing or destroyed activity.
        if (presenter == null || getActivity() == null || getActivity().isFinishing()) return;
        if (getActivity().isDestroyed()) {
            return;
        }

        // Each tab maps to a detail fragment with its title, the matching index 0, 1 or 2, and a
        // flag that is true only for ALL.
        if (selectedTab == WorkingHoursPresenter.TAB_ALL) {
            detailFragment = WorkingHoursDetailFragment.newInstance(AppSession.getSessionString("ALL"),
                    0, true, presenter.getStatus(), settingsSource, presenter);
        } else if (selectedTab == WorkingHoursPresenter.TAB_DAILY) {
            detailFragment = WorkingHoursDetailFragment.newInstance(AppSession.getSessionString("DAILY"),
                    1, false, presenter.getStatus(), settingsSource, presenter);
        } else if (selectedTab == WorkingHoursPresenter.TAB_WEEKLY) {
            detailFragment = WorkingHoursDetailFragment.newInstance(AppSession.getSessionString("WEEKLY"),
                    2, false, presenter.getStatus(), settingsSource, presenter);
        }

        FragmentTransaction transaction =
                getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.tabs_fragment, detailFragment);

        // commit throws IllegalStateException after the host has saved its state; catching and
        // logging it drops this tab switch instead of crashing.
        try {
            transaction.commit();
        } catch (IllegalStateException illegalEx) {
            AppLogger.logException("WHOURS", "transaction", illegalEx);
        }
    }

    /**
     * Tabs are tagged with their TAB value because their position in the strip can differ. For
     * example, with DAILY hidden, WEEKLY sits at index 1 but carries tag 2. They are added
     * unselected so that no selection fires before setupTabs attaches the listener.
     */
    public void addTab(int tabPosition, String title) {
        TabLayout.Tab tab = binding.tabs.newTab();
        tab.setTag(tabPosition);
        tab.setText(title);
        binding.tabs.addTab(tab, false);
        updateTabVisibility();
    }

    public void setHideReminder(boolean hide) {
        hideReminder = hide;
    }

    /**
     * Requires a detail fragment, which exists only after a tab has been selected; before that
     * this throws NullPointerException.
     */
    public void updateStatus(ResponseWorkingHoursStatus status) {
        detailFragment.updateStatus(status);
    }

    public void setSettingsSource(app.workinghours3.WorkingHoursView view) {
        settingsSource = view;
    }

    /**
     * Called by the presenter's startLoading, so the message appears as loading text rather than
     * as an error.
     */
    @Override
    public void showError(String message) {
        setLoadingMessage(message);
        showLoading();
    }

    public void setupTabs() {
        // The status may come back after the host replaced this fragment (the scheduler shell
        // shows its tabs again on each start).
        if (getActivity() == null) return;
        binding.tabs.setSelectedTabIndicatorColor(AppUtils.primaryColor);
        binding.tabs.setTabTextColors(ColorUtils.getColor(
                        requireContext(),
                        R.color.almost_white),
                        AppUtils.primaryColor
        );

        // Each call to setupTabs adds another listener to the same strip.
        binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Object tag = tab.getTag();
                if (tag != null) {
                    // A tab with a null tag leaves selectedTab unchanged, and the previous content
                    // is rebuilt.
                    selectedTab = (Integer) tag;
                }

                showTabContent();
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}
            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });

        // The tabs were added unselected, so selecting index 0 here fires onTabSelected and shows
        // the ALL content without user action.
        TabLayout.Tab tab = binding.tabs.getTabAt(0);
        if (tab != null) tab.select();
    }

    /**
     * With only one tab, for example ALL alone when daily and weekly are both hidden, the strip is
     * hidden.
     */
    private void updateTabVisibility() {
        int visibility = View.VISIBLE;
        if (binding.tabs.getTabCount() <= 1) {
            visibility = View.GONE;
        }

        if (visibility != binding.tabs.getVisibility()) {
            binding.tabs.setVisibility(visibility);
        }
    }

    /**
     * The host activity must be a BaseActivity; any other host makes the cast throw.
     */
    public void errorService(HappyException error) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(error);
        }
    }

    @Override
    public void finishLoading() {
        hideLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Item id 1 is what onOptionsItemSelected matches through settingsItem.
        settingsItem = menu.add(Menu.NONE, 1, 1, AppSession.getSessionString("SETTINGS"));

        // The span colours the title text with the app's primary colour, matching the tinted icon.
        SpannableString s = new SpannableString(AppSession.getSessionString("SETTINGS"));
        s.setSpan(new ForegroundColorSpan(AppUtils.primaryColor), 0, s.length(), 0);

        settingsItem.setIcon(R.drawable.ic_settings_filled);
        settingsItem.getIcon().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        settingsItem.setTitle(s);
        settingsItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // settingsItem stays null when the menu was never created, so then every item goes to the
        // superclass.
        if (settingsItem != null && item.getItemId() == settingsItem.getItemId()) {
            Bundle extras = new Bundle();
            extras.putBoolean("hide_reminder", hideReminder);

            if (getActivity() != null) {
                getActivity().startActivity(
                        new Intent(
                                getActivity(), WorkingHoursSettingsActivity.class)
                                    .putExtras(extras));
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
