/*
 * Binds a download item row rooted at a LinearLayout with two text views and an icon. inflate
 * creates the row unattached, optionally adds it to the parent, and passes it to bind. bind
 * resolves each child in order, throws on the first one absent, and casts the root last.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valtevel.woworker.R;

import util.ViewFinder;

public final class ImageTextBinding3 {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView subtitleText;

    private ImageTextBinding3(@NonNull LinearLayout rootLayout, @NonNull TextView titleText, @NonNull ImageView iconImage, @NonNull TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static ImageTextBinding3 bind(@NonNull View root) {
        // The title text is looked up under the file ID and cast to TextView.
        TextView titleText = (TextView) ViewFinder.find(root, R.id.tv_file);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.tv_file));
        }
        // Despite the prefix of its ID, this view is cast to ImageView, so the layout must declare
        // an ImageView under that ID or binding throws ClassCastException.
        ImageView iconImage = (ImageView) ViewFinder.find(root, R.id.tv_file_icon);
        if (iconImage == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.tv_file_icon));
        }
        TextView subtitleText = (TextView) ViewFinder.find(root, R.id.tv_file_type);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.tv_file_type));
        }
        // The root cast runs only after all three lookups passed, so missing children are reported
        // before a wrong root type.
        return new ImageTextBinding3((LinearLayout) root, titleText, iconImage, subtitleText);
    }

    @NonNull
    public static ImageTextBinding3 inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false returns the row root itself rather than the parent; a true flag requires a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.item_download_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
