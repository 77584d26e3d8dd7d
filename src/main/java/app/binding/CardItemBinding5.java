/*
 * Holds typed references to the eight required views of the listview_discover_item card layout.
 * inflate creates the view tree, optionally attaches it, and passes it to bind. bind looks each id
 * up in a fixed order, stops at the first null, and otherwise builds the binding with the root
 * cast to RelativeLayout. getRoot exposes that root as the item's view.
 */
package app.binding;

import com.valtevel.woworker.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import util.ViewFinder;

/** Binding for card list item. */
public final class CardItemBinding5 {
    /**
     * Each public field is assigned once in the constructor from a lookup that bind has already
     * null-checked, so none is null in a constructed binding.
     */
    public final ImageView iconImage;
    public final TextView labelText;
    public final TextView valueText;
    public final ImageView thumbImage;
    public final LinearLayout infoLayout;
    public final CardView cardView;
    public final TextView dateText;
    public final TextView statusText;

    private final RelativeLayout root;

    /**
     * Private, so instances come only from bind, which passes a constructor argument only after it
     * has been found.
     */
    private CardItemBinding5(RelativeLayout root, ImageView iconImage, TextView labelText, TextView valueText, ImageView thumbImage, LinearLayout infoLayout, CardView cardView, TextView dateText, TextView statusText) {
        this.root = root;
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.valueText = valueText;
        this.thumbImage = thumbImage;
        this.infoLayout = infoLayout;
        this.cardView = cardView;
        this.dateText = dateText;
        this.statusText = statusText;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    /** Bind an inflated view. */
    public static CardItemBinding5 bind(View rootView) {
        // Tracks the id of the lookup in progress so the error after the nested checks names the
        // view that was actually missing.
        int id;
        id = 2131362141;
        // Lookups nest, so each runs only after the previous one succeeded. The order decides
        // which id is reported when several are absent: with both the thumbnail and the status
        // text missing, the message names image_view_pic, because the status lookup is never
        // reached.
        ImageView iconImage = ViewFinder.find(rootView, 2131362141);
        if (iconImage != null) {
            id = R.id.label_text;
            TextView labelText = ViewFinder.find(rootView, R.id.label_text);
            if (labelText != null) {
                id = 2131362230;
                TextView valueText = ViewFinder.find(rootView, 2131362230);
                if (valueText != null) {
                    id = R.id.image_view_pic;
                    ImageView thumbImage = ViewFinder.find(rootView, R.id.image_view_pic);
                    if (thumbImage != null) {
                        id = R.id.linear_layout_info_announcement;
                        LinearLayout infoLayout = ViewFinder.find(rootView, R.id.linear_layout_info_announcement);
                        if (infoLayout != null) {
                            id = R.id.card_view_announcement;
                            CardView cardView = ViewFinder.find(rootView, R.id.card_view_announcement);
                            if (cardView != null) {
                                id = R.id.text_view_time_start;
                                TextView dateText = ViewFinder.find(rootView, R.id.text_view_time_start);
                                if (dateText != null) {
                                    id = R.id.tv_status_not_connected;
                                    TextView statusText = ViewFinder.find(rootView, R.id.tv_status_not_connected);
                                    if (statusText != null) {
                                        // The cast assumes the layout's root is a RelativeLayout;
                                        // any other root type throws ClassCastException here even
                                        // though every lookup succeeded.
                                        return new CardItemBinding5((RelativeLayout) rootView, iconImage, labelText, valueText, thumbImage, infoLayout, cardView, dateText, statusText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any of the eight lookups returned null; the id left in id is turned into
        // its resource name for the message.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    /** Inflate, optionally attaching to a parent. */
    public static CardItemBinding5 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater use the parent for layout
        // parameters without adding the view twice.
        View view = inflater.inflate(R.layout.listview_discover_item, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
