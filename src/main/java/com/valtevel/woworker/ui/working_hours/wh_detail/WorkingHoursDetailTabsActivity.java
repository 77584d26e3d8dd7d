/*
 * Hosts a tabbed working-hours fragment in a toolbar frame and returns the most recent status to
 * the screen that started it. The fragment reports status changes through onStatusLoaded, which
 * caches them in a field. Back navigation, including the toolbar home button, puts that cached
 * status into the result intent and finishes. setupToolbar is public and is not called from
 * onCreate.
 */
package com.valtevel.woworker.ui.working_hours.wh_detail;

import app.base.BaseActivity;

import app.binding.FrameToolbarBinding;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.utils.AppUtils;

import app.workinghours.WorkingHoursTabsFragment;

import app.workinghours3.WorkingHoursView;

import app.util3.AppSession;

public class WorkingHoursDetailTabsActivity extends BaseActivity implements WorkingHoursView {

    private FrameToolbarBinding binding;

    /**
     * Null until the first onStatusLoaded call, so a back press before then returns an intent
     * whose status extra is null.
     */
    private ResponseWorkingHoursStatus status;

    @Override
    public void onStatusLoaded(ResponseWorkingHoursStatus status) {
        this.status = status;
    }

    @Override
    public void onDialogDismissed() {

    }


    @Override
    public void onBackPressed() {
        // Returns the latest status to the caller
        Intent intent = new Intent();
        intent.putExtra("working_hours_status", status);

        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FrameToolbarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Passing this as the WorkingHoursView is what lets the fragment reach onStatusLoaded; the
        // two boolean flags are only forwarded here.
        WorkingHoursTabsFragment fragment = WorkingHoursTabsFragment.newInstance(true, this, true);

        // replace removes whatever fragment already sits in the content frame, so a fresh tabs
        // fragment is installed each time onCreate runs.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(binding.contentFrame.getId(), fragment)
                .commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through onBackPressed so both exits return the same result intent.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void setupToolbar() {
        setSupportActionBar(binding.toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(AppSession.getSessionString("SCHEDULE_REGISTRY"));
            // The indicator drawable is tinted with the app's primary colour before it becomes the
            // up indicator.
            Drawable indicator = getResources().getDrawable(2131231350);
            indicator.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

            actionBar.setHomeAsUpIndicator(indicator);

            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0);
        }
    }

}
