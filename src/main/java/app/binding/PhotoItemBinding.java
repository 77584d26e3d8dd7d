/*
 * Binds a RelativeLayout-rooted photo item whose ImageView, PhotoView, two text views and several
 * layout containers become public final fields. inflate creates the view from a layout resource
 * and passes it to bind. bind runs eight lookups in sequence and returns only when all succeed;
 * otherwise it throws a NullPointerException naming the first missing id. The root also serves as
 * mediaLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;

import util.ViewFinder;

public final class PhotoItemBinding {
    private final RelativeLayout root;

    public final ImageView imageView;

    public final TextView titleText;

    public final TextView subtitleText;

    public final LinearLayout infoLayout;

    public final RelativeLayout containerLayout;

    /**
     * Always the root itself, because bind passes the same cast view as both root and mediaLayout.
     */
    public final RelativeLayout mediaLayout;

    public final RelativeLayout overlayLayout;

    public final LinearLayout footerLayout;

    public final PhotoView photoView;

    /**
     * bind supplies arguments in this parameter order, which differs from the field declaration
     * order. Several arguments share a type, so a swapped pair would compile.
     */
    private PhotoItemBinding(RelativeLayout rootView, ImageView imageView, TextView titleText,
            TextView subtitleText, LinearLayout infoLayout, RelativeLayout containerLayout,
            PhotoView photoView, LinearLayout footerLayout, RelativeLayout mediaLayout,
            RelativeLayout overlayLayout) {
        this.root = rootView;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.infoLayout = infoLayout;
        this.containerLayout = containerLayout;
        this.photoView = photoView;
        this.footerLayout = footerLayout;
        this.mediaLayout = mediaLayout;
        this.overlayLayout = overlayLayout;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    public static PhotoItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout parameters. Attaching happens below and needs a
        // non-null parent when requested.
        View root = inflater.inflate(2131558701, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order is image, title, subtitle, info, container, photo view, footer, overlay.
     */
    public static PhotoItemBinding bind(View rootView) {
        // Each lookup records its id first so a missing view can be reported by name
        int id = 2131361933;
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(rootView, 2131361933);
        if (imageView != null) {
            id = 2131362072;
            TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, 2131362072);
            if (titleText != null) {
                id = 2131362230;
                TextView subtitleText = (TextView) ViewFinder.findChildViewById(rootView, 2131362230);
                if (subtitleText != null) {
                    id = 2131362267;
                    LinearLayout infoLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, 2131362267);
                    if (infoLayout != null) {
                        id = 2131362482;
                        RelativeLayout containerLayout = (RelativeLayout) ViewFinder.findChildViewById(rootView, 2131362482);
                        if (containerLayout != null) {
                            id = 2131362631;
                            PhotoView photoView = (PhotoView) ViewFinder.findChildViewById(rootView, 2131362631);
                            if (photoView != null) {
                                id = 2131363093;
                                LinearLayout footerLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, 2131363093);
                                if (footerLayout != null) {
                                    // The root is cast after the footer is found but before the
                                    // overlay lookup. A wrong root type therefore raises
                                    // ClassCastException even when only the overlay is missing.
                                    // With a RelativeLayout root and no overlay, id is 2131363497
                                    // at the throw.
                                    RelativeLayout mediaLayout = (RelativeLayout) rootView;
                                    id = 2131363497;
                                    RelativeLayout overlayLayout = (RelativeLayout) ViewFinder.findChildViewById(rootView, 2131363497);
                                    if (overlayLayout != null) {
                                        return new PhotoItemBinding(mediaLayout, imageView, titleText, subtitleText, infoLayout, containerLayout, photoView, footerLayout, mediaLayout, overlayLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message carries the resource name of the id recorded last, which is the one whose
        // lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
