/*
 * Returns a GroupSettingsFragment for the stored area, handing the selection view to the factory
 * method directly rather than through setCategoryListener.
 */
package app.request.factory;

import app.base.BaseFragment;
import app.group.settings.GroupSettingsFragment;
import app.wall.CategorySelectionView;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

public class OnRequest implements RequestFactory {
    private CompanyArea area;
    private Category category;

    public OnRequest(CompanyArea area, Category category) {
        this.area = area;
        this.category = category;
    }

    @Override
    public BaseFragment createRequest(CategorySelectionView view) {
        return GroupSettingsFragment.newInstance(area, view);
    }
}
