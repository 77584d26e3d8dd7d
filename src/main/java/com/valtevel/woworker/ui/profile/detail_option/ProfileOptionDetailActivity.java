/*
 * Builds a collapsing-header screen with a RecyclerView and an action button that stays hidden at
 * first. A ProfileDetailPresenter is created from the launch intent. The option presenter is
 * picked by origin type and started, either at once or after the shared-element entry transition
 * ends. Once started, the option drives the screen through the ProfileOptionView callbacks: header
 * colours, the empty-message view, loading, button tint and visibility, and dialogs. Taps on the
 * action button go to that option's addActionButton. Until startOption has run, option is null and
 * those taps do nothing.
 */
package com.valtevel.woworker.ui.profile.detail_option;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.transition.Transition;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.binding.CoordinatorScreenBinding2;
import app.util3.AppSession;

import com.valtevel.woworker.beans.DocumentProfile;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.utils.exceptions.HappyException;

import profile.ProfileDetailPresenter;
import profile.ProfileOptionContract;
import profile.ProfileOptionView;
import ui.dialogs.DialogHelper;

/**
 * One profile option (skills, competences, documents, score) in a collapsing header over a list.
 * The intent's origin_type picks the header and the presenter that fills the list.
 */
public class ProfileOptionDetailActivity extends BaseActivity implements ProfileOptionView {

    private CoordinatorScreenBinding2 binding;
    private ProfileDetailPresenter presenter;
    private ProfileOptionContract option;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content transitions must be requested before setContentView.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);

        binding = CoordinatorScreenBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        setupToolbar(binding.toolbar);

        binding.list.setLayoutManager(new LinearLayoutManager(this));
        // The button stays hidden until an option calls setListVisible(true).
        binding.fab.hide();
        binding.fab.setOnClickListener(this::onActionClick);

        // Built before startOption runs, since that method asks this presenter for the origin
        // type.
        presenter = new ProfileDetailPresenter(this, getIntent());

        // With a shared-element entry the option starts once the transition ends.
        if (savedInstanceState == null && getIntent().hasExtra("start_animated") && getWindow().getSharedElementEnterTransition() != null) {
            // Reached only on a first creation with "start_animated" set and an enter transition
            // present; a restored activity goes to the else branch.
            Transition transition = getWindow().getSharedElementEnterTransition();
            transition.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition t) {
                }

                @Override
                public void onTransitionEnd(Transition t) {
                    // Posting a 1 ms delay to the main looper runs startOption after this
                    // transition callback has returned, not inside it.
                    new Handler(Looper.getMainLooper()).postDelayed(ProfileOptionDetailActivity.this::startOption, 1);
                    // Removing the listener makes the option start once per transition.
                    transition.removeListener(this);
                }

                @Override
                public void onTransitionCancel(Transition t) {
                    // A cancelled transition is handled as an ended one, so the option still
                    // starts.
                    onTransitionEnd(t);
                }

                @Override
                public void onTransitionPause(Transition t) {
                }

                @Override
                public void onTransitionResume(Transition t) {
                }
            });
        } else {
            // Without the animation the option starts immediately inside onCreate.
            startOption();
        }
    }

    private void startOption() {
        // The origin type selects the option; if no option matches, option stays null and the
        // screen loads nothing.
        option = presenter.getPresenter().getPresenter(presenter.getOriginType());
        if (option != null) {
            option.initPresenter();
        }
    }

    private void onActionClick(View view) {
        if (option != null) {
            option.addActionButton();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Plays the shared-element transition in reverse when leaving, instead of a plain
            // finish.
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showContent() {
        // Drops any message view that showHeader added and brings the list back.
        removeEmptyView(binding.content);
        binding.list.setVisibility(View.VISIBLE);
    }

    @Override
    public void showHeader(String s, int drawable) {
        // Reuses an existing empty view; a new one goes below the header and fills the content.
        EmptyView empty = findEmptyView(binding.content);
        if (empty == null) {
            empty = new EmptyView(this);
            // -1 is MATCH_PARENT, so the empty view fills both width and height.
            empty.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
            // The index is 1 when the content already has children, for example min(1, 3) = 1,
            // which places it just below the header. With no children it is 0.
            binding.content.addView(empty, Math.min(1, binding.content.getChildCount()));
        }
        empty.showMessage(s, drawable);
        // The list is hidden while the message is shown; showContent reverses both changes.
        binding.list.setVisibility(View.GONE);
    }

    /**
     * The presenters call this as the data comes in, before they hand it to the list.
     */
    @Override
    public void showEmptyState() {
        showContent();
    }

    @Override
    public void setHeaderColors(String title, int[] colors) {
        binding.collapsingToolbar.setTitle(title);
        // colors must hold at least one entry: the first colour tints both scrims, and the whole
        // array forms the gradient from bottom-left to top-right.
        binding.collapsingToolbar.setContentScrimColor(colors[0]);
        binding.collapsingToolbar.setStatusBarScrimColor(colors[0]);
        binding.appBar.setBackground(new GradientDrawable(GradientDrawable.Orientation.BL_TR, colors));
    }

    /**
     * Asks for the address to send the document to; the presenter sends it under its file name.
     */
    @Override
    public void showDocument(DocumentProfile document) {
        DialogHelper.showInputDialog(this, document.getFileName(), AppSession.getSessionString("EMAIL"), "",
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                (text, tag) -> presenter.sendDocument(document, document.getFileName(), text));
    }

    /**
     * Tints the action button.
     */
    @Override
    public void showOptionMessage(int color) {
        binding.fab.setBackgroundTintList(ColorStateList.valueOf(color));
    }

    /**
     * Shows the action button (adding a skill) where the option has one.
     */
    @Override
    public void setListVisible(boolean visible) {
        if (visible) {
            binding.fab.show();
        } else {
            binding.fab.hide();
        }
    }

    @Override
    public RecyclerView getRecyclerView() {
        return binding.list;
    }

    @Override
    public void errorService(HappyException exception) {
        handleError(exception);
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        if (visible) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    @Override
    public void showNoData() {
        showContent();
    }

    @Override
    public void showSentTo(String title, String mail) {
        DialogHelper.showMessage(this, title, mail);
    }

    @Override
    public void showAlert(String title, String msg) {
        DialogHelper.showAlert(this, title, msg);
    }

    @Override
    public void showError(String msg) {
        // The message is set before the loading view is shown, so the view appears with that text.
        setLoadingMessage(msg);
        showLoading3();
    }

    @Override
    public void finishLoading() {
        hideLoading2();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
