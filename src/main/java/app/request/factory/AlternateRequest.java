/*
 * Builds the fragment for a category. Type 19 yields a CategoryFragment with the selection view
 * registered as its category listener. Any other type yields a RecordsFragment, which is returned
 * without a listener. Both fragments receive the stored category and area.
 */
package app.request.factory;

import app.base.BaseFragment;
import app.wiki.RecordsFragment;
import app.wall.CategorySelectionView;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

import category.CategoryFragment;

public class AlternateRequest implements RequestFactory {
    private final Category category;
    private final CompanyArea area;

    public AlternateRequest(CompanyArea area, Category category) {
        this.area = area;
        this.category = category;
    }

    @Override
    public BaseFragment createRequest(CategorySelectionView view) {
        BaseFragment fragment;
        // Category type 19 opens a category feed; all others the records list
        if (19 == category.getType()) {
            CategoryFragment category_news = CategoryFragment.newInstance(category, area);
            fragment = category_news;
            category_news.setCategoryListener(view);
        } else {
            fragment = RecordsFragment.newInstance(category, area);
        }
        return fragment;
    }
}
