/*
 * Binds a layout whose root is a RelativeLayout to typed references for its child views. The
 * inflate methods inflate the layout and hand its root to bind. bind looks up each required child
 * by resource id in a fixed order and fails on the first one it cannot find. A successful bind
 * yields an immutable holder: every view field is final and set once in the private constructor,
 * and getRoot returns the inflated root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.multi_auto_complete.MultiAutoCompleteTextViewCF;
import com.valtevel.woworker.customviews.story.AddPhotoView;
import com.valtevel.woworker.customviews.url.URLPreview;

import androidx.viewbinding.ViewBindings;

public final class CreatePostBinding {
    @NonNull
    public final AddPhotoView addPhotoView;
    @NonNull
    public final LinearLayout attachmentLayout;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final TextViewCF counterText;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ImageView emojiButton;
    @NonNull
    public final ImageView imageButton;
    /**
     * Root of the bound hierarchy, kept private and exposed through getRoot; bind gets it by
     * casting the passed view, so it is the same object as mainLayout.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final LinearLayout inputLayout;
    @NonNull
    public final ImageView locationButton;
    @NonNull
    public final LinearLayout tagsLayout;
    /**
     * Not looked up by id: bind fills it with the root view itself, so it refers to the same
     * RelativeLayout that getRoot returns.
     */
    @NonNull
    public final RelativeLayout mainLayout;
    @NonNull
    public final MultiAutoCompleteTextViewCF inputText;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ImageView videoButton;

    @NonNull
    public final RelativeLayout locationLayout;

    @NonNull
    public final URLPreview urlPreview;

    /**
     * Takes the root twice, as rootView and as root; bind passes the same cast view for both, so
     * rootView and mainLayout end up identical. The argument order differs from the field
     * declaration order, so a caller must follow this parameter list exactly.
     */
    private CreatePostBinding(@NonNull RelativeLayout rootView, @NonNull AddPhotoView addPhotoView,
                              @NonNull LinearLayout attachmentLayout, @NonNull ImageView avatarImage, @NonNull ImageView coverImage,
                              @NonNull LinearLayout inputLayout, @NonNull LinearLayout tagsLayout, @NonNull RelativeLayout root,
                              @NonNull MultiAutoCompleteTextViewCF inputText, @NonNull ImageView closeButton, @NonNull ImageView imageButton,
                              @NonNull ImageView videoButton, @NonNull RelativeLayout locationLayout, @NonNull ImageView locationButton,
                              @NonNull ImageView emojiButton, @NonNull TextViewCF counterText, @NonNull Toolbar toolbar, @NonNull URLPreview urlPreview) {
        this.rootView = rootView;
        this.addPhotoView = addPhotoView;
        this.attachmentLayout = attachmentLayout;
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.inputLayout = inputLayout;
        this.tagsLayout = tagsLayout;
        this.mainLayout = root;
        this.inputText = inputText;
        this.closeButton = closeButton;
        this.imageButton = imageButton;
        this.videoButton = videoButton;
        this.locationLayout = locationLayout;
        this.locationButton = locationButton;
        this.emojiButton = emojiButton;
        this.counterText = counterText;
        this.toolbar = toolbar;
        this.urlPreview = urlPreview;
    }

    /**
     * Looks up each required child beneath rootView in a fixed order, nesting each lookup inside
     * the previous success, so the first missing view ends the search. Each found view is assigned
     * straight to its declared type, so a view of another class under an expected id fails with
     * ClassCastException rather than the missing-view error.
     */
    @NonNull
    public static CreatePostBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after the chain breaks it still names the
        // view that was not found. For example, if addPhotoView is found but the attachment layout
        // is not, id keeps the attachment layout's value and the error message names that
        // resource.
        int id = 2131361887;
        AddPhotoView addPhotoView = ViewBindings.findChildViewById(rootView, id);
        if (addPhotoView != null) {
            id = 2131361916;
            LinearLayout attachmentLayout = ViewBindings.findChildViewById(rootView, id);
            if (attachmentLayout != null) {
                id = 2131361919;
                ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
                if (avatarImage != null) {
                    id = 2131362602;
                    ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
                    if (coverImage != null) {
                        id = 2131362691;
                        LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
                        if (inputLayout != null) {
                            id = 2131362786;
                            LinearLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
                            if (tagsLayout != null) {
                                // The root itself serves as mainLayout; this cast throws
                                // ClassCastException if the inflated root is not a RelativeLayout,
                                // even though six children were already found.
                                RelativeLayout root = (RelativeLayout) rootView;
                                id = 2131362912;
                                MultiAutoCompleteTextViewCF inputText = ViewBindings.findChildViewById(rootView, id);
                                if (inputText != null) {
                                    id = 2131363109;
                                    ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
                                    if (closeButton != null) {
                                        id = 2131363176;
                                        ImageView imageButton = ViewBindings.findChildViewById(rootView, id);
                                        if (imageButton != null) {
                                            id = 2131363195;
                                            ImageView videoButton = ViewBindings.findChildViewById(rootView, id);
                                            if (videoButton != null) {
                                                id = 2131363280;
                                                RelativeLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
                                                if (locationLayout != null) {
                                                    id = 2131363281;
                                                    ImageView locationButton = ViewBindings.findChildViewById(rootView, id);
                                                    if (locationButton != null) {
                                                        id = 2131363282;
                                                        ImageView emojiButton = ViewBindings.findChildViewById(rootView, id);
                                                        if (emojiButton != null) {
                                                            id = 2131363488;
                                                            TextViewCF counterText = ViewBindings.findChildViewById(rootView, id);
                                                            if (counterText != null) {
                                                                id = 2131363498;
                                                                Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                                                if (toolbar != null) {
                                                                    id = 2131363571;
                                                                    URLPreview urlPreview = ViewBindings.findChildViewById(rootView, id);
                                                                    if (urlPreview != null) {
                                                                        // Reached only when all sixteen lookups returned
                                                                        // views, so every @NonNull field of the binding is
                                                                        // filled.
                                                                        return new CreatePostBinding((RelativeLayout) rootView, addPhotoView,
                                                                                attachmentLayout, avatarImage, coverImage, inputLayout,
                                                                                tagsLayout, root, inputText, closeButton, imageButton,
                                                                                videoButton, locationLayout, locationButton, emojiButton,
                                                                                counterText, toolbar, urlPreview);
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
                            }
                        }
                    }
                }
            }
        }
        // Turns the failing id into its full resource name, so the message identifies the view by
        // name instead of by number.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked NullPointerException is thrown, so callers need no throws clause, and a
        // layout and binding that disagree fail here at bind time instead of at first use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CreatePostBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout parameters from a container and
        // stays detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreatePostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Inflates against parent but never lets the inflater attach: with attach false the
        // inflater returns the inflated root itself, which bind needs to cast, while parent still
        // supplies layout parameters.
        View rootView = inflater.inflate(2131558517, parent, false);
        if (attachToParent) {
            // Attaching is done here by hand so the returned binding still wraps the new root;
            // when attachToParent is true, parent is dereferenced, so it must not be null.
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same view as mainLayout.
        return rootView;
    }
}
