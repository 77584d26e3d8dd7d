/*
 * Binds the seven required children of the scroll_form layout to final fields over a
 * RelativeLayout root: two images, a LinearLayout section, a ConstraintLayout container, a
 * ScrollView and title and subtitle TextViewCF labels. bind looks the children up by id in a fixed
 * order and throws with the resource name of the first one missing; inflate and getInflated create
 * the view tree from the layout and hand it to bind, and getRoot returns the view bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtevel.woworker.customviews.TextViewCF;

import util.ViewFinder;

public final class ScrollFormBinding {
    /**
     * Private root, set from the view passed to bind and returned by getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imageOne;

    /**
     * Resolved from the container id, not an id carrying its own name, and must be a LinearLayout
     * there.
     */
    @NonNull
    public final LinearLayout sectionLayout;

    @NonNull
    public final ImageView imageTwo;

    /**
     * A nested ConstraintLayout inside the RelativeLayout root, stored only for callers to use.
     */
    @NonNull
    public final ConstraintLayout constraintContainer;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextViewCF titleText;

    @NonNull
    public final TextViewCF subtitleText;

    /**
     * Private; instances come only from bind after all seven lookups succeeded.
     */
    private ScrollFormBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageOne, @NonNull LinearLayout sectionLayout, @NonNull ImageView imageTwo, @NonNull ConstraintLayout constraintContainer, @NonNull ScrollView scrollView, @NonNull TextViewCF titleText, @NonNull TextViewCF subtitleText) {
        this.rootView = rootView;
        this.imageOne = imageOne;
        this.sectionLayout = sectionLayout;
        this.imageTwo = imageTwo;
        this.constraintContainer = constraintContainer;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScrollFormBinding bind(@NonNull View rootView) {
        // Lookups run image_one, container, image_two, constraint_container, scrollView,
        // title_text, subtitle_text; id is updated before each, so the error below names the first
        // missing one.
        int id = com.valtevel.woworker.R.id.image_one;
        ImageView imageOne = ViewFinder.find(rootView, id);
        if (imageOne != null) {
            id = com.valtevel.woworker.R.id.container;
            LinearLayout sectionLayout = ViewFinder.find(rootView, id);
            if (sectionLayout != null) {
                id = com.valtevel.woworker.R.id.image_two;
                ImageView imageTwo = ViewFinder.find(rootView, id);
                if (imageTwo != null) {
                    id = com.valtevel.woworker.R.id.constraint_container;
                    ConstraintLayout constraintContainer = ViewFinder.find(rootView, id);
                    if (constraintContainer != null) {
                        // This id is written in camel case, scrollView, unlike the snake-case ids
                        // around it, and has to match the layout exactly.
                        id = com.valtevel.woworker.R.id.scrollView;
                        ScrollView scrollView = ViewFinder.find(rootView, id);
                        if (scrollView != null) {
                            id = com.valtevel.woworker.R.id.title_text;
                            TextViewCF titleText = ViewFinder.find(rootView, id);
                            if (titleText != null) {
                                id = com.valtevel.woworker.R.id.subtitle_text;
                                TextViewCF subtitleText = ViewFinder.find(rootView, id);
                                if (subtitleText != null) {
                                    // The root is cast to RelativeLayout only after all seven
                                    // children exist, so a root of another type throws
                                    // ClassCastException instead of the missing-view error.
                                    return new ScrollFormBinding((RelativeLayout) rootView, imageOne, sectionLayout, imageTwo, constraintContainer, scrollView, titleText, subtitleText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with both images, the container, the constraint container and the scroll view
        // present but no title_text, id is R.id.title_text here and the message ends with that
        // resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so a non-null parent only supplies layout params; the view is
        // added below only when attachToParent is true, which needs a non-null parent.
        View rootView = inflater.inflate(com.valtevel.woworker.R.layout.scroll_form, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static ScrollFormBinding getInflated(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither attached nor given container layout
        // params.
        return inflate(inflater, null, false);
    }
}
