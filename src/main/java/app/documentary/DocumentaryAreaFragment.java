package app.documentary;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.binding.VideoFabMenuBinding;
import app.wall.CategorySelectionView;
import app.wall.FeedListener;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.ui.wall.documentaryArea.DocumentaryAreaActivity;
import com.valtevel.woworker.ui.wall.documentaryArea.add_document.AddDocumentActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import androidx.activity.result.ActivityResult;

import app.util3.AppSession;
import ui.dialogs.DialogHelper;

/**
 * Fragment for displaying Documentary Areas.
 */
public class DocumentaryAreaFragment extends BaseFragment implements DocumentaryAreaScreen, FeedListener {

    /**
     * Target for openCategory navigation. It stays null until setCategoryListener is called.
     */
    private CategorySelectionView listener;
    /**
     * Created in onCreateView from the fragment arguments.
     */
    private DocumentaryAreaView presenter;
    /**
     * Assigned in onCreateView. The empty-state, loading and FAB helpers all read it.
     */
    private VideoFabMenuBinding binding;

    public DocumentaryAreaFragment() {

    }

    /**
     * The category must be non-null, because its isAlone flag is copied into the arguments. The
     * keys written here are the ones DocumentaryAreaPresenter.readArguments reads back.
     */
    public static DocumentaryAreaFragment newInstance(Category category, CompanyArea companyArea, boolean showHeader) {
        DocumentaryAreaFragment fragment = new DocumentaryAreaFragment();
        Bundle args = new Bundle();
        // This key spelling must stay identical to the one readArguments uses, or the company area
        // arrives as null.
        args.putSerializable("compary_area", companyArea);
        args.putSerializable("category", category);
        args.putBoolean("alone", category.isAlone());
        args.putBoolean("showHeader", showHeader);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showLoading(String message) {
        setLoadingMessage(message);
        showLoadingView();
    }

    @Override
    public void showError(String message) {
        showAlert(AppSession.getSessionString("ERROR"), message);
    }

    @Override
    public void showAlert(String title, String message) {
        // getActivity is null once the fragment is detached, and then the dialog is skipped.
        if (getActivity() != null) {
            DialogHelper.showErrorDialog(getActivity(), title, message);
        }
    }

    @Override
    public void errorService(HappyException error) {
        // The host activity must be a BaseActivity, or this cast throws ClassCastException.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(error);
        }
    }

