/*
 * Binds a card layout rooted at a ConstraintLayout: header area, avatar, three rows, a divider,
 * icons, a name label and a menu anchor are each held in a final field. inflate builds the view
 * tree unattached, adds it to the parent on request, then hands it to bind. bind resolves every
 * child in a fixed order and throws on the first one absent, so a returned binding always has
 * every field filled.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

import util.ViewFinder;

public final class ConstraintCardBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * bind casts the view under the background ID to RelativeLayout, so the layout must declare a
     * RelativeLayout there or binding ends in ClassCastException.
     */
    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final LinearLayout firstRow;

    @NonNull
    public final LinearLayout secondRow;

    @NonNull
    public final LinearLayout thirdRow;

    /**
     * Held as a plain View and never cast, so any view type under its ID is accepted.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ImageView iconFirst;

    @NonNull
    public final ImageView iconSecond;

    @NonNull
    public final ImageView iconThird;

    @NonNull
    public final TextViewCF nameText;

    /**
     * Also kept as a plain View with no cast, so the layout may use any view class for the anchor.
     */
    @NonNull
    public final View menuAnchor;

    /**
     * Private, so instances come only from bind, which has already rejected every null argument.
     */
    private ConstraintCardBinding(@NonNull ConstraintLayout rootLayout, @NonNull RelativeLayout headerLayout, @NonNull ImageView avatarImage, @NonNull LinearLayout firstRow, @NonNull LinearLayout secondRow, @NonNull LinearLayout thirdRow, @NonNull View divider, @NonNull ImageView iconFirst, @NonNull ImageView iconSecond, @NonNull ImageView iconThird, @NonNull TextViewCF nameText, @NonNull View menuAnchor) {
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.avatarImage = avatarImage;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.divider = divider;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.nameText = nameText;
        this.menuAnchor = menuAnchor;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static ConstraintCardBinding bind(@NonNull View root) {
        RelativeLayout headerLayout = (RelativeLayout) ViewFinder.find(root, R.id.iv_card_vertical_background);
        if (headerLayout == null) {
            // getResourceName turns the integer ID into its package:type/name form, so the message
            // shows which view is absent instead of a bare number.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.iv_card_vertical_background));
        }
        ImageView avatarImage = (ImageView) ViewFinder.find(root, R.id.iv_card_vertical);
        if (avatarImage == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.iv_card_vertical));
        }
        LinearLayout firstRow = (LinearLayout) ViewFinder.find(root, R.id.ll_first_row);
        if (firstRow == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.ll_first_row));
        }
        LinearLayout secondRow = (LinearLayout) ViewFinder.find(root, R.id.ll_second_row);
        if (secondRow == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.ll_second_row));
        }
        LinearLayout thirdRow = (LinearLayout) ViewFinder.find(root, R.id.ll_third_row);
        if (thirdRow == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.ll_third_row));
        }
        // No cast here, matching the View-typed field; only a null result is rejected.
        View divider = ViewFinder.find(root, R.id.line);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.line));
        }
        ImageView iconFirst = (ImageView) ViewFinder.find(root, R.id.iv_ic_check);
        if (iconFirst == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.iv_ic_check));
        }
        ImageView iconSecond = (ImageView) ViewFinder.find(root, R.id.iv_ic_contains);
        if (iconSecond == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.iv_ic_contains));
        }
        ImageView iconThird = (ImageView) ViewFinder.find(root, R.id.iv_ic_not_to_contain);
        if (iconThird == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.iv_ic_not_to_contain));
        }
        TextViewCF nameText = (TextViewCF) ViewFinder.find(root, R.id.tv_name);
        if (nameText == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.tv_name));
        }
        View menuAnchor = ViewFinder.find(root, R.id.v_menu_anchor);
        if (menuAnchor == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.v_menu_anchor));
        }
        // Reached only when all child lookups succeeded; the root must be a ConstraintLayout.
        return new ConstraintCardBinding((ConstraintLayout) root, headerLayout, avatarImage, firstRow, secondRow, thirdRow, divider, iconFirst, iconSecond, iconThird, nameText, menuAnchor);
    }

    /**
     * No single-argument overload exists here, so callers always pass a parent and the flag; a
     * true flag needs a non-null parent because addView is called on it.
     */
    @NonNull
    public static ConstraintCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the inflated card as the return value instead of the parent; attaching
        // happens separately below, so bind always receives the card root.
        View root = inflater.inflate(R.layout.item_card_vertical_dual_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
