/*
 * Binds the card scroll layout, whose root is a ScrollView, to its card, image, container and text
 * view. inflate produces the tree from the layout resource and delegates to bind. bind resolves
 * the four child IDs in a fixed order and returns a binding only when all four are found.
 */
package app.binding;

import com.valtevel.woworker.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import util.ViewFinder;

public final class CardScrollBinding {
    private final ScrollView root;
    public final CardView card;
    public final ImageView image;
    public final RelativeLayout container;
    public final TextView textView;

    private CardScrollBinding(ScrollView root, CardView card, ImageView image,
            RelativeLayout container, TextView textView) {
        this.root = root;
        this.card = card;
        this.image = image;
        this.container = container;
        this.textView = textView;
    }

    /**
     * The checks run card, card_image, container, text_view. The first null result ends the chain,
     * and the throw after the block reports whatever id held at that moment. Reordering the checks
     * therefore changes which name is reported when several views are missing.
     */
    public static CardScrollBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.card;
            CardView card = (CardView) ViewFinder.findChildViewById(rootView, R.id.card);
            if (card != null) {
                id = R.id.card_image;
                ImageView image = (ImageView) ViewFinder.findChildViewById(rootView, R.id.card_image);
                if (image != null) {
                    id = R.id.container;
                    RelativeLayout container = (RelativeLayout) ViewFinder.findChildViewById(rootView, R.id.container);
                    if (container != null) {
                        id = R.id.text_view;
                        TextView textView = (TextView) ViewFinder.findChildViewById(rootView, R.id.text_view);
                        if (textView != null) {
                            return new CardScrollBinding((ScrollView) rootView, card, image, container, textView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    public static CardScrollBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent goes to the inflater with attach false, so it is used for layout parameters
        // but not attached. Attaching, when asked, happens separately before bind, and a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.card_scroll, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ScrollView getRoot() {
        return root;
    }
}
