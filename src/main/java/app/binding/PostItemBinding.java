/*
 * Binds a layout rooted in a LinearLayout to its ten child views: name, username, time and body
 * texts, a circular avatar, a count text, like and comment icons, and the actions and content
 * containers. bind looks them up one at a time in a fixed order and throws on the first missing
 * id. inflate inflates the layout, optionally attaches it, and delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.customviews.TextViewCF;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBindings;

public final class PostItemBinding {
    @NonNull
    public final LinearLayout actionsLayout;
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final TextViewCF bodyText;
    @NonNull
    public final ImageView commentIcon;
    @NonNull
    public final TextView countText;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextViewCF nameText;
    @NonNull
    public final ImageView likeIcon;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextViewCF timeText;
    @NonNull
    public final TextViewCF usernameText;

    /**
     * Views are passed in lookup order, which differs from the field declaration order; each
     * argument is stored in the field of the same name.
     */
    private PostItemBinding(@NonNull LinearLayout rootView, @NonNull TextViewCF nameText,
                            @NonNull TextViewCF usernameText, @NonNull CircleImageView avatarImage,
                            @NonNull TextViewCF timeText, @NonNull LinearLayout actionsLayout,
                            @NonNull LinearLayout contentLayout, @NonNull TextView countText,
                            @NonNull TextViewCF bodyText, @NonNull ImageView likeIcon, @NonNull ImageView commentIcon) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.usernameText = usernameText;
        this.avatarImage = avatarImage;
        this.timeText = timeText;
        this.actionsLayout = actionsLayout;
        this.contentLayout = contentLayout;
        this.countText = countText;
        this.bodyText = bodyText;
        this.likeIcon = likeIcon;
        this.commentIcon = commentIcon;
    }

    /**
     * Each nested check proceeds only if the previous lookup found a view, so at most one id is
     * reported missing per call. A view found under an expected id but of a different class fails
     * with ClassCastException at its assignment.
     */
    @NonNull
    public static PostItemBinding bind(@NonNull View rootView) {
        // Carries the id of the current lookup out of the nested checks; if nameText and
        // usernameText are found but avatarImage is not, id holds the avatar's id when the message
        // is built.
        int id = 2131362208;
        TextViewCF nameText = ViewBindings.findChildViewById(rootView, id);
        if (nameText != null) {
            id = 2131362242;
            TextViewCF usernameText = ViewBindings.findChildViewById(rootView, id);
            if (usernameText != null) {
                id = 2131362601;
                CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
                if (avatarImage != null) {
                    id = 2131362675;
                    TextViewCF timeText = ViewBindings.findChildViewById(rootView, id);
                    if (timeText != null) {
                        id = 2131362678;
                        LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
                        if (actionsLayout != null) {
                            id = 2131362703;
                            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                            if (contentLayout != null) {
                                id = 2131362803;
                                TextView countText = ViewBindings.findChildViewById(rootView, id);
                                if (countText != null) {
                                    id = 2131362964;
                                    TextViewCF bodyText = ViewBindings.findChildViewById(rootView, id);
                                    if (bodyText != null) {
                                        id = 2131363180;
                                        ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
                                        if (likeIcon != null) {
                                            id = 2131363577;
                                            ImageView commentIcon = ViewBindings.findChildViewById(rootView, id);
                                            if (commentIcon != null) {
                                                // Reached only after all ten lookups succeed; the
                                                // root cast then throws ClassCastException if the
                                                // inflated root is not a LinearLayout.
                                                return new PostItemBinding((LinearLayout) rootView, nameText, usernameText,
                                                        avatarImage, timeText, actionsLayout, contentLayout,
                                                        countText, bodyText, likeIcon, commentIcon);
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
        // Maps the failing id back to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked NullPointerException, so a mismatch between layout and binding fails at
        // bind time rather than at first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PostItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // Inflating with parent but attach false applies the parent's layout parameters and
        // returns the inflated root, which bind needs; attaching is left to the next step.
        View rootView = inflater.inflate(2131558746, parent, false);
        if (attachToParent) {
            // parent is dereferenced here, so attachToParent true requires a non-null parent.
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
