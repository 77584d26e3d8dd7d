/*
 * Hosts the group settings fragment for the area passed in the "area" extra and keeps the last
 * area reported through AreaSelectionListener. onCreate sets up the toolbar, reads the extra and
 * adds the fragment only on a fresh start, because after recreation the fragment manager restores
 * it. onResume reapplies the tinted up indicator each time the screen comes back to the
 * foreground.
 */
package com.valtevel.woworker.ui.personal_groups.settings;

import app.base.BaseActivity;

import app.binding.FrameToolbarBinding;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.AppUtils;

import app.areas.AreaSelectionListener;
import app.group.settings.GroupSettingsFragment;

import common.StringProvider;

public class SettingsGroupActivity extends BaseActivity implements AreaSelectionListener {

    private FrameToolbarBinding binding;

    private CompanyArea area;

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(StringProvider.getString("SETTINGS"));
            // The up icon is tinted with the app's primary colour; an elevation of 0 removes the
            // toolbar shadow.
            Drawable drawable = getResources().getDrawable(2131231350);
            drawable.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(drawable);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FrameToolbarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        setupToolbar();

        // getSerializableExtra returns null when the extra is absent, and the value is passed to
        // the fragment as it is.
        area = (CompanyArea) getIntent().getSerializableExtra("area");
        // Adding the fragment only when there is no saved state keeps a restored fragment from
        // being added a second time.
        if (savedInstanceState == null) {
            GroupSettingsFragment fragment = GroupSettingsFragment.newInstance(area, null);
            getSupportFragmentManager().beginTransaction()
                    .add(2131362166, fragment)
                    .commit();
        }
    }

    @Override
    public void onAreaSelected(CompanyArea area) {
        this.area = area;
    }

    @Override
    public void onResume() {
        super.onResume();
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Reapplied on every resume so the up icon keeps its tint when the user returns to the
            // screen.
            Drawable drawable = getResources().getDrawable(2131231350);
            drawable.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(drawable);
        }
    }
}
