/*
 * Builds an ExternalContentWebviewFragment from the stored category through
 * newInstanceFromCategory and registers the selection view as its category listener; the area
 * plays no part in building it.
 */
package app.request.factory;

import app.base.BaseFragment;
import app.wall.CategorySelectionView;
import ui.externalcontent.ExternalContentWebviewFragment;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

public class ShiftRequest implements RequestFactory {
    private final Category category;
    private final CompanyArea area;

    public ShiftRequest(CompanyArea area, Category category) {
        this.area = area;
        this.category = category;
    }

    @Override
    public BaseFragment createRequest(CategorySelectionView view) {
        ExternalContentWebviewFragment webView = ExternalContentWebviewFragment.newInstanceFromCategory(category);
        webView.setCategoryListener(view);
        return webView;
    }
}
