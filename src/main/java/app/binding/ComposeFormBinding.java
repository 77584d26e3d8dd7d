/*
 * Binds a form layout made of a toolbar, a text input inside a TextInputLayout, an image, a
 * container and three TextViewCF labels, and exposes each as a public final field. inflate creates
 * the view tree from the layout and passes it to bind. bind resolves eight children by id and
 * either builds the instance or throws with the first missing id's resource name. The one-argument
 * inflate covers use without a parent, and the root ConstraintLayout stays private behind getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

import util.ViewFinder;

/**
 * View binding for {@link R.layout#activity_comment_new}.
 */
public final class ComposeFormBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextViewCF titleText;

    @NonNull
    public final TextViewCF subtitleText;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextInputEditText inputField;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextViewCF hintText;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private, so each instance comes from bind with all eight views resolved.
     */
    private ComposeFormBinding(@NonNull ConstraintLayout root,
            @NonNull TextViewCF titleText,
            @NonNull TextViewCF subtitleText,
            @NonNull LinearLayout container,
            @NonNull TextInputEditText inputField,
            @NonNull ImageView avatar,
            @NonNull TextViewCF hintText,
            @NonNull TextInputLayout inputLayout,
            @NonNull Toolbar toolbar) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.container = container;
        this.inputField = inputField;
        this.avatar = avatar;
        this.hintText = hintText;
        this.inputLayout = inputLayout;
        this.toolbar = toolbar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Passing a null parent means the inflater builds no layout params from a parent, and with
     * attach false the null parent is never dereferenced.
     */
    @NonNull
    public static ComposeFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching and then adds the root by hand when attachToParent is true, which
     * requires a non-null parent. The parent still shapes the root's layout params when given.
     */
    @NonNull
    public static ComposeFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_comment_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The eight lookups run in declaration order: title, subtitle, container, input, image, hint,
     * input layout, toolbar. The block exits at the first null, so a layout missing both
     * image_avatar and toolbar reports only image_avatar, and the toolbar is never searched.
     */
    @NonNull
    public static ComposeFormBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view is reported by name below.
        int id;
        missingId: {
            id = R.id.title_text;
            TextViewCF titleText = ViewFinder.findRequiredViewById(rootView, R.id.title_text);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextViewCF subtitleText = ViewFinder.findRequiredViewById(rootView, R.id.subtitle_text);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.fields_container;
            LinearLayout container = ViewFinder.findRequiredViewById(rootView, R.id.fields_container);
            if (container == null) {
                break missingId;
            }

            // The edit text and its TextInputLayout are found separately by their own ids, so both
            // ids must exist in the layout.
            id = R.id.input_edit;
            TextInputEditText inputField = ViewFinder.findRequiredViewById(rootView, R.id.input_edit);
            if (inputField == null) {
                break missingId;
            }

            id = R.id.image_avatar;
            ImageView avatar = ViewFinder.findRequiredViewById(rootView, R.id.image_avatar);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.text_hint;
            TextViewCF hintText = ViewFinder.findRequiredViewById(rootView, R.id.text_hint);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.input_layout;
            TextInputLayout inputLayout = ViewFinder.findRequiredViewById(rootView, R.id.input_layout);
            if (inputLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewFinder.findRequiredViewById(rootView, R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws ClassCastException after all
            // lookups have already succeeded.
            return new ComposeFormBinding((ConstraintLayout) rootView, titleText, subtitleText, container, inputField, avatar, hintText, inputLayout, toolbar);
        }
        // id still holds the constant assigned just before the failed lookup, so the message names
        // exactly that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
