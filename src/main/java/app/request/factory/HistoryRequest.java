/*
 * Returns a new MembersFragment built from the area alone; the category and the selection view are
 * not passed to it.
 */
package app.request.factory;

import app.base.BaseFragment;
import app.coworkers.MembersFragment;
import app.wall.CategorySelectionView;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

public class HistoryRequest implements RequestFactory {
    private CompanyArea area;
    private Category category;

    public HistoryRequest(CompanyArea area, Category category) {
        this.area = area;
        this.category = category;
    }

    @Override
    public BaseFragment createRequest(CategorySelectionView view) {
        return MembersFragment.newInstance(area);
    }
}
