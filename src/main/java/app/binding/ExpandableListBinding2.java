/*
 * Binds a ConstraintLayout screen holding a toolbar, an image, a content layout, an
 * ExpandableListView and a TextViewCF title. The one-argument inflate uses no parent. The
 * three-argument form inflates against a parent and can attach to it. Both end in bind, which
 * returns a complete binding or throws, naming the first child it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtevel.woworker.customviews.TextViewCF;

import util.ViewFinder;

public final class ExpandableListBinding2 {
    private final ConstraintLayout root;

    public final ConstraintLayout getRoot() {
        return root;
    }

    public final ImageView imageView;

    public final LinearLayout contentLayout;

    public final ExpandableListView listView;

    public final TextViewCF titleText;

    public final Toolbar toolbar;

    private ExpandableListBinding2(ConstraintLayout root, ImageView imageView,
            LinearLayout contentLayout, ExpandableListView listView, TextViewCF titleText,
            Toolbar toolbar) {
        this.root = root;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.listView = listView;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    public static ExpandableListBinding2 inflate(LayoutInflater inflater) {
        // With a null parent, the inflater has no container from which to build layout parameters
        // for the root.
        return inflate(inflater, null, false);
    }

    public static ExpandableListBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToParent true with a null parent fails at addView, which is why the no-parent
        // overload always passes false.
        View root = inflater.inflate(2131558470, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order is image, content layout, list, title, toolbar. The toolbar id 2131363498 is
     * the same one SettingsFormBinding2 looks up. If, say, the list view is missing, id is
     * 2131362822 at the throw. The root is cast to ConstraintLayout only once all five are found.
     */
    public static ExpandableListBinding2 bind(View rootView) {
        // Each lookup records its id first so a missing view can be reported by name
        int id = 2131362331;
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(rootView, 2131362331);
        if (imageView != null) {
            id = 2131362334;
            LinearLayout contentLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, 2131362334);
            if (contentLayout != null) {
                id = 2131362822;
                ExpandableListView listView = (ExpandableListView) ViewFinder.findChildViewById(rootView, 2131362822);
                if (listView != null) {
                    id = 2131363450;
                    TextViewCF titleText = (TextViewCF) ViewFinder.findChildViewById(rootView, 2131363450);
                    if (titleText != null) {
                        id = 2131363498;
                        Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(rootView, 2131363498);
                        if (toolbar != null) {
                            return new ExpandableListBinding2((ConstraintLayout) rootView, imageView, contentLayout, listView, titleText, toolbar);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
