/*
 * Holds typed references to three children of one inflated row layout, an ImageView, a
 * CircleImageView and a TextViewCF, under a LinearLayout root. Both inflate overloads create the
 * layout and pass its root to bind. bind looks up each child by resource ID and builds the holder
 * only when all three are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valtevel.woworker.customviews.TextViewCF;

import de.hdodenhof.circleimageview.CircleImageView;
import util.ViewFinder;

public final class AvatarRowBinding5 {
    private final LinearLayout rootView;
    public final ImageView iconView;
    public final CircleImageView avatarImage;
    public final TextViewCF nameLabel;

    /**
     * Private, so a holder only comes out of bind, after every child has been found.
     */
    private AvatarRowBinding5(LinearLayout rootView, ImageView iconView,
            CircleImageView avatarImage, TextViewCF nameLabel) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.avatarImage = avatarImage;
        this.nameLabel = nameLabel;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static AvatarRowBinding5 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AvatarRowBinding5 inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean z) {
        // The layout is inflated with attachToRoot false, so a non-null viewGroup only supplies
        // layout parameters; attaching is done by hand below, so z being true requires a non-null
        // viewGroup.
        View inflate = inflater.inflate(2131558865, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static AvatarRowBinding5 bind(View view) {
        // i is set to the ID about to be looked up before each lookup, so the exception names the
        // first view that came back null; for example, if the icon is found but the avatar is
        // absent, i stays at 2131362543.
        int i = 2131361900;
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, 2131361900);
        if (imageView != null) {
            i = 2131362543;
            CircleImageView circleImageView = (CircleImageView) ViewFinder.findChildViewById(view, 2131362543);
            if (circleImageView != null) {
                i = 2131363465;
                TextViewCF textViewCF = (TextViewCF) ViewFinder.findChildViewById(view, 2131363465);
                if (textViewCF != null) {
                    return new AvatarRowBinding5((LinearLayout) view, imageView, circleImageView, textViewCF);
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the numeric ID held in i into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
