/*
 * Contract for objects that build the fragment shown for a category, given the selection view.
 */
package app.request.factory;

import app.base.BaseFragment;
import app.wall.CategorySelectionView;

public interface RequestFactory {

    public BaseFragment createRequest(CategorySelectionView view);
}
