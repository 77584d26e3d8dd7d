/*
 * Declares the callbacks a category picker raises when a category, company area or tab is picked,
 * when the selection is cleared, and when a category is deleted or updated.
 */
package app.wall;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

public interface CategorySelectionView {

    void onCategoryPicked(Category category, int tabIndex);

    void onCompanyAreaPicked(CompanyArea area);

    void onTabSelected(int position);

    void onSelectionCleared();

    void onCategoryDeleted(Category category);

    void onCategoryUpdated(Category category);
}
