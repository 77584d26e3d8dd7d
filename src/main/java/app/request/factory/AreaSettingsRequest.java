/*
 * Returns a new EventCalendarFragment built from the stored area and category; the selection view
 * passed in is not attached to the fragment.
 */
package app.request.factory;

import app.base.BaseFragment;
import app.events2.EventCalendarFragment;
import app.wall.CategorySelectionView;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

public class AreaSettingsRequest implements RequestFactory {

    private final Category category;
    private final CompanyArea area;

    public AreaSettingsRequest(CompanyArea area, Category category) {
        this.area = area;
        this.category = category;
    }

    @Override
    public BaseFragment createRequest(CategorySelectionView view) {
        return EventCalendarFragment.newInstance(area, category);
    }
}
