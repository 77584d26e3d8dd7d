/*
 * Returns a fresh SurveyFragment from its no-argument factory, so the result does not depend on
 * the stored area, the category or the selection view.
 */
package app.request.factory;

import app.base.BaseFragment;
import app.survey2.SurveyFragment;
import app.wall.CategorySelectionView;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

public class ListRequest implements RequestFactory {
    private final Category category;
    private final CompanyArea area;

    public ListRequest(CompanyArea area, Category category) {
        this.area = area;
        this.category = category;
    }

    @Override
    public BaseFragment createRequest(CategorySelectionView view) {
        return SurveyFragment.newInstance();
    }
}
