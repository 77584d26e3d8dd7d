/*
 * Lists wiki categories and opens one when the presenter asks. onCreate inflates the binding
 * before it creates WikiPresenter with this activity as its screen, because the WikiScreen
 * callbacks touch the binding. It then calls loadWiki and sets up the toolbar. The presenter
 * drives the list through those callbacks: showLoading prepares the RecyclerView,
 * setCategoryAdapter and clearCategories swap its adapter, and finishLoading, showError and
 * errorService delegate to BaseActivity. openCategoryScreen forwards a bundle to WikiActivity.
 */
package com.valtevel.woworker.ui.wall.wiki.grouper_ywiki;

import app.base.BaseActivity;

import app.binding.ToolbarLayoutBinding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valtevel.woworker.ui.wall.wiki.WikiActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.categories.CategoryAdapter;

import wiki2.WikiPresenter;
import wiki2.WikiScreen;
import wiki2.WikiView;

public class GrouperYWikiActivity extends BaseActivity implements WikiScreen {

	private ToolbarLayoutBinding binding;

    /**
     * Typed as WikiView, but it holds the WikiPresenter created in onCreate.
     */
    private WikiView presenter;

    private void setupToolbar()
    {
        setSupportActionBar(binding.toolbarHome);

        final ActionBar ab = getSupportActionBar();

        if (ab != null)
        {
            ab.setTitle("ÿWiki");

			// The arrow is tinted with AppUtils.textColor before it becomes the up indicator.
			final Drawable back_icon = getResources().getDrawable(2131231350);
            back_icon.setColorFilter(AppUtils.textColor, PorterDuff.Mode.SRC_ATOP);

			ab.setHomeAsUpIndicator(back_icon);
            ab.setDisplayShowHomeEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ToolbarLayoutBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

        presenter = new WikiPresenter(this);

        presenter.loadWiki();

        setupToolbar();
	}

	@Override
	public void openCategoryScreen(Bundle bundle) {
		// The bundle passes through unchanged, so it must carry the identifier, client_id and
		// area_name extras that WikiActivity reads.
		Intent i = new Intent(this, WikiActivity.class);
		i.putExtras(bundle);
        startActivity(i);
	}

	@Override
	public void showError(String message) {
        // Errors reuse the loading view: the message is set first, then the view is shown.
        setLoadingMessage(message);
		showLoadingMessage();
	}

	@Override
	public void showLoading() {
		// Pull-to-refresh is turned off, and the layout manager is installed here so that an
		// adapter set later by setCategoryAdapter can lay out its rows.
		binding.contentBinding.swipeRefresh.setEnabled(false);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.contentBinding.recyclerView.setLayoutManager(layoutManager);
	}

	@Override
	public void setCategoryAdapter(CategoryAdapter adapter) {
        binding.contentBinding.recyclerView.setAdapter(adapter);
	}

	@Override
	public void errorService(HappyException exception) {
        handleError(exception);
	}

	@Override
	public void finishLoading() {
        hideLoadingView();
	}

	/**
	 * Returns the application context, while getActivity returns the activity itself for callers
	 * that need one.
	 */
	@Override
	public Context getContext() {
		return getApplicationContext();
	}

	@Override
	public void clearCategories() {
        binding.contentBinding.recyclerView.setAdapter(null);
	}

	@Override
	public Activity getActivity() {
		return this;
	}

}
