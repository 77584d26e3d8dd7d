package com.valtevel.woworker.ui.profile.awards.awards_list;

import app.base.BaseActivity;

import app.awards3.AwardsView;
import app.awards3.CoinsView;

import app.binding.CollapsingHeaderBinding;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridLayout;

import androidx.appcompat.app.ActionBar;

import androidx.core.content.res.ResourcesCompat;

import com.valtevel.woworker.customviews.ColorUtils;
import app.menu.ToolbarAction;
import androidx.activity.result.ActivityResult;
import widget2.TagItemView;
import androidx.core.view.ViewCompat;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.GlideUtils;
import screen.ScreenUtils;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.ui.profile.awards.awards_assign.AwardsAssignActivity;
import com.valtevel.woworker.ui.profile.awards.awards_detail.AwardsDetailActivity;
import com.valtevel.woworker.ui.profile.awards.catalog_tabs.TabsCatalogActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class AwardsActivity extends BaseActivity implements CoinsView {

    private AwardsView presenter;
    private CollapsingHeaderBinding binding;
    private int columnCount;
    private int screenWidth;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        binding = CollapsingHeaderBinding.inflate(getLayoutInflater());
        final View root = binding.getRoot();
        setContentView(root);
        setSupportActionBar(binding.toolbar);
        showMessage(AppSession.getSessionString("PROFILE_AWARDS"));
        if (savedInstanceState == null && this.getIntent().hasExtra("start_animated")) {
            final Transition transition = getWindow().getSharedElementEnterTransition();
            transition.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(final Transition transition) {
                }

                @Override
                public void onTransitionEnd(final Transition endedTransition) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> initPresenter(), 1L);
                    transition.removeListener(this);
                }

                @Override
                public void onTransitionCancel(final Transition transition) {
                    onTransitionEnd(transition);
                }

                @Override
                public void onTransitionPause(final Transition transition) {
                }

                @Override
                public void onTransitionResume(final Transition transition) {
                }

                private void initPresenter() {
                    AwardsActivity.setPresenter(AwardsActivity.this, new AwardsListPresenter2(AwardsActivity.this, AwardsActivity.this.getIntent()));
                }
            });
        }
        else {
            this.presenter = new AwardsListPresenter2(this, this.getIntent());
        }
        binding.buttonView.setColorButton(this.getResources().getColor(R.color.actionBarColor));
    }
    
    @Override
    public void showItem(final ToolbarAction action, final int tag) {
        final GridLayout viewGroup = (GridLayout)binding.getRoot().findViewById(16468461);
        final TagItemView itemView = (TagItemView)viewGroup.findViewById(tag);
        TagItemView tagItemView;
        if (itemView != null) {
            tagItemView = itemView;
        }
        else {
            tagItemView = new TagItemView(this.getContext());
        }
        tagItemView.bind(action);
        if (itemView == null) {
            tagItemView.setLayoutParams(new ViewGroup.LayoutParams(this.screenWidth / columnCount, -2));
            viewGroup.addView(tagItemView);
        }
    }
    
    @Override
    public void showCoinsDialog(final Coin coins, final String userId, final String fullName, final String assignText) {
        if (!TextUtils.isEmpty(coins.getCoinIcon()) && !TextUtils.isEmpty(coins.getCoinNamePlural())) {
            binding.buttonView.setVisibility(View.VISIBLE);
            final Intent intent = new Intent(this, AwardsAssignActivity.class);
            intent.putExtra("awards_coins", coins);
            intent.putExtra("user_id", userId);
            intent.putExtra("name", fullName);
            binding.buttonView.setText(assignText);
            binding.buttonView.setButtonClickListener(view -> AwardsActivity.this.openAssignScreen(intent, view));
        }
    }

    @Override
    public void showConfirmation(final String userId, final int identifier, final String profileId, final String fullName, final boolean transfer) {
        final Intent intent = new Intent(this, AwardsDetailActivity.class);
        intent.putExtra("identifier", identifier);
        intent.putExtra("name", userId);
        intent.putExtra("profile_id", profileId);
        intent.putExtra("full_name", fullName);
        if (transfer) {
            launcher.launch(intent, result -> this.onResultReturned(result));
        }
        else {
            this.startActivity(intent);
            this.finish();
        }
    }
    
    @Override
    public void showTransfer(final String iconUrl, final String title, final String buttonText, final boolean showCatalog) {
        if (!TextUtils.isEmpty(iconUrl) && !TextUtils.isEmpty(title)) {
            binding.rowThree.setVisibility(View.VISIBLE);
            binding.titleText.setText(title);
            GlideUtils.getRequestManager(this).load(iconUrl).into(binding.heroImage);
        }
        if (showCatalog) {
            binding.buttonView.setVisibility(View.VISIBLE);
            final Intent i = new Intent(this, TabsCatalogActivity.class);
            binding.buttonView.setText(buttonText);
            binding.buttonView.setButtonClickListener(view -> AwardsActivity.this.openCatalogScreen(i, view));
        }
    }

    @Override
    public void showMessage(final String title) {
        Drawable upArrow = ResourcesCompat.getDrawable(this.getResources(), R.drawable.back_white, null);
        if (upArrow != null) {
            upArrow.setColorFilter(ColorUtils.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP);
        }
        final ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setHomeAsUpIndicator(upArrow);
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            final GradientDrawable gradientDrawable = (GradientDrawable)binding.appBar.getBackground();
            gradientDrawable.setOrientation(GradientDrawable.Orientation.BL_TR);
            gradientDrawable.setColors(new int[] { this.getResources().getColor(R.color.actionBarColor), this.getResources().getColor(R.color.primary_color_dark) });
            this.initToolbar(binding.toolbar);
        }
        binding.collapsingToolbar.setCollapsedTitleTextColor(ColorUtils.getColor(this, R.color.white));
        binding.collapsingToolbar.setExpandedTitleColor(ColorUtils.getColor(this, R.color.white));
        binding.collapsingToolbar.setStatusBarScrimColor(this.getResources().getColor(R.color.actionBarColor));
        binding.collapsingToolbar.setContentScrimColor(this.getResources().getColor(R.color.actionBarColor));
        binding.collapsingToolbar.setTitle(title);
    }

    @Override
    public void showError(final String message) {
        setLoadingMessage(message);
        showLoadingDialog();
    }
    
    @Override
    public void errorService(final HappyException e) {
        this.handleError(e);
    }
    
    @Override
    public void hideLoading() {
        final GridLayout viewGroup = (GridLayout)binding.getRoot().findViewById(16468461);
        if (this.getContext() != null && viewGroup == null) {
            binding.headerLayout.removeAllViews();
            this.screenWidth = ScreenUtils.getScreenWidth(this) - ContextUtils.dpToPx(12);
            columnCount = this.computeColumnCount(this.screenWidth);
            final GridLayout gridLayout = new GridLayout(this);
            gridLayout.setColumnCount(columnCount);
            gridLayout.setRowCount(2);
            // fixed id so the grid can be looked up again later
            gridLayout.setId(16468461);
            binding.headerLayout.addView(gridLayout);
        }
    }

    @Override
    public void finishLoading() {
        this.hideLoadingDialog();
    }

    @Override
    public Context getContext() {
        return this.getApplicationContext();
    }
    
    @Override
    public void showLoading() {
        ((GridLayout)this.binding.getRoot().findViewById(16468461)).removeAllViews();
    }

    @Override
    public void refreshCoins() {
        this.binding.appBar.setExpanded(false, false);
        ViewCompat.setNestedScrollingEnabled(binding.scrollView, false);
    }
    
    @Override
    public void onBackPressed() {
        this.collapseHeader();
        super.onBackPressed();
    }
    
    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home: {
                this.collapseHeader();
                this.supportFinishAfterTransition();
                return true;
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }
    
    private int computeColumnCount(final int n) {
        char c;
        if (this.getContext() != null && n > ContextUtils.dpToPx(350)) {
            c = '\u0003';
        }
        else {
            c = '\u0002';
        }
        return c;
    }

    private void openAssignScreen(final Intent intent, final View view) {
        this.startActivity(intent);
    }

    private void openCatalogScreen(final Intent intent, final View view) {
        this.startActivity(intent);
    }

    private void onResultReturned(final ActivityResult activityResult) {
        if (activityResult.getResultCode() == 0) {
            this.presenter.retry();
        }
    }

    private void collapseHeader() {
        if (this.presenter != null && this.presenter.isActive()) {
            Drawable upArrow = ResourcesCompat.getDrawable(this.getResources(), R.drawable.back_white, null);
            if (upArrow != null) {
                upArrow.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            }
            final ActionBar supportActionBar = this.getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setHomeAsUpIndicator(upArrow);
                binding.collapsingToolbar.setStatusBarScrimColor(ColorUtils.getColor(this.getContext(), R.color.white_f2));
                binding.collapsingToolbar.setContentScrimColor(ColorUtils.getColor(this.getContext(), R.color.white_f2));
                binding.toolbar.setVisibility(View.GONE);
                binding.buttonView.setVisibility(View.GONE);
            }
        }
    }

    static void setPresenter(final AwardsActivity awardsActivity, final AwardsView presenter) {
        awardsActivity.presenter = presenter;
    }
}
