/*
 * Returns the fragment produced by PersonalGroupsFragment's newInstance for the area's id; the
 * category and selection view are not passed on.
 */
package app.request.factory;

import app.areas.PersonalGroupsFragment;
import app.base.BaseFragment;
import app.wall.CategorySelectionView;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

public class IdRequest implements RequestFactory {
    private final Category category;
    private final CompanyArea area;

    public IdRequest(CompanyArea area, Category category) {
        this.area = area;
        this.category = category;
    }

    @Override
    public BaseFragment createRequest(CategorySelectionView view) {
        return  new PersonalGroupsFragment().newInstance(area.getId());
    }

}
