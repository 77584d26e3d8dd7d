/*
 * Returns a new ChatFragment for the area, built with the area's isIndividual value and a fixed
 * false flag. The selection view is registered as the fragment's category listener.
 */
package app.request.factory;

import app.base.BaseFragment;
import app.chat.ChatFragment;
import app.wall.CategorySelectionView;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

public class AreaRequest implements RequestFactory {
    private final Category category;
    private final CompanyArea area;

    public AreaRequest(CompanyArea area, Category category) {
        this.area = area;
        this.category = category;
    }

    @Override
    public BaseFragment createRequest(CategorySelectionView view) {
        ChatFragment chatFragment = ChatFragment.newInstance(area, area.isIndividual(), false);
        chatFragment.setCategoryListener(view);
        return chatFragment;
    }
}
