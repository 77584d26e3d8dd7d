/*
 * Screen operations the wiki presenter drives: loading and error states, the category list adapter
 * and opening a chosen category's screen.
 */
package wiki2;

import app.categories.CategoryAdapter;

import android.os.Bundle;

import base.BaseView;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface WikiScreen extends BaseView {

    void clearCategories();

    void showLoading();

    void setCategoryAdapter(CategoryAdapter adapter);

    void openCategoryScreen(Bundle data);

    void errorService(HappyException ex);
}
