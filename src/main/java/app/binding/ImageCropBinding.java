/*
 * Binds a ConstraintLayout-rooted layout to ten children: three TextViews, three ImageViews, a
 * CropImageView from the simplecropview library, a nested ConstraintLayout and two SeekBars. Both
 * inflate overloads end in the three-argument one, which inflates a layout resource, may add it to
 * parent, and passes the root to bind. bind looks each child up through ViewFinder in a fixed
 * order and builds the holder only if all ten are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.isseiaoki.simplecropview.CropImageView;

import util.ViewFinder;

public final class ImageCropBinding {
    private final ConstraintLayout root;
    public final TextView label;
    public final CropImageView cropView;
    public final ImageView image1;
    public final ImageView image2;
    /**
     * A child ConstraintLayout, a separate object from root, which getRoot returns.
     */
    public final ConstraintLayout container;
    public final ImageView image3;
    public final TextView label2;
    public final SeekBar seekBar1;
    public final SeekBar seekBar2;
    public final TextView label3;

    /**
     * Several parameters share a type (three ImageViews, three TextViews, two SeekBars), so a
     * swapped argument in bind still compiles but binds the wrong view; keep this order matched to
     * the call in bind.
     */
    private ImageCropBinding(final ConstraintLayout root, final TextView label, final CropImageView cropView, final ImageView image1, final ImageView image2, final ConstraintLayout container, final ImageView image3, final TextView label2, final SeekBar seekBar1, final SeekBar seekBar2, final TextView label3) {
        this.root = root;
        this.label = label;
        this.cropView = cropView;
        this.image1 = image1;
        this.image2 = image2;
        this.container = container;
        this.image3 = image3;
        this.label2 = label2;
        this.seekBar1 = seekBar1;
        this.seekBar2 = seekBar2;
        this.label3 = label3;
    }

    public static ImageCropBinding bind(final View rootView) {
        // n is updated before every lookup; the nested ifs stop at the first null, so later ids
        // are never looked up and n names the one that failed.
        int n = 2131362069;
        final TextView textView = ViewFinder.findChildView(rootView, n);
        if (textView != null) {
            n = 2131362216;
            final CropImageView cropImageView = ViewFinder.findChildView(rootView, n);
            if (cropImageView != null) {
                n = 2131362547;
                final ImageView imageView = ViewFinder.findChildView(rootView, n);
                if (imageView != null) {
                    n = 2131362548;
                    final ImageView imageView2 = ViewFinder.findChildView(rootView, n);
                    if (imageView2 != null) {
                        n = 2131362762;
                        final ConstraintLayout constraintLayout = ViewFinder.findChildView(rootView, n);
                        if (constraintLayout != null) {
                            n = 2131363221;
                            final ImageView imageView3 = ViewFinder.findChildView(rootView, n);
                            if (imageView3 != null) {
                                n = 2131363230;
                                final TextView textView2 = ViewFinder.findChildView(rootView, n);
                                if (textView2 != null) {
                                    n = 2131363274;
                                    final SeekBar seekBar = ViewFinder.findChildView(rootView, n);
                                    if (seekBar != null) {
                                        n = 2131363275;
                                        final SeekBar seekBar2 = ViewFinder.findChildView(rootView, n);
                                        if (seekBar2 != null) {
                                            n = 2131363562;
                                            final TextView textView3 = ViewFinder.findChildView(rootView, n);
                                            if (textView3 != null) {
                                                // Requires the root view to be a ConstraintLayout,
                                                // otherwise the cast throws ClassCastException.
                                                return new ImageCropBinding((ConstraintLayout)rootView, textView, cropImageView, imageView, imageView2, constraintLayout, imageView3, textView2, seekBar, seekBar2, textView3);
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
        // Example: if the first seek bar lookup returns null, n holds that id, the second seek bar
        // and the last TextView are never looked up, and getResourceName turns n into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(n)));
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ImageCropBinding inflate(@NonNull final LayoutInflater inflater) {
        // Passes no parent, so no layout parameters come from a parent and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageCropBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflated with attachToRoot false so bind receives the inflated root, not parent.
        final View inflate = inflater.inflate(2131558466, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
