/*
 * Callbacks from CategoryFabMenu for a picked category and for its menu opening or closing.
 */
package app.expense.category;

import com.valtevel.woworker.beans.Category;

public interface CategoryMenuListener {
    void onCategoryPicked(Category category);
    void onVisibilityChanged(boolean visible);
}
