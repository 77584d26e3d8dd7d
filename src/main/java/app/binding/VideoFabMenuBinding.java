/*
 * Binds a ConstraintLayout screen combining a VideoPlayerRecyclerView, a SwipeRefreshLayout, two
 * FrameLayouts, a FloatingActionButton and a FABRevealMenu. inflate builds the view from a layout
 * resource and passes it to bind. bind finds six children in a fixed order and builds the binding
 * only when all are present; otherwise it throws a NullPointerException with the first missing
 * resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melnenix.core.media.exoplayer.views.recyclerview.VideoPlayerRecyclerView;
import com.melnenix.library.fabmenu.view.FABRevealMenu;

import util.ViewFinder;

public final class VideoFabMenuBinding {
    private final ConstraintLayout root;

    /**
     * The root itself, because bind passes the same cast view as both root and container.
     */
    public final ConstraintLayout container;

    public final VideoPlayerRecyclerView recyclerView;

    public final SwipeRefreshLayout swipeRefresh;

    public final FrameLayout frameTop;

    public final FrameLayout frameBottom;

    public final FloatingActionButton fab;

    public final FABRevealMenu fabMenu;

    /**
     * The constructor's parameter order differs from the field order. The two FrameLayout
     * parameters share a type, so swapping them would compile.
     */
    private VideoFabMenuBinding(ConstraintLayout rootView, VideoPlayerRecyclerView recyclerView,
            ConstraintLayout container, FABRevealMenu fabMenu, FrameLayout frameTop,
            FrameLayout frameBottom, FloatingActionButton fab, SwipeRefreshLayout swipeRefresh) {
        this.root = rootView;
        this.recyclerView = recyclerView;
        this.container = container;
        this.fabMenu = fabMenu;
        this.frameTop = frameTop;
        this.frameBottom = frameBottom;
        this.fab = fab;
        this.swipeRefresh = swipeRefresh;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static VideoFabMenuBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout parameters. addView below runs just on request and then
        // needs a non-null parent.
        View root = inflater.inflate(2131558700, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VideoFabMenuBinding bind(View rootView) {
        // Each lookup records its id first so a missing view can be reported by name
        int id = 2131361801;
        VideoPlayerRecyclerView recyclerView = (VideoPlayerRecyclerView) ViewFinder.findChildViewById(rootView, 2131361801);
        if (recyclerView != null) {
            // The root is cast right after the first lookup succeeds. A missing recycler view is
            // therefore reported by name, while a wrong root type shows up as ClassCastException
            // before the menu and frames are checked.
            ConstraintLayout container = (ConstraintLayout) rootView;
            id = 2131362427;
            FABRevealMenu fabMenu = (FABRevealMenu) ViewFinder.findChildViewById(rootView, 2131362427);
            if (fabMenu != null) {
                id = 2131362429;
                FrameLayout frameTop = (FrameLayout) ViewFinder.findChildViewById(rootView, 2131362429);
                if (frameTop != null) {
                    id = 2131362472;
                    FrameLayout frameBottom = (FrameLayout) ViewFinder.findChildViewById(rootView, 2131362472);
                    if (frameBottom != null) {
                        id = 2131362986;
                        FloatingActionButton fab = (FloatingActionButton) ViewFinder.findChildViewById(rootView, 2131362986);
                        if (fab != null) {
                            id = 2131363383;
                            // This is the last lookup. If only the refresh layout is missing, id
                            // is 2131363383 when control falls through to the throw.
                            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewFinder.findChildViewById(rootView, 2131363383);
                            if (swipeRefresh != null) {
                                return new VideoFabMenuBinding(container, recyclerView, container, fabMenu, frameTop, frameBottom, fab, swipeRefresh);
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
