/*
 * Binds one external content row. inflate creates it from external_content_item, optionally adds
 * it to parent, and hands it to bind. bind resolves the icon frame, the icon and the name by id in
 * that order, and throws on the first one that is missing. The root stays private behind getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

import util.ViewFinder;

/**
 * Holds the views of one external content row (external_content_item): the icon's tinted frame,
 * the icon and the name, all required.
 */
public final class ExternalContentItemBinding {
    private final LinearLayout rootLayout;

    public final LinearLayout iconContainer;

    public final ImageView iconImage;

    public final TextViewCF nameText;

    private ExternalContentItemBinding(LinearLayout rootLayout, LinearLayout iconContainer, ImageView iconImage,
                                       TextViewCF nameText) {
        this.rootLayout = rootLayout;
        this.iconContainer = iconContainer;
        this.iconImage = iconImage;
        this.nameText = nameText;
    }

    public static ExternalContentItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the root, so parent only lends its layout params. With
        // attachToParent true, a null parent throws at addView.
        View root = inflater.inflate(R.layout.external_content_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ExternalContentItemBinding bind(View rootView) {
        int id;
        // Each id is recorded before its lookup, and break skips the return, so the message below
        // names the missing view.
        missingId:
        {
            id = R.id.external_content_icon_container;
            LinearLayout iconContainer = ViewFinder.find(rootView, id);
            if (iconContainer == null) {
                break missingId;
            }
            id = R.id.external_content_icon;
            ImageView iconImage = ViewFinder.find(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.external_content_name;
            TextViewCF nameText = ViewFinder.find(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            // The root view must be a LinearLayout.
            return new ExternalContentItemBinding((LinearLayout) rootView, iconContainer, iconImage, nameText);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    public LinearLayout getRoot() {
        return rootLayout;
    }
}
