package com.valtevel.woworker.ui.wall.process;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import com.valtevel.woworker.R;
import com.valtevel.woworker.utils.AppUtils;

import app.base.BaseActivity;
import app.binding.FrameToolbarBinding;
import app.util3.AppSession;
import process2.ProcessListFragment;

/**
 * The processes screen on its own: a toolbar over the process list, for the category given as
 * "category_id" (all processes without one).
 */
public class ProcessListActivity extends BaseActivity {

    private FrameToolbarBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FrameToolbarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initToolbar();
        if (savedInstanceState == null) {
            String categoryId = getIntent().getStringExtra("category_id");
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(binding.contentFrame.getId(), ProcessListFragment.newInstance(categoryId == null ? "" : categoryId))
                    .commit();
        }
    }

    private void initToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setElevation(0.0f);
            actionBar.setTitle(AppSession.getSessionString("PROCESSES"));
            Drawable arrow = ResourcesCompat.getDrawable(getResources(), R.drawable.arrow_back, null);
            if (arrow != null) {
                arrow.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(arrow);
            }
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
