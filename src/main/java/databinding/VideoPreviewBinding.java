/*
 * Holds the views of the video_preview layout: a media3 PlayerView and the accept and delete
 * buttons, each found by id under the root at construction. inflate takes no parent, so the root
 * comes back detached for the caller to place.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.media3.ui.PlayerView;

import com.valtevel.woworker.R;

/**
 * Views of layout video_preview: the player of the recorded video, and its accept and delete
 * buttons.
 */
public final class VideoPreviewBinding {
    private final LinearLayout rootView;

    public final PlayerView playerView;

    public final Button acceptButton;

    public final Button deleteButton;

    private VideoPreviewBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // The PlayerView is only looked up here; no player is set on it in this class.
        this.playerView = rootView.findViewById(R.id.player_view);
        this.acceptButton = rootView.findViewById(R.id.accept_button);
        this.deleteButton = rootView.findViewById(R.id.delete_button);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static VideoPreviewBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.video_preview, null, false);
        return new VideoPreviewBinding((LinearLayout) root);
    }
}
