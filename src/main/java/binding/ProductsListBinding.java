/*
 * Inflates or wraps a products_list tree and resolves its four child views through ViewFinder. It
 * offers only an unattached inflate, so the caller places the root in its hierarchy.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.ClearableEditText;

import util.ViewFinder;

/**
 * Holds the views of R.layout.products_list: the toolbar, the search field, the empty text and the list.
 */
public final class ProductsListBinding {
    private final LinearLayout rootView;

    public final Toolbar toolbar;

    public final ClearableEditText searchView;

    public final TextView emptyText;

    public final RecyclerView recyclerView;

    private ProductsListBinding(LinearLayout rootView, Toolbar toolbar, ClearableEditText searchView,
            TextView emptyText, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.searchView = searchView;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ProductsListBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater has no ViewGroup to build layout params from, so the
        // root's own layout_width and layout_height are dropped until the caller adds it somewhere
        // with params.
        return bind(inflater.inflate(R.layout.products_list, null, false));
    }

    public static ProductsListBinding bind(View rootView) {
        // id is reassigned just before each lookup, so whichever nested check fails falls through
        // to the throw with that id. The toolbar, search field, empty text and list are checked in
        // that order.
        int id = R.id.toolbar;
        Toolbar toolbar = ViewFinder.findChildViewById(rootView, id);
        if (toolbar != null) {
            id = R.id.search_view;
            ClearableEditText searchView = ViewFinder.findChildViewById(rootView, id);
            if (searchView != null) {
                id = R.id.empty_text;
                TextView emptyText = ViewFinder.findChildViewById(rootView, id);
                if (emptyText != null) {
                    id = R.id.recycler_view;
                    RecyclerView recyclerView = ViewFinder.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                        // Reached only when all four lookups returned a view. The root must be a
                        // LinearLayout or the cast throws.
                        return new ProductsListBinding((LinearLayout) rootView, toolbar, searchView, emptyText,
                                recyclerView);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
