/*
 * Holds the views of the mini_player layout, each looked up by id under the root when the binding
 * is built. inflate creates the view detached, adds it to parent itself when asked, and then wraps
 * it. Callers reach the title, progress and play/pause views through the public fields and the
 * whole bar through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtevel.woworker.R;

/**
 * Views of layout mini_player: the collapsible bar with the playing track's title, its progress
 * and the play/pause button.
 */
public final class MiniPlayerBinding {
    private final ConstraintLayout rootView;

    public final ConstraintLayout miniPlayerLayout;

    public final TextView titleText;

    public final ProgressBar progressIndicator;

    public final ImageView playPauseButton;

    private MiniPlayerBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        // The root is itself the bar, so miniPlayerLayout and getRoot return the same view.
        this.miniPlayerLayout = rootView;
        this.titleText = rootView.findViewById(R.id.mini_player_title);
        this.progressIndicator = rootView.findViewById(R.id.mini_player_progress);
        this.playPauseButton = rootView.findViewById(R.id.mini_player_play_pause);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MiniPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's own root rather than parent, which the
        // cast below needs; attachToParent true requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.mini_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast holds only while the root element of mini_player is a ConstraintLayout.
        return new MiniPlayerBinding((ConstraintLayout) root);
    }
}
