/*
 * Creates a WallFragment for the stored category and area and registers the selection view as its
 * category listener before returning it.
 */
package app.request.factory;

import app.base.BaseFragment;
import app.wall.CategorySelectionView;
import app.wall.WallFragment;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

public class CategoryDetailRequest implements RequestFactory {
    private Category category;
    private CompanyArea area;

    public CategoryDetailRequest(CompanyArea area, Category category) {
        this.area = area;
        this.category = category;
    }


    @Override
    public BaseFragment createRequest(CategorySelectionView view) {
        WallFragment wallFragment = WallFragment.newInstance(category, area);
        wallFragment.setCategoryListener(view);
        return wallFragment;
    }
}
