/*
 * Binds a layout rooted in a RelativeLayout to a video list and a SwipeRefreshLayout. The empty
 * layout field is not looked up: it is the root itself. bind checks the two children in order and
 * throws naming the first missing id. inflate inflates, optionally attaches, and delegates to
 * bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melnenix.core.media.exoplayer.views.recyclerview.VideoPlayerRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class VideoFeedBinding {
    /**
     * Same object as the root returned by getRoot; bind assigns the cast root view here.
     */
    @NonNull
    public final RelativeLayout emptyLayout;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final VideoPlayerRecyclerView videoList;

    private VideoFeedBinding(@NonNull RelativeLayout rootView, @NonNull VideoPlayerRecyclerView videoList,
                             @NonNull RelativeLayout emptyLayout, @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.videoList = videoList;
        this.emptyLayout = emptyLayout;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static VideoFeedBinding bind(@NonNull View rootView) {
        int id = 2131361801;
        VideoPlayerRecyclerView videoList = ViewBindings.findChildViewById(rootView, id);
        if (videoList != null) {
            // The root cast happens after the video list is found, so a root that is not a
            // RelativeLayout fails with ClassCastException before the refresh layout is looked up.
            RelativeLayout emptyLayout = (RelativeLayout) rootView;
            id = 2131363383;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout != null) {
                return new VideoFeedBinding((RelativeLayout) rootView, videoList, emptyLayout, refreshLayout);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static VideoFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // Attach false returns the inflated root for bind; when attachToParent is true, parent
        // must be non-null.
        View rootView = inflater.inflate(2131558690, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
