/*
 * Collects the views of a horizontally scrolling tab bar under a RelativeLayout root into final
 * fields. inflate creates the tree unattached, optionally adds it to the parent and passes it to
 * bind. bind checks each child in the order the fields are declared and throws on the first one
 * absent. Only after every lookup has succeeded is the root cast and the binding built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valtevel.woworker.R;

import util.ViewFinder;

public final class HorizontalScrollBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    /**
     * bind casts this view to HorizontalScrollView, so the element under its ID must be that class
     * or a subclass.
     */
    @NonNull
    public final HorizontalScrollView tabScroll;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final TextView secondLabel;

    /**
     * Both panels are cast to LinearLayout, so the layout has to declare them as LinearLayouts.
     */
    @NonNull
    public final LinearLayout firstPanel;

    @NonNull
    public final LinearLayout secondPanel;

    /**
     * Private, so the only way to get an instance is bind, after every child has been checked.
     */
    private HorizontalScrollBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView leftIcon, @NonNull ImageView rightIcon, @NonNull HorizontalScrollView tabScroll, @NonNull TextView firstLabel, @NonNull TextView secondLabel, @NonNull LinearLayout firstPanel, @NonNull LinearLayout secondPanel) {
        this.rootLayout = rootLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.tabScroll = tabScroll;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
    }

    @NonNull
    public static HorizontalScrollBinding bind(@NonNull View root) {
        ImageView leftIcon = (ImageView) ViewFinder.find(root, R.id.left_icon);
        if (leftIcon == null) {
            // getResourceName yields the readable package:type/name form of the ID for the
            // message.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.left_icon));
        }
        ImageView rightIcon = (ImageView) ViewFinder.find(root, R.id.right_icon);
        if (rightIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.right_icon));
        }
        HorizontalScrollView tabScroll = (HorizontalScrollView) ViewFinder.find(root, R.id.tabs_scrollcontainer);
        if (tabScroll == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.tabs_scrollcontainer));
        }
        TextView firstLabel = (TextView) ViewFinder.find(root, R.id.label_first);
        if (firstLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.label_first));
        }
        TextView secondLabel = (TextView) ViewFinder.find(root, R.id.label_second);
        if (secondLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.label_second));
        }
        LinearLayout firstPanel = (LinearLayout) ViewFinder.find(root, R.id.first_panel);
        if (firstPanel == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.first_panel));
        }
        LinearLayout secondPanel = (LinearLayout) ViewFinder.find(root, R.id.second_panel);
        if (secondPanel == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.second_panel));
        }
        // The root cast runs last, so a root that is not a RelativeLayout fails only once all
        // children were found.
        return new HorizontalScrollBinding((RelativeLayout) root, leftIcon, rightIcon, tabScroll, firstLabel, secondLabel, firstPanel, secondPanel);
    }

    /**
     * When attachToParent is true the parent must be non-null, since addView is called on it
     * directly.
     */
    @NonNull
    public static HorizontalScrollBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the tab bar root itself, which bind needs; attaching is done
        // below by hand.
        View root = inflater.inflate(R.layout.activity_horizontal_tabbar_tabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
