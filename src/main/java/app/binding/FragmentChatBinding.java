/*
 * Wraps an inflated fragment_chat layout and exposes its eleven required child views as final
 * fields. inflate builds the tree and passes its root to bind. bind looks up every id, stops at
 * the first one missing, and then casts each found view to its field type by position. The ids
 * array and the constructor arguments share one order, so a change to either must be made in both.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melnenix.core.media.exoplayer.views.recyclerview.VideoPlayerRecyclerView;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.CommentView;
import com.valtevel.woworker.customviews.chat.chat_writing.WritingView;
import com.valtevel.woworker.customviews.swipe_refresh.VerticalSwipeRefreshLayout;

import util.ViewFinder;

/**
 * Holds the views of fragment_chat: the room background, the top bar, the content with the message list in its pull-to-refresh, the offline banner,
 * the typing indicator, the reply bar, the input, and the scroll-down button with its unread count.
 */
public final class FragmentChatBinding {
    private final RelativeLayout root;
    public final ImageView backgroundImage;
    public final LinearLayout topLayout;
    public final RelativeLayout contentLayout;
    public final TextView connectionBanner;
    public final VerticalSwipeRefreshLayout swipeRefresh;
    public final VideoPlayerRecyclerView recyclerView;
    public final WritingView messageInfoView;
    public final LinearLayout replyContainer;
    public final CommentView commentView;
    public final ImageView scrollDownButton;
    public final TextView unreadCounter;

    /**
     * Private so that instances come only from bind, after every view was found.
     */
    private FragmentChatBinding(RelativeLayout root, ImageView backgroundImage, LinearLayout topLayout, RelativeLayout contentLayout, TextView connectionBanner, VerticalSwipeRefreshLayout swipeRefresh,
                                VideoPlayerRecyclerView recyclerView, WritingView messageInfoView, LinearLayout replyContainer,
                                CommentView commentView, ImageView scrollDownButton, TextView unreadCounter) {
        this.root = root;
        this.backgroundImage = backgroundImage;
        this.topLayout = topLayout;
        this.contentLayout = contentLayout;
        this.connectionBanner = connectionBanner;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.messageInfoView = messageInfoView;
        this.replyContainer = replyContainer;
        this.commentView = commentView;
        this.scrollDownButton = scrollDownButton;
        this.unreadCounter = unreadCounter;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the result is this layout's root; when attachToParent is true,
        // parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.fragment_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChatBinding bind(@NonNull View rootView) {
        // Index i of this array supplies views[i], which the constructor call below casts to a
        // fixed type. For example, index 5, chat_fragment_recycler, must be a
        // VideoPlayerRecyclerView. Inserting an id shifts every later index.
        int[] ids = {R.id.chat_fragment_background, R.id.chat_fragment_top, R.id.chat_fragment_content, R.id.chat_fragment_connection_banner, R.id.chat_fragment_swipe_refresh, R.id.chat_fragment_recycler,
                R.id.chat_fragment_writing, R.id.chat_fragment_reply_container, R.id.chat_fragment_comment_view,
                R.id.chat_fragment_scroll_down, R.id.chat_fragment_unread_counter};
        View[] views = new View[ids.length];
        // The loop throws at the first null, so when several views are missing only the earliest
        // id in the array is named.
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // Casts happen after all lookups, so a view of the wrong type surfaces here as
        // ClassCastException, not as a missing-view message; the root itself must be a
        // RelativeLayout.
        return new FragmentChatBinding((RelativeLayout) rootView, (ImageView) views[0], (LinearLayout) views[1], (RelativeLayout) views[2],
                (TextView) views[3], (VerticalSwipeRefreshLayout) views[4], (VideoPlayerRecyclerView) views[5], (WritingView) views[6],
                (LinearLayout) views[7], (CommentView) views[8], (ImageView) views[9], (TextView) views[10]);
    }
}
