/*
 * Binds the gallery screen layout: a ConstraintLayout root holding two RelativeLayouts, a content
 * LinearLayout, a frame, an image, a PhotoView, a horizontal scroller, a title and a toolbar. bind
 * resolves nine child IDs one after another and builds the binding only when all are present. The
 * two inflate overloads create the tree from the gallery layout resource and then call bind. Each
 * field is assigned once in the constructor and never changes.
 */
package app.binding;

import com.valtevel.woworker.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.chrisbanes.photoview.PhotoView;

import util.ViewFinder;

public final class GalleryBinding {
    private final ConstraintLayout root;
    public final FrameLayout frameLayout;
    /**
     * Filled from the view under R.id.layoutImage, so the field name and the resource ID differ.
     */
    public final ImageView imageView;
    public final LinearLayout contentLayout;
    public final HorizontalScrollView scrollView;
    public final RelativeLayout topLayout;
    public final RelativeLayout bottomLayout;
    public final PhotoView touchImage;
    public final TextView titleText;
    public final Toolbar toolbar;

    private GalleryBinding(ConstraintLayout root, FrameLayout frameLayout, ImageView imageView,
            LinearLayout contentLayout, HorizontalScrollView scrollView, RelativeLayout topLayout,
            RelativeLayout bottomLayout, PhotoView touchImage, TextView titleText,
            Toolbar toolbar) {
        this.root = root;
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.touchImage = touchImage;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    public static GalleryBinding bind(View rootView) {
        int id;
        missingId: {
            // id is updated before each lookup, so when any result is null and control leaves the
            // block, the exception names the view not found. For example, if the content layout,
            // top and bottom layouts and frame are found but the title text is not, id holds
            // R.id.gallery_title_text.
            id = R.id.gallery_content_layout;
            LinearLayout contentLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.gallery_content_layout);
            if (contentLayout != null) {
                id = R.id.gallery_top_layout;
                RelativeLayout topLayout = (RelativeLayout) ViewFinder.findChildViewById(rootView, R.id.gallery_top_layout);
                if (topLayout != null) {
                    id = R.id.gallery_bottom_layout;
                    RelativeLayout bottomLayout = (RelativeLayout) ViewFinder.findChildViewById(rootView, R.id.gallery_bottom_layout);
                    if (bottomLayout != null) {
                        id = R.id.gallery_frame_layout;
                        FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(rootView, R.id.gallery_frame_layout);
                        if (frameLayout != null) {
                            id = R.id.gallery_title_text;
                            TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, R.id.gallery_title_text);
                            if (titleText != null) {
                                id = R.id.layoutImage;
                                ImageView layoutImage = (ImageView) ViewFinder.findChildViewById(rootView, R.id.layoutImage);
                                if (layoutImage != null) {
                                    id = R.id.touch_image;
                                    // PhotoView is a custom view class; a plain ImageView
                                    // under this ID fails the cast rather than the null check.
                                    PhotoView touchImage = (PhotoView) ViewFinder.findChildViewById(rootView, R.id.touch_image);
                                    if (touchImage != null) {
                                        id = R.id.scroll_view;
                                        HorizontalScrollView scrollView = (HorizontalScrollView) ViewFinder.findChildViewById(rootView, R.id.scroll_view);
                                        if (scrollView != null) {
                                            id = R.id.toolbar;
                                            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(rootView, R.id.toolbar);
                                            if (toolbar != null) {
                                                // The constructor takes frameLayout and the image
                                                // before contentLayout, which is not the lookup
                                                // order. Each argument maps to the parameter with
                                                // the same role, with layoutImage going to
                                                // imageView.
                                                return new GalleryBinding((ConstraintLayout) rootView, frameLayout, layoutImage, contentLayout, scrollView, topLayout, bottomLayout, touchImage, titleText, toolbar);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its full resource name for the message. It
        // runs only on this failure path.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    /**
     * Used when the caller wants an unattached tree. parent is null and attach is false, so
     * addView is never called.
     */
    public static GalleryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GalleryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only for layout parameters. Attachment is done
        // separately by addView when requested, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
