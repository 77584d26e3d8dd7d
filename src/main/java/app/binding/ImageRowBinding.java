/*
 * Binds a row layout rooted at a LinearLayout: icons, nested layouts and a label become final
 * fields. inflate builds the row unattached, adds it to the parent on request and passes it to
 * bind. bind checks each child and throws on the first one absent, casting the root partway
 * through the checks. The root also serves as one of the public layout fields.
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

public final class ImageRowBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ImageView firstIcon;

    /**
     * Never looked up: bind fills it with the root LinearLayout, so it is the same object
     * getRootLayout returns.
     */
    @NonNull
    public final LinearLayout firstLayout;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final LinearLayout secondLayout;

    @NonNull
    public final LinearLayout thirdLayout;

    @NonNull
    public final TextView label;

    private ImageRowBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView firstIcon, @NonNull LinearLayout firstLayout, @NonNull ImageView secondIcon, @NonNull LinearLayout secondLayout, @NonNull LinearLayout thirdLayout, @NonNull TextView label) {
        this.rootLayout = rootLayout;
        this.firstIcon = firstIcon;
        this.firstLayout = firstLayout;
        this.secondIcon = secondIcon;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.label = label;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static ImageRowBinding bind(@NonNull View root) {
        ImageView firstIcon = (ImageView) ViewFinder.find(root, R.id.iv_item1_left);
        if (firstIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.iv_item1_left));
        }
        // Cast here, after one lookup, so a wrong root type fails before the second icon, the rows
        // and the label are checked.
        LinearLayout rootLayout = (LinearLayout) root;
        ImageView secondIcon = (ImageView) ViewFinder.find(root, R.id.iv_ic_item1_right);
        if (secondIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.iv_ic_item1_right));
        }
        // The second layout is found under the second-row ID and must be declared as a
        // LinearLayout for the cast.
        LinearLayout secondLayout = (LinearLayout) ViewFinder.find(root, R.id.ll_second_row);
        if (secondLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.ll_second_row));
        }
        LinearLayout thirdLayout = (LinearLayout) ViewFinder.find(root, R.id.ll_i_item1_ic);
        if (thirdLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.ll_i_item1_ic));
        }
        TextView label = (TextView) ViewFinder.find(root, R.id.tv_coach_name);
        if (label == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.tv_coach_name));
        }
        // rootLayout is passed twice, as the root and as firstLayout, which is why the two fields
        // are identical.
        return new ImageRowBinding(rootLayout, firstIcon, rootLayout, secondIcon, secondLayout, thirdLayout, label);
    }

    @NonNull
    public static ImageRowBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the inflated row as the returned view; parent must be non-null when
        // attachToParent is true, since addView is called on it.
        View root = inflater.inflate(R.layout.item_alimertalix, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
