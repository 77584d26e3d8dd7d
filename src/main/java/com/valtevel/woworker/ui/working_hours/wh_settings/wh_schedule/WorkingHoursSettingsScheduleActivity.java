/*
 * Hosts the weekly schedule screen and implements ScheduleView, while the presenter does the
 * loading and rendering. onCreate inflates the toolbar-and-content layout before creating the
 * presenter, because the presenter's constructor at once sets the title and fills the content
 * layout. The toolbar menu holds one reset item. It is shown only when the presenter reports a
 * modified flexible config. Choosing it asks for confirmation before the presenter requests the
 * default schedule.
 */
package com.valtevel.woworker.ui.working_hours.wh_settings.wh_schedule;

import app.useroption.OptionHolder;
import app.useroption.OptionsDialogDelegate;

import app.base.BaseActivity;

import app.binding.ToolbarContentBinding;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;

import com.valtevel.woworker.R;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import androidx.core.content.res.ResourcesCompat;

import app.schedule.ui.ObservationsView;

import java.util.ArrayList;

import app.util3.AppSession;

import ui.dialogs.DialogHelper;

public class WorkingHoursSettingsScheduleActivity extends BaseActivity implements ScheduleView {

    private ScheduleController presenter;
    private ToolbarContentBinding binding;

    /**
     * Set in onPrepareOptionsMenu; setMenuItemVisible relies on it having been set there first.
     */
    private MenuItem resetMenuItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ToolbarContentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootLayout());

        // Must follow setContentView, since the constructor renders into binding.contentLayout and
        // sets the title.
        presenter = new SchedulePresenter(this, getIntent());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.reset_schedule_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reset is requested only if the user accepts the dialog; every item, this one included,
        // still goes on to super.
        if (item.getItemId() == R.id.default_schedule_item) {
            DialogHelper.showOkCancelDialog(this,
                    AppSession.getSessionString("RESET_DEFAULT_SCHEDULE_TITLE"),
                    AppSession.getSessionString("RESET_DEFAULT_SCHEDULE"),
                    AppSession.getSessionString("ACCEPT"),
                    AppSession.getSessionString("CANCEL"),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            presenter.resetDefaultSchedule();
                        }
                    });
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean result = super.onPrepareOptionsMenu(menu);
        resetMenuItem = menu.findItem(R.id.default_schedule_item);
        // The icon is tinted with the app's primary color each time the menu is prepared.
        resetMenuItem.getIcon().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

        // Initial visibility follows isModified; setMenuItemVisible changes it later without
        // rebuilding the menu.
        if (presenter.isModified()) {
            resetMenuItem.setVisible(true);
        } else {
            resetMenuItem.setVisible(false);
        }

        return result;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showTimeslotOptions(View anchor, ArrayList<OptionHolder> items) {
        new OptionsDialogDelegate(getActivity(), anchor).showListDefault(items);
    }

    @Override
    public LinearLayout getTimeslotContainer() {
        return binding.contentLayout;
    }

    @Override
    public void addAdditionalInfo(String info) {
        // renderSchedule calls this after adding the seven day views, so the observations appear
        // below them.
        ObservationsView observationsView = new ObservationsView(getContext());
        observationsView.bindObservations(info);
        binding.contentLayout.addView(observationsView);
    }

    @Override
    public void showTitle(String title) {
        // The toolbar is set as action bar on every call, and the tinted back arrow is applied
        // again along with the new title.
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            Drawable backArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.u14_icon_menu_icon_atras_naranja, null);
            if (backArrow != null) {
                backArrow.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(backArrow);
            }
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0);
        }
    }

    @Override
    public void showError(String message) {
        // Shows the loading overlay with the given message; the presenter's startLoading uses
        // this.
        setLoadingMessage(message);
        showLoading3();
    }

    @Override
    public void errorService(HappyException ex) {
        handleError(ex);
    }

    @Override
    public void finishLoading() {
        hideLoading2();
    }

    @Override
    public Context getContext() {
        // Returns the application context rather than this activity, so the repository's stored
        // context is not the screen itself.
        return getApplicationContext();
    }

    @Override
    public void setMenuItemVisible(boolean isVisible) {
        // Requires the menu to have been prepared, because resetMenuItem is assigned only in
        // onPrepareOptionsMenu.
        resetMenuItem.setVisible(isVisible);
    }
}
