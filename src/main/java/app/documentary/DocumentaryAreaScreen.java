/*
 * What the presenter needs from its fragment: loading, errors, header, empty state, category
 * navigation, the Fragment itself, and the binding whose recyclerView the content views render
 * into.
 */
package app.documentary;

import base.BaseView;

import app.binding.VideoFabMenuBinding;

import androidx.fragment.app.Fragment;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.utils.exceptions.HappyException;

interface DocumentaryAreaScreen extends BaseView {

    void errorService(HappyException error);

    void showLoading(String message);

    Fragment asFragment();

    void setHeader(String name, String imageUrl, String providerIcon);

    void openCategory(Category category);

    VideoFabMenuBinding getBinding();

    void showEmptyState(boolean show);
}
