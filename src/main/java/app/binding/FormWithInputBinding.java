/*
 * Binds a form layout with a toolbar, a text input inside a TextInputLayout, an image, a container
 * and two TextViewCF labels. inflate builds the view tree and hands it to bind. bind finds seven
 * children by id in order, returning an instance only when all are found and otherwise throwing
 * with the first missing id's resource name. The root ConstraintLayout is kept private and
 * returned by getRoot.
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
 * View binding for {@link R.layout#activity_comment_edit}.
 */
public final class FormWithInputBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextViewCF titleText;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextInputEditText inputField;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextViewCF hintText;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private, so bind is the only producer, and all seven views are non-null in every instance.
     */
    private FormWithInputBinding(@NonNull ConstraintLayout root,
            @NonNull TextViewCF titleText,
            @NonNull LinearLayout contentLayout,
            @NonNull TextInputEditText inputField,
            @NonNull ImageView iconView,
            @NonNull TextViewCF hintText,
            @NonNull TextInputLayout inputLayout,
            @NonNull Toolbar toolbar) {
        this.root = root;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.inputField = inputField;
        this.iconView = iconView;
        this.hintText = hintText;
        this.inputLayout = inputLayout;
        this.toolbar = toolbar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Delegates with a null parent and no attach, so the root gets only the layout params its own
     * layout defines.
     */
    @NonNull
    public static FormWithInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, since addView is called on it after
     * inflation with attach false.
     */
    @NonNull
    public static FormWithInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_comment_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run title, container, input, image, hint, input layout, toolbar. If the container is
     * present but input_edit_text is absent, id holds input_edit_text when the block exits, and
     * the last four lookups never run.
     */
    @NonNull
    public static FormWithInputBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view is reported by name below.
        int id;
        missingId: {
            id = R.id.edit_title_text;
            TextViewCF titleText = ViewFinder.findRequiredViewById(rootView, R.id.edit_title_text);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.fields_container;
            LinearLayout contentLayout = ViewFinder.findRequiredViewById(rootView, R.id.fields_container);
            if (contentLayout == null) {
                break missingId;
            }

            // This id is input_edit_text, not the input_edit used by ComposeFormBinding, so
            // binding this class to a layout that defines only input_edit fails here with
            // input_edit_text in the message.
            id = R.id.input_edit_text;
            TextInputEditText inputField = ViewFinder.findRequiredViewById(rootView, R.id.input_edit_text);
            if (inputField == null) {
                break missingId;
            }

            id = R.id.image_avatar;
            ImageView iconView = ViewFinder.findRequiredViewById(rootView, R.id.image_avatar);
            if (iconView == null) {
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

            // The cast expects a ConstraintLayout root and throws ClassCastException otherwise.
            return new FormWithInputBinding((ConstraintLayout) rootView, titleText, contentLayout, inputField, iconView, hintText, inputLayout, toolbar);
        }
        // Built only after a break, from the id assigned just before the failing lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
