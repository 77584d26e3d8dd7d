/*
 * Inflates the video_list layout and wraps its RelativeLayout root with a text view, a floating
 * add button and a video-player RecyclerView. inflate attaches on request and then calls bind.
 * bind is the only caller of the private constructor and resolves the three children in order. It
 * throws for the first one that is null, so returned bindings are always complete.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melnenix.core.media.exoplayer.views.recyclerview.VideoPlayerRecyclerView;
import com.valtevel.woworker.R;
import util.ViewFinder;

public final class VideoListBinding {

    /**
     * Exposed through getRoot; it is the view passed to bind, cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final TextView textView;

    @NonNull
    public final FloatingActionButton addButton;

    @NonNull
    public final VideoPlayerRecyclerView videoRecyclerView;

    private VideoListBinding(@NonNull RelativeLayout rootView, @NonNull TextView textView,
            @NonNull FloatingActionButton addButton,
            @NonNull VideoPlayerRecyclerView videoRecyclerView) {
        this.root = rootView;
        this.textView = textView;
        this.addButton = addButton;
        this.videoRecyclerView = videoRecyclerView;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static VideoListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding afterwards means bind always receives the
        // layout's own root. With attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.video_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // A failed lookup skips straight to the throw; the return at the block's end needs all
        // three lookups to succeed.
        missingId: {
            id = R.id.videoTextView;
            TextView textView = ViewFinder.find(rootView, R.id.videoTextView);
            if (textView == null) {
                break missingId;
            }

            id = R.id.videoAddButton;
            FloatingActionButton addButton = ViewFinder.find(rootView, R.id.videoAddButton);
            if (addButton == null) {
                break missingId;
            }

            // The id is the generic recyclerView, but the result is held as a
            // VideoPlayerRecyclerView, so the layout must declare that view class under this id.
            id = R.id.recyclerView;
            VideoPlayerRecyclerView videoRecyclerView = ViewFinder.find(rootView,
                    R.id.recyclerView);
            if (videoRecyclerView == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new VideoListBinding((RelativeLayout) rootView, textView, addButton,
                    videoRecyclerView);
        }
        // For example, a missing videoAddButton leaves id as R.id.videoAddButton, and the
        // recyclerView lookup never runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
