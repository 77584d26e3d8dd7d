/*
 * Binds a large layout rooted in a ConstraintLayout: a Toolbar, a SwitchCF with its container,
 * five rows, many TextViewCF labels and two RelativeLayout sections. Callers get it either from
 * inflate, which builds the tree from a fixed layout resource, or from bind on an already inflated
 * root. bind resolves twenty-eight required children in ascending ID order and only then calls the
 * private constructor, so every public field of a returned binding refers to a found view. getRoot
 * gives back the root for placing on screen.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtevel.woworker.customviews.SwitchCF;
import com.valtevel.woworker.customviews.TextViewCF;

import util.ViewFinder;

public final class ToolbarFormBinding {
    /**
     * Set from the rootView passed to bind; the same object that getRoot returns.
     */
    private final ConstraintLayout rootLayout;

    public final ConstraintLayout contentLayout;

    public final TextViewCF titleText;

    public final TextViewCF subtitleText;

    public final TextViewCF nameText;

    public final TextViewCF emailText;

    public final TextViewCF phoneText;

    public final SwitchCF switchToggle;

    public final LinearLayout switchContainer;

    public final ImageView iconImage;

    public final TextViewCF labelText;

    public final TextViewCF valueText;

    /**
     * rowOne to rowFive are five separate LinearLayouts, each required; none is optional even
     * though they share a type.
     */
    public final LinearLayout rowOne;

    public final LinearLayout rowTwo;

    public final LinearLayout rowThree;

    public final LinearLayout rowFour;

    public final LinearLayout rowFive;

    public final TextViewCF hintText;

    public final TextViewCF footerText;

    public final RelativeLayout footerLayout;

    public final LinearLayout actionRow;

    public final RelativeLayout overlayLayout;

    /**
     * The only plain TextView among the text fields; the others are TextViewCF.
     */
    public final TextView statusText;

    /**
     * menuTextOne to menuTextFour are checked one after another, but menuTextFive is checked last,
     * after toolbar, in keeping with the ascending ID order.
     */
    public final TextViewCF menuTextOne;

    public final TextViewCF menuTextTwo;

    public final TextViewCF menuTextThree;

    public final TextViewCF menuTextFour;

    /**
     * androidx Toolbar, found by ID like every other child rather than created here.
     */
    public final Toolbar toolbar;

    public final TextViewCF menuTextFive;

    /**
     * Private, so bind is the only way to obtain an instance. It takes the root plus twenty-eight
     * children in one fixed order. Fourteen parameters share the TextViewCF type and five share
     * LinearLayout, so the argument list in bind must follow this order exactly or fields will
     * silently point at the wrong views.
     */
    private ToolbarFormBinding(ConstraintLayout rootLayout,
                               ConstraintLayout contentLayout,
                               TextViewCF titleText,
                               TextViewCF subtitleText,
                               TextViewCF nameText,
                               TextViewCF emailText,
                               TextViewCF phoneText,
                               SwitchCF switchToggle,
                               LinearLayout switchContainer,
                               ImageView iconImage,
                               TextViewCF labelText,
                               TextViewCF valueText,
                               LinearLayout rowOne,
                               LinearLayout rowTwo,
                               LinearLayout rowThree,
                               LinearLayout rowFour,
                               LinearLayout rowFive,
                               TextViewCF hintText,
                               TextViewCF footerText,
                               RelativeLayout footerLayout,
                               LinearLayout actionRow,
                               RelativeLayout overlayLayout,
                               TextView statusText,
                               TextViewCF menuTextOne,
                               TextViewCF menuTextTwo,
                               TextViewCF menuTextThree,
                               TextViewCF menuTextFour,
                               Toolbar toolbar,
                               TextViewCF menuTextFive) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.nameText = nameText;
        this.emailText = emailText;
        this.phoneText = phoneText;
        this.switchToggle = switchToggle;
        this.switchContainer = switchContainer;
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.valueText = valueText;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.hintText = hintText;
        this.footerText = footerText;
        this.footerLayout = footerLayout;
        this.actionRow = actionRow;
        this.overlayLayout = overlayLayout;
        this.statusText = statusText;
        this.menuTextOne = menuTextOne;
        this.menuTextTwo = menuTextTwo;
        this.menuTextThree = menuTextThree;
        this.menuTextFour = menuTextFour;
        this.toolbar = toolbar;
        this.menuTextFive = menuTextFive;
    }

    /**
     * Returns the root typed as ConstraintLayout, the same object that bind cast and stored.
     */
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Shortcut for building the tree with no parent; nothing is attached, and the root gets no
     * layout parameters from a parent.
     */
    public static ToolbarFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ToolbarFormBinding inflate(LayoutInflater inflater,
                                             ViewGroup parent,
                                             boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root itself, which bind needs;
        // attaching, if requested, happens on the next line.
        View root = inflater.inflate(2131558501, parent, false);
        // Calling with attachToParent true and a null parent throws when addView runs; the
        // one-argument overload avoids this by passing false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ToolbarFormBinding bind(View rootView) {
        // Holds the ID being looked up; each break leaves it at the failed ID for the message
        // built after the block.
        int id;
        // Every child view is required; the first missing one is reported by its resource name.
        missingId:
        {
            // Twenty-eight checks follow in ascending ID order and stop at the first null. For
            // example, if both rowThree and toolbar are absent, the break happens at 2131362753
            // and only that ID is reported.
            id = 2131362035;
            ConstraintLayout contentLayout = ViewFinder.find(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131362042;
            TextViewCF titleText = ViewFinder.find(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131362240;
            TextViewCF subtitleText = ViewFinder.find(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131362241;
            TextViewCF nameText = ViewFinder.find(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = 2131362261;
            TextViewCF emailText = ViewFinder.find(rootView, id);
            if (emailText == null) {
                break missingId;
            }

            id = 2131362270;
            TextViewCF phoneText = ViewFinder.find(rootView, id);
            if (phoneText == null) {
                break missingId;
            }

            id = 2131362336;
            // switchToggle is the custom SwitchCF type and is required like the rest;
            // switchContainer is checked next, separately.
            SwitchCF switchToggle = ViewFinder.find(rootView, id);
            if (switchToggle == null) {
                break missingId;
            }

            id = 2131362505;
            LinearLayout switchContainer = ViewFinder.find(rootView, id);
            if (switchContainer == null) {
                break missingId;
            }

            id = 2131362585;
            ImageView iconImage = ViewFinder.find(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = 2131362667;
            TextViewCF labelText = ViewFinder.find(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = 2131362671;
            TextViewCF valueText = ViewFinder.find(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = 2131362712;
            LinearLayout rowOne = ViewFinder.find(rootView, id);
            if (rowOne == null) {
                break missingId;
            }

            id = 2131362713;
            LinearLayout rowTwo = ViewFinder.find(rootView, id);
            if (rowTwo == null) {
                break missingId;
            }

            id = 2131362753;
            LinearLayout rowThree = ViewFinder.find(rootView, id);
            if (rowThree == null) {
                break missingId;
            }

            id = 2131362755;
            LinearLayout rowFour = ViewFinder.find(rootView, id);
            if (rowFour == null) {
                break missingId;
            }

            id = 2131362756;
            LinearLayout rowFive = ViewFinder.find(rootView, id);
            if (rowFive == null) {
                break missingId;
            }

            id = 2131362800;
            TextViewCF hintText = ViewFinder.find(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = 2131362801;
            TextViewCF footerText = ViewFinder.find(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = 2131362999;
            RelativeLayout footerLayout = ViewFinder.find(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = 2131363003;
            LinearLayout actionRow = ViewFinder.find(rootView, id);
            if (actionRow == null) {
                break missingId;
            }

            id = 2131363061;
            RelativeLayout overlayLayout = ViewFinder.find(rootView, id);
            if (overlayLayout == null) {
                break missingId;
            }

            id = 2131363062;
            TextView statusText = ViewFinder.find(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // The same numeric ID is also required by GridMenuBinding as its textFour. The two
            // bindings do not interact, since each bind call works from the rootView passed to it.
            id = 2131363465;
            TextViewCF menuTextOne = ViewFinder.find(rootView, id);
            if (menuTextOne == null) {
                break missingId;
            }

            id = 2131363474;
            TextViewCF menuTextTwo = ViewFinder.find(rootView, id);
            if (menuTextTwo == null) {
                break missingId;
            }

            id = 2131363481;
            TextViewCF menuTextThree = ViewFinder.find(rootView, id);
            if (menuTextThree == null) {
                break missingId;
            }

            id = 2131363484;
            TextViewCF menuTextFour = ViewFinder.find(rootView, id);
            if (menuTextFour == null) {
                break missingId;
            }

            id = 2131363498;
            Toolbar toolbar = ViewFinder.find(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The last check; a binding is built only if this lookup also returns non-null.
            id = 2131363595;
            TextViewCF menuTextFive = ViewFinder.find(rootView, id);
            if (menuTextFive == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a ConstraintLayout; the
            // arguments follow the constructor's parameter order one for one.
            return new ToolbarFormBinding((ConstraintLayout) rootView, contentLayout, titleText, subtitleText, nameText,
                    emailText, phoneText, switchToggle, switchContainer, iconImage, labelText, valueText, rowOne, rowTwo,
                    rowThree, rowFour, rowFive, hintText, footerText, footerLayout, actionRow, overlayLayout, statusText,
                    menuTextOne, menuTextTwo, menuTextThree, menuTextFour, toolbar, menuTextFive);
        }
        // Converts the failed ID to its resource name; an ID that names no resource makes this
        // throw Resources.NotFoundException instead.
        String resourceName = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix joined with that name by concat, with no separator added
        // after the colon and space.
        throw new NullPointerException("Missing required view with ID: "
                .concat(resourceName));
    }
}
