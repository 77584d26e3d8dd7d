/*
 * Gives callers final, typed references to the views of the attachment_form layout, with the root
 * typed as LinearLayout. inflate builds the layout, may add it to a parent, and passes its root to
 * bind. bind looks up eight required children by id in field order. It then either builds the
 * binding through the private constructor or throws NullPointerException naming the first absent
 * id. bind never returns null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.attachment_view.AttachmentView;

import util.ViewFinder;

public final class AttachmentFormBinding {
    /**
     * Set only in bind, by casting the root to LinearLayout. The cast runs after all eight lookups
     * succeed, so any other root type fails with ClassCastException at that point.
     */
    private final LinearLayout rootView;

    public final AttachmentView attachmentView;

    /**
     * Looked up under the id first_icon.
     */
    public final ImageView icon;

    public final TextViewCF textA;

    public final TextViewCF textB;

    public final LinearLayout group;

    public final ImageView secondIcon;

    public final TextViewCF textC;

    public final TextViewCF textD;

    /**
     * Private, so instances come only from bind, which passes only views it has just found
     * non-null.
     */
    private AttachmentFormBinding(LinearLayout rootView, AttachmentView attachmentView,
            ImageView icon, TextViewCF textA, TextViewCF textB, LinearLayout group,
            ImageView secondIcon, TextViewCF textC, TextViewCF textD) {
        this.rootView = rootView;
        this.attachmentView = attachmentView;
        this.icon = icon;
        this.textA = textA;
        this.textB = textB;
        this.group = group;
        this.secondIcon = secondIcon;
        this.textC = textC;
        this.textD = textD;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static AttachmentFormBinding inflate(LayoutInflater inflater) {
        // A null parent means the inflater has no container to build layout params for the root
        // element, and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static AttachmentFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, because with attach it would return the
        // parent instead of the layout's root. The parent, when given, still supplies layout
        // params.
        View root = inflater.inflate(R.layout.attachment_form, parent, false);
        if (attachToParent) {
            // Passing attachToParent true with a null parent fails here with NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static AttachmentFormBinding bind(View rootView) {
        // Each lookup leaves the block on the first missing view, keeping its id for the error.
        int id;
        missingId: {
            id = R.id.attachment_view;
            AttachmentView attachmentView = ViewFinder.findChildViewById(rootView, id);
            if (attachmentView == null) {
                break missingId;
            }

            id = R.id.first_icon;
            ImageView icon = ViewFinder.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.text_a;
            TextViewCF textA = ViewFinder.findChildViewById(rootView, id);
            if (textA == null) {
                break missingId;
            }

            id = R.id.text_b;
            TextViewCF textB = ViewFinder.findChildViewById(rootView, id);
            if (textB == null) {
                break missingId;
            }

            id = R.id.group;
            LinearLayout group = ViewFinder.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = R.id.second_icon;
            ImageView secondIcon = ViewFinder.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }

            id = R.id.text_c;
            TextViewCF textC = ViewFinder.findChildViewById(rootView, id);
            if (textC == null) {
                break missingId;
            }

            id = R.id.text_d;
            TextViewCF textD = ViewFinder.findChildViewById(rootView, id);
            if (textD == null) {
                break missingId;
            }

            return new AttachmentFormBinding((LinearLayout) rootView, attachmentView, icon, textA,
                    textB, group, secondIcon, textC, textD);
        }
        // getResourceName turns the int id into its full package:type/entry name for the message,
        // and throws Resources.NotFoundException if the id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