    /**
     * Reuses an EmptyView that is already in the container, so repeated calls don't stack views.
     * It always resets the message and makes the view fill the parent.
     */
    private void showEmptyView() {
        if (getActivity() != null) {
            EmptyView emptyView = findEmptyView();
            if (emptyView == null) {
                emptyView = new EmptyView(getActivity());
                // Inserted at index 0, so under the standard ViewGroup drawing order it is drawn
                // beneath the container's other children.
                binding.container.addView(emptyView, 0);
            }
            emptyView.showMessage(AppSession.getSessionString("SECTION_WITHOUT_CONTENT"), 0);
            emptyView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void refresh() {
        // no need to do anything here
    }

    @Override
    public void showEmptyState(boolean show) {
        if (show) {
            showEmptyView();
        } else {
            removeEmptyView();
        }
    }

    /**
     * Removes the EmptyView if one exists, then makes the list visible whether or not one was
     * found.
     */
    private void removeEmptyView() {
        EmptyView emptyView = findEmptyView();
        if (emptyView != null) {
            binding.container.removeView(emptyView);
        }

        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Linear scan of the container's direct children. It returns the first EmptyView, or null when
     * there is none.
     */
    private EmptyView findEmptyView() {
        EmptyView emptyView = null;
        for (int i = 0; i < binding.container.getChildCount(); i++) {
            View child = binding.container.getChildAt(i);
            if (child instanceof EmptyView) {
                emptyView = (EmptyView) child;
                break;
            }
        }
        return emptyView;
    }

    @Override
    public void finishLoading() {
        hideLoadingView();
        // The swipe spinner is stopped too, so a pull-to-refresh ends on the same finishLoading
        // call as the loading view.
        binding.swipeRefresh.setRefreshing(false);
    }

    private void showFabMenu() {
        binding.fab.show();
        binding.fab.setOnClickListener(this::onFabClick);
    }

    private void onFabClick(View view) {
        openAddDocument();
    }

    private void openAddDocument() {
        Intent intent = new Intent(getActivity(), AddDocumentActivity.class);
        intent.putExtra("category", presenter.getCategory());
        // The current category travels to AddDocumentActivity, and the result comes back through
        // onActivityResult.
        launcher.launch(intent, this::onActivityResult);
    }

    private void onActivityResult(ActivityResult result) {
        // Only RESULT_OK triggers a new fetch of the area. Cancelling the add screen leaves the
        // list as it is.
        if (result.getResultCode() == Activity.RESULT_OK) {
            presenter.onAutoplayToggle();
        }
    }

    private void hideFabMenu() {
        binding.fab.hide();
    }

    @Override
    public void onStoryAdded(Story story) {
        // no-op on this screen
    }

    @Override
    public void setHeader(String categoryName, String headerImage, String providerIcon) {
        // Guards against updates that arrive after the fragment has been removed, since updateFab
        // touches the binding.
        if (isAdded()) {
            updateFab();

            if (getActivity() instanceof DocumentaryAreaActivity) {
                ((DocumentaryAreaActivity) getActivity()).setupToolbar(categoryName, headerImage, providerIcon);
            }
        }
    }

    /**
     * Shows or hides the button from the presenter's current canCreate, then tints it with the app
     * primary color. setHeader calls this after a reload, so the button follows the newest
     * category.
     */
    private void updateFab() {
        if (presenter.canCreate()) {
            showFabMenu();
        } else {
            hideFabMenu();
        }
        binding.fab.setBackgroundTintList(ColorStateList.valueOf(AppUtils.primaryColor));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must be inflated before the presenter is built. The presenter's constructor
        // reads getBinding().recyclerView and may already call showEmptyState or showLoading.
        this.binding = VideoFabMenuBinding.inflate(inflater, container, false);
        presenter = new DocumentaryAreaPresenter(this, getArguments());

        binding.swipeRefresh.setColorSchemeColors(AppUtils.primaryColor);
        binding.swipeRefresh.setOnRefreshListener(this::onRefresh);
        binding.recyclerView.setup();
        int galleryType = presenter.getGalleryType();
        LinearLayoutManager layoutManager = null;
        // Gallery type 1 uses a 3-column grid. For example, a row of item type 0 and then three
        // items of type 1 gives one full-width row followed by one row of three cells.
        if (galleryType == 1) {

            GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // view type 0 spans the whole row, view type 1 one column
                    switch (binding.recyclerView.getAdapter().getItemViewType(position)) {
                        case 0:
                            return 3;
                        case 1:
                            return 1;
                    }
                    return -1;
                }
            });
            layoutManager = manager;
        } else if (galleryType == 0 || galleryType == 2) {
            layoutManager = new LinearLayoutManager(getActivity());
        }
        binding.recyclerView.setLayoutManager(layoutManager);
        // Called after the presenter exists, because canCreate reads its category, company area
        // and user data.
        updateFab();
        return binding.getRoot();
    }

    private void onRefresh() {
        // Pull-to-refresh asks the presenter to request the area again. The spinner stops in
        // finishLoading.
        presenter.onAutoplayToggle();
    }

    @Override
    public void openCategory(Category category) {
        listener.onCategoryDeleted(category);
    }

    @Override
    public VideoFabMenuBinding getBinding() {
        return binding;
    }

    @Override
    public Fragment asFragment() {
        return this;
    }

    @Override
    public void setCategoryListener(CategorySelectionView listener) {
        this.listener = listener;
    }
}
