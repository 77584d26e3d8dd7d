/*
 * Binds a list screen rooted at a ConstraintLayout: title, header, search input, a RecyclerView, a
 * layout for the empty state, a swipe-refresh container and a toolbar. Both inflate overloads
 * reach the three-argument one, which inflates unattached, attaches on request and calls bind.
 * bind resolves each child in order and throws on the first one absent. It only collects
 * references and sets no adapter, listener or visibility.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.ClearableEditText;
import com.valtevel.woworker.customviews.TextViewCF;

import util.ViewFinder;

public final class RecyclerScreenBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextViewCF titleText;

    @NonNull
    public final LinearLayout headerLayout;

    /**
     * Cast to ClearableEditText, so the search ID must carry that class in the layout.
     */
    @NonNull
    public final ClearableEditText searchInput;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Found under the no-results ID; bind only requires it to exist and leaves its visibility as
     * the layout set it.
     */
    @NonNull
    public final LinearLayout emptyLayout;

    /**
     * Cast to SwipeRefreshLayout; no refresh listener is attached during binding.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Uses the same toolbar ID as ButtonToolbarBinding; each binding resolves it only within its
     * own view tree.
     */
    @NonNull
    public final Toolbar toolbar;

    private RecyclerScreenBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextViewCF titleText, @NonNull LinearLayout headerLayout, @NonNull ClearableEditText searchInput, @NonNull RecyclerView recyclerView, @NonNull LinearLayout emptyLayout, @NonNull SwipeRefreshLayout refreshLayout, @NonNull Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.headerLayout = headerLayout;
        this.searchInput = searchInput;
        this.recyclerView = recyclerView;
        this.emptyLayout = emptyLayout;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static RecyclerScreenBinding bind(@NonNull View root) {
        TextViewCF titleText = (TextViewCF) ViewFinder.find(root, R.id.t_view_title);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.t_view_title));
        }
        LinearLayout headerLayout = (LinearLayout) ViewFinder.find(root, R.id.ll_header_list);
        if (headerLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.ll_header_list));
        }
        ClearableEditText searchInput = (ClearableEditText) ViewFinder.find(root, R.id.et_search);
        if (searchInput == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.et_search));
        }
        RecyclerView recyclerView = (RecyclerView) ViewFinder.find(root, R.id.rv_list);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.rv_list));
        }
        LinearLayout emptyLayout = (LinearLayout) ViewFinder.find(root, R.id.ll_noResults);
        if (emptyLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.ll_noResults));
        }
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewFinder.find(root, R.id.srl_swipe);
        if (refreshLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.srl_swipe));
        }
        Toolbar toolbar = (Toolbar) ViewFinder.find(root, R.id.toolbar_booking);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.toolbar_booking));
        }
        // The root cast comes after all seven lookups, so a layout whose root is not a
        // ConstraintLayout fails only once every child was found.
        return new RecyclerScreenBinding((ConstraintLayout) root, titleText, headerLayout, searchInput, recyclerView, emptyLayout, refreshLayout, toolbar);
    }

    @NonNull
    public static RecyclerScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false, returning a detached screen without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerScreenBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the inflated screen as the returned view; a true flag needs a non-null
        // parent because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_generic_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
