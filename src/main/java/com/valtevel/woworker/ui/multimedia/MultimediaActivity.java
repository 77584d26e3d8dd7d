/*
 * Hosts a toolbar-and-list screen whose behavior comes from one of two presenters, chosen by the
 * intent's "type" extra, and implements the screen callbacks those presenters drive. The presenter
 * receives this activity and the intent. It then calls back to set the title, feed the list,
 * switch between the list and an empty-state view, and report errors or the end of loading. On
 * each resume the presenter is asked to refresh the title.
 */
package com.valtevel.woworker.ui.multimedia;

import app.base.BaseActivity;
import app.binding.RecyclerToolbarBinding;
import app.documents2.DocumentsPresenterImpl;
import app.multimedia.MultimediaPresenter;
import app.multimedia.MultimediaScreen;
import app.multimedia.MultimediaView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class MultimediaActivity extends BaseActivity implements MultimediaScreen {

    private MultimediaView presenter;
    private RecyclerToolbarBinding binding;

    @Override
    public void openIntent(Intent intent) {
        this.startActivity(intent);
    }

    @Override
    public void showEmptyMessage(String message) {
        // An empty view already in the layout is reused, so repeated calls don't stack several. A
        // new one is inserted at index 1 of the root, just after its first child, and fills the
        // parent.
        EmptyView view = findEmptyView(binding.getRoot());
        if (view == null) {
            view = new EmptyView(this.getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(params);
            binding.getRoot().addView(view, 1);
        }
        view.showMessage(message, R.drawable.ic_empty_multimedia);
        binding.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void setTitle(int type, String itemName) {
        this.setSupportActionBar(binding.toolbar);

        // Type 0 gets a title tinted with the app's primary color; any other type gets a plain
        // title.
        if (type == 0) {
            this.setToolbarTitleColored(itemName, AppUtils.primaryColor);
        } else {
            this.setToolbarTitle(itemName);
        }
    }

    @Override
    public void showError(String message) {
        this.setLoadingMessage(message);
        this.showLoading3();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return binding.recyclerView;
    }

    @Override
    public void errorService(HappyException error) {
        this.handleError(error);
    }

    @Override
    public void finishLoading() {
        this.hideLoading2();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        // Unlike getActivity, this returns the application context rather than the activity.
        return this.getApplicationContext();
    }

    @Override
    public void showList() {
        this.removeEmptyView(binding.getRoot());
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RecyclerToolbarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Defaults to 1 when there is no intent or no "type" extra, which selects the multimedia
        // presenter. Any other value, for example 2, selects the documents presenter.
        int type = 1;

        if (getIntent() != null) {
            type = getIntent()
                    .getIntExtra("type", 1);
        }

        if (type == 1) {
            presenter = new MultimediaPresenter(this, getIntent());
        } else {
            presenter = new DocumentsPresenterImpl(this, getIntent());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.updateTitle();
    }
}
