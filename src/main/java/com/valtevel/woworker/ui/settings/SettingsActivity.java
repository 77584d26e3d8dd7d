/*
 * Hosts the settings screen inside a collapsing-header layout and styles its app bar from
 * AppUtils.primaryColor. onCreate inflates the binding, installs the toolbar as action bar, styles
 * it through setupToolbar, then adds a SettingsFragment to the settings_fragment container. The
 * fragment is added right away, or, when the intent carries "start_animated", only after the
 * shared-element enter transition ends. Back press and the home button both call resetToolbarStyle
 * before supportFinishAfterTransition.
 */
package com.valtevel.woworker.ui.settings;

import app.base.BaseActivity;

import app.login2.SettingsFragment;

import app.binding.CollapsingHeaderBinding;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.transition.Transition;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import app.util3.AppSession;

import com.valtevel.woworker.R;
import com.valtevel.woworker.utils.AppUtils;

import androidx.core.content.ContextCompat;

import androidx.core.graphics.ColorUtils;

public class SettingsActivity extends BaseActivity {

    /**
     * Set in onCreate before setupToolbar runs; every method here reads it.
     */
    private CollapsingHeaderBinding binding;

    /**
     * Moves both scrims to a resource color, tints the up indicator with the primary color, and
     * hides the toolbar, so the return transition starts from this look.
     */
    private void resetToolbarStyle () {
        Drawable arrowDrawable = getResources().getDrawable(2131231350);
        arrowDrawable.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

        getSupportActionBar().setHomeAsUpIndicator(arrowDrawable);

        CollapsingHeaderBinding binding = this.binding;

        binding.collapsingToolbar.setStatusBarScrimColor(ContextCompat.getColor(binding.getRoot().getContext(),
                2131100622));
        binding.collapsingToolbar.setContentScrimColor(ContextCompat.getColor(binding.getRoot().getContext(),
                2131100622));


        this.binding.toolbar.setVisibility(View.GONE);
    }

    /**
     * Up indicator and title colors come from one resource color; the app bar gradient and the
     * scrims come from the primary color. getSupportActionBar() is dereferenced, so
     * setSupportActionBar must run first, as it does in onCreate.
     */
    public void setupToolbar() {
        Drawable arrowDrawable = getResources().getDrawable(2131231350);
        arrowDrawable.setColorFilter(ContextCompat.getColor(this, 2131100627),
                PorterDuff.Mode.SRC_ATOP);

        getSupportActionBar().setHomeAsUpIndicator(arrowDrawable);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The cast needs the app bar background to be a GradientDrawable; any other drawable
        // throws ClassCastException here.
        GradientDrawable backgroundShape = (GradientDrawable) binding.appBar.getBackground();

        backgroundShape.setOrientation(GradientDrawable.Orientation.BL_TR);
        // The gradient runs bottom-left to top-right, from the opaque primary color to the same
        // color at alpha 150 of 255 (about 59% opaque).
        backgroundShape.setColors(new int[]{
                AppUtils.primaryColor,
                ColorUtils.setAlphaComponent(AppUtils.primaryColor, 150)
        });

        binding.collapsingToolbar.setCollapsedTitleTextColor(
                ContextCompat.getColor(this, 2131100627));
        binding.collapsingToolbar.setExpandedTitleColor(
                ContextCompat.getColor(this, 2131100627));

        binding.collapsingToolbar.setStatusBarScrimColor(AppUtils.primaryColor);
        binding.collapsingToolbar.setContentScrimColor(AppUtils.primaryColor);

        binding.collapsingToolbar.setTitle(AppSession.getSessionString("SETTINGS"));

        configureToolbar(binding.toolbar);
    }

    @Override
    public void onBackPressed() {
        // The style is reset before the finish, so the return transition runs with the restored
        // style.
        resetToolbarStyle();
        supportFinishAfterTransition();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content transitions must be requested before setContentView adds content, so this comes
        // before the inflate.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        binding = CollapsingHeaderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        setupToolbar();

        // With the "start_animated" extra, the fragment is held back until the shared-element
        // animation finishes.
        if (getIntent().hasExtra("start_animated")) {
            Transition sharedTransition = getWindow().getSharedElementEnterTransition();
            sharedTransition.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) { }

                @Override
                public void onTransitionEnd(Transition transition) {
                    // Posting with a 1 ms delay runs the fragment transaction in a later
                    // main-thread message, not inside the transition callback.
                    new Handler(Looper.getMainLooper()).postDelayed(this::showFragment, 1);
                    // Removing the listener makes it fire only once.
                    sharedTransition.removeListener(this);
                }

                @Override
                public void onTransitionCancel(Transition transition) { }

                @Override
                public void onTransitionPause(Transition transition) { }

                @Override
                public void onTransitionResume(Transition transition) { }

                private void showFragment() {
                    SettingsFragment fragment = SettingsFragment.newInstance();
                    getSupportFragmentManager().beginTransaction().add(
                            R.id.settings_fragment, fragment).commit();
                }
            });
        } else if (savedInstanceState == null) {
            // Added only on a fresh start, because after recreation the fragment manager restores
            // the earlier fragment and adding here would stack a second one.
            SettingsFragment fragment = SettingsFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(
                    R.id.settings_fragment, fragment).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                resetToolbarStyle();
                supportFinishAfterTransition();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Reads the "SETTINGS" session string again, so the title follows a changed value without
     * rebuilding the screen.
     */
    public void refreshTitle () {
        binding.collapsingToolbar.setTitle(AppSession.getSessionString("SETTINGS"));
    }
}
