/*
 * Binds a card row rooted at a RelativeLayout with titles, images, a central content layout, a
 * footer with two labels and an action image. inflate creates the row unattached, optionally adds
 * it to the parent and passes it to bind. bind resolves the ten children in field order and stops
 * at the first one absent with a NullPointerException naming its ID. The root is cast only after
 * every lookup has succeeded.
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

import com.valtevel.woworker.R;

import util.ViewFinder;

public final class RelativeCardBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    /**
     * Found under the center-content ID and cast to LinearLayout.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView thirdImage;

    /**
     * Also a LinearLayout, looked up under the footer ID; the two labels are separate fields
     * rather than read through it.
     */
    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final TextView secondLabel;

    /**
     * Looked up last, so it is the final check before the binding is built.
     */
    @NonNull
    public final ImageView actionImage;

    /**
     * Private, so every instance comes from bind, which has already rejected null for each
     * argument.
     */
    private RelativeCardBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView titleText, @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull LinearLayout contentLayout, @NonNull TextView subtitleText, @NonNull ImageView thirdImage, @NonNull LinearLayout footerLayout, @NonNull TextView firstLabel, @NonNull TextView secondLabel, @NonNull ImageView actionImage) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.thirdImage = thirdImage;
        this.footerLayout = footerLayout;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.actionImage = actionImage;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static RelativeCardBinding bind(@NonNull View root) {
        TextView titleText = (TextView) ViewFinder.find(root, R.id.tv_my_routes_text);
        if (titleText == null) {
            // getResourceName gives the package:type/name form of the ID, so the message
            // identifies the absent view.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.tv_my_routes_text));
        }
        ImageView firstImage = (ImageView) ViewFinder.find(root, R.id.iv_my_routes_bus);
        if (firstImage == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.iv_my_routes_bus));
        }
        ImageView secondImage = (ImageView) ViewFinder.find(root, R.id.iv_my_routes_delete);
        if (secondImage == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.iv_my_routes_delete));
        }
        LinearLayout contentLayout = (LinearLayout) ViewFinder.find(root, R.id.ll_center_content);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.ll_center_content));
        }
        TextView subtitleText = (TextView) ViewFinder.find(root, R.id.tv_my_routes_text_content);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.tv_my_routes_text_content));
        }
        ImageView thirdImage = (ImageView) ViewFinder.find(root, R.id.iv_my_routes_bus_content);
        if (thirdImage == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.iv_my_routes_bus_content));
        }
        LinearLayout footerLayout = (LinearLayout) ViewFinder.find(root, R.id.ll_card_footer);
        if (footerLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.ll_card_footer));
        }
        TextView firstLabel = (TextView) ViewFinder.find(root, R.id.tv_route_label);
        if (firstLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.tv_route_label));
        }
        TextView secondLabel = (TextView) ViewFinder.find(root, R.id.tv_floor_label);
        if (secondLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.tv_floor_label));
        }
        ImageView actionImage = (ImageView) ViewFinder.find(root, R.id.iv_geocart);
        if (actionImage == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.iv_geocart));
        }
        // The root cast runs last, so a layout whose root is not a RelativeLayout fails only after
        // all ten children were found.
        return new RelativeCardBinding((RelativeLayout) root, titleText, firstImage, secondImage, contentLayout, subtitleText, thirdImage, footerLayout, firstLabel, secondLabel, actionImage);
    }

    /**
     * When attachToParent is true the parent must be non-null, because addView is called on it.
     */
    @NonNull
    public static RelativeCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the row root itself, which bind expects; any attaching is
        // done by hand below.
        View root = inflater.inflate(R.layout.line_with_text_vertical_constraint_layout_multischeta_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
