/*
 * Chooses between a category feed and a documentary area for the stored category. It then
 * registers the selection view on whichever fragment was made, through the FeedListener interface
 * that both fragment kinds share here.
 */
package app.request.factory;

import app.base.BaseFragment;
import app.documentary.DocumentaryAreaFragment;
import app.wall.CategorySelectionView;
import app.wall.FeedListener;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

import category.CategoryFragment;

public class ChooserRequest implements RequestFactory {
    public ChooserRequest(CompanyArea area, Category category) {
        this.area = area;
        this.category = category;
    }

    private CompanyArea area;
    private Category category;

    @Override
    public BaseFragment createRequest(CategorySelectionView view) {
        BaseFragment fragment;
        FeedListener feedListener;
        // Category id -4 and category type 12 open a category feed; all others a documentary area
        if (category.getId().equals(String.valueOf(-4)) || 12 == category.getType()) {
            CategoryFragment catFragment = CategoryFragment.newInstance(category, area);
            feedListener = catFragment;
            fragment = catFragment;
        } else {
            DocumentaryAreaFragment docFragment = DocumentaryAreaFragment.newInstance(category, area, true);
            feedListener = docFragment;
            fragment = docFragment;
        }
        // A single call after the branch works because both fragment kinds were assigned to the
        // FeedListener variable.
        feedListener.setCategoryListener(view);
        return fragment;
    }
}
