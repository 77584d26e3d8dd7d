/*
 * Returns a new DaysCounterFragment for the stored area and category; unlike the listener-based
 * factories, it does not attach the selection view.
 */
package app.request.factory;

import app.base.BaseFragment;
import app.daycounter.DaysCounterFragment;
import app.wall.CategorySelectionView;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

public class CategoryRequest implements RequestFactory {
    private final Category category;
    private final CompanyArea area;

    public CategoryRequest(CompanyArea area, Category category) {
        this.area = area;
        this.category = category;
    }

    @Override
    public BaseFragment createRequest(CategorySelectionView view) {
        return DaysCounterFragment.newInstance(area, category);
    }
}
