/*
 * Returns a ProcessListFragment built only from the category's id; neither the area nor the
 * selection view reaches the fragment.
 */
package app.request.factory;

import app.base.BaseFragment;
import app.wall.CategorySelectionView;
import process2.ProcessListFragment;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

public class CategoryIdRequest implements RequestFactory {
    private final Category category;
    private final CompanyArea area;

    public CategoryIdRequest(CompanyArea area, Category category) {
        this.area = area;
        this.category = category;
    }

    @Override
    public BaseFragment createRequest(CategorySelectionView view) {
        return ProcessListFragment.newInstance(category.getId());
    }

}
