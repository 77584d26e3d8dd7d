/*
 * Binds the audio player panel's layout by looking up each view once in the constructor, so
 * callers use typed fields instead of repeated lookups. Unlike the evaluation and external content
 * bindings, nothing is checked here. An id absent from the layout leaves its field null, and the
 * error only shows when that field is first used.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valtevel.woworker.R;

/**
 * Views of layout fragment_download, the audio player's panel: the track's title, description,
 * cover, times and progress, the spacers its expand animation sizes, and its buttons.
 */
public final class FragmentDownloadBinding {
    private final LinearLayout rootView;

    public final TextView tvTrackTitle;

    public final TextView tvTrackDescription;

    public final ScrollView svTrackDescription;

    public final TextView tvTrackElapsed;

    public final TextView tvTrackDuration;

    public final SeekBar sbTrackProgress;

    public final ImageView ivTrackImage;

    public final ImageView ivTrackArrow;

    /**
     * A plain View, not an ImageView, and separate from the btTrackClose button.
     */
    public final View vTrackClose;

    public final View vMarginIvTrack;

    public final View vButtonMarginTop;

    public final LinearLayout buttonContainer;

    public final ImageView btTrackClose;

    public final ImageView btTrackCollapse;

    public final ImageView btTrackExpand;

    public final ImageView btTrackSpeed;

    public final ImageView btTrackDownload;

    public final ImageView btTrackDelete;

    public final ImageView btTrackRewind;

    public final ImageView btTrackPrevious;

    public final ImageView btTrackPlayPause;

    public final ImageView btTrackNext;

    public final ImageView btTrackForward;

    /**
     * findViewById searches rootView's whole subtree, including rootView itself, and returns the
     * first match. If an id appears more than once in the layout, only the first view found is
     * bound.
     */
    private FragmentDownloadBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.tvTrackTitle = rootView.findViewById(R.id.tv_track_title);
        this.tvTrackDescription = rootView.findViewById(R.id.tv_track_description);
        this.svTrackDescription = rootView.findViewById(R.id.sv_track_description);
        this.tvTrackElapsed = rootView.findViewById(R.id.tv_track_elapsed);
        this.tvTrackDuration = rootView.findViewById(R.id.tv_track_duration);
        this.sbTrackProgress = rootView.findViewById(R.id.sb_track_progress);
        this.ivTrackImage = rootView.findViewById(R.id.iv_track_image);
        this.ivTrackArrow = rootView.findViewById(R.id.iv_track_arrow);
        this.vTrackClose = rootView.findViewById(R.id.v_track_close);
        this.vMarginIvTrack = rootView.findViewById(R.id.v_margin_iv_track);
        this.vButtonMarginTop = rootView.findViewById(R.id.v_button_margin_top);
        this.buttonContainer = rootView.findViewById(R.id.button_container);
        this.btTrackClose = rootView.findViewById(R.id.bt_track_close);
        this.btTrackCollapse = rootView.findViewById(R.id.bt_track_collapse);
        this.btTrackExpand = rootView.findViewById(R.id.bt_track_expand);
        this.btTrackSpeed = rootView.findViewById(R.id.bt_track_speed);
        this.btTrackDownload = rootView.findViewById(R.id.bt_track_download);
        this.btTrackDelete = rootView.findViewById(R.id.bt_track_delete);
        this.btTrackRewind = rootView.findViewById(R.id.bt_track_rewind);
        this.btTrackPrevious = rootView.findViewById(R.id.bt_track_previous);
        this.btTrackPlayPause = rootView.findViewById(R.id.bt_track_play_pause);
        this.btTrackNext = rootView.findViewById(R.id.bt_track_next);
        this.btTrackForward = rootView.findViewById(R.id.bt_track_forward);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentDownloadBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated without attaching so it can be cast and bound first. parent still
        // provides the layout params, and it must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_download, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root of fragment_download must be a LinearLayout, or this cast throws
        // ClassCastException.
        return new FragmentDownloadBinding((LinearLayout) root);
    }
}
