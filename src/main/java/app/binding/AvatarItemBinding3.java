/*
 * Turns an inflated avatar-item layout into typed references. inflate builds the layout and hands
 * its root to bind, which looks up the avatar image, the badge and the name text by id and wraps
 * them with the root in one object. If a child is missing, bind throws a NullPointerException that
 * names the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valtevel.woworker.customviews.TextViewSquare;

import de.hdodenhof.circleimageview.CircleImageView;
import util.ViewFinder;

/** View binding for an avatar item. */
public final class AvatarItemBinding3 {
    private final RelativeLayout root;
    public final CircleImageView avatar;
    public final ImageView badge;
    public final TextViewSquare nameText;

    private AvatarItemBinding3(RelativeLayout root, CircleImageView avatar, ImageView badge, TextViewSquare nameText) {
        this.root = root;
        this.avatar = avatar;
        this.badge = badge;
        this.nameText = nameText;
    }

    public static AvatarItemBinding3 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the layout root rather than
        // the parent, so bind always inspects the item itself; the parent still supplies layout
        // params, and attaching is done by hand below.
        View root = inflater.inflate(2131558724, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    public static AvatarItemBinding3 bind(View view) {
        // id always holds the id of the view being looked up, so the single throw at the end names
        // the first one missing: if the avatar is found but the badge is not, id was last set to
        // the badge id and the message reports that resource's name.
        int id = 2131362646;
        CircleImageView avatar = (CircleImageView) ViewFinder.findChildViewById(view, 2131362646);
        if (avatar != null) {
            id = 2131362655;
            ImageView badge = (ImageView) ViewFinder.findChildViewById(view, 2131362655);
            if (badge != null) {
                id = 2131363541;
                TextViewSquare nameText = (TextViewSquare) ViewFinder.findChildViewById(view, 2131363541);
                if (nameText != null) {
                    return new AvatarItemBinding3((RelativeLayout) view, avatar, badge, nameText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
