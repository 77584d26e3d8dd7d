/*
 * Picks a CategoryFragment for category type 14 and a WallFragment for any other type, each built
 * with the stored category and area. The selection view is then registered through the
 * FeedListener type the two fragments share. Holding the fragment in a FeedListener variable lets
 * one setCategoryListener call serve both branches.
 */
package app.request.factory;

import app.base.BaseFragment;
import app.wall.CategorySelectionView;
import app.wall.FeedListener;
import app.wall.WallFragment;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

import category.CategoryFragment;

public class StandardRequest implements RequestFactory {
    private CompanyArea area;
    private Category category;

    public StandardRequest(CompanyArea area, Category category) {
        this.area = area;
        this.category = category;
    }

    @Override
    public BaseFragment createRequest(CategorySelectionView view) {
        BaseFragment categoryFragment;
        FeedListener feedListener;
        // Category type 14 opens a category feed; all others a wall
        if (14 == category.getType()) {
            CategoryFragment newsFragment = CategoryFragment.newInstance(category, area);
            feedListener = newsFragment;
            categoryFragment = newsFragment;
        } else {
            WallFragment wallFragment = WallFragment.newInstance(category, area);
            feedListener = wallFragment;
            categoryFragment = wallFragment;
        }
        feedListener.setCategoryListener(view);
        return categoryFragment;
    }
}
