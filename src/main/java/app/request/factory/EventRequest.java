/*
 * Returns a CategoryFragment for the stored category and area, with the selection view registered
 * as its category listener.
 */
package app.request.factory;

import app.base.BaseFragment;
import app.wall.CategorySelectionView;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

import category.CategoryFragment;

public class EventRequest implements RequestFactory {
    private CompanyArea area;
    private Category category;

    public EventRequest(CompanyArea area, Category category) {
        this.area = area;
        this.category = category;
    }

    @Override
    public BaseFragment createRequest(CategorySelectionView view) {
        CategoryFragment categoryFragment = CategoryFragment.newInstance(category, area);
        categoryFragment.setCategoryListener(view);
        return categoryFragment;
    }
}
