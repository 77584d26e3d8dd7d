/*
 * Returns a MeetingRoomsFragment for the stored category and area after registering the selection
 * view on it. The fragment is cast to FeedListener for that call, which throws ClassCastException
 * if the fragment does not implement that interface.
 */
package app.request.factory;

import app.base.BaseFragment;
import app.wall.CategorySelectionView;
import app.wall.FeedListener;
import ui.meetingroom.MeetingRoomsFragment;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

public class ViewRequest implements RequestFactory {
    private CompanyArea area;
    private Category category;

    public ViewRequest(CompanyArea area, Category category) {
        this.area = area;
        this.category = category;
    }

    @Override
    public BaseFragment createRequest(CategorySelectionView view) {
        BaseFragment fragment = MeetingRoomsFragment.newInstance(category, area);
        ((FeedListener)fragment).setCategoryListener(view);
        return fragment;

    }
}
