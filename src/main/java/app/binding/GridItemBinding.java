/*
 * Binds a grid cell layout whose RelativeLayout root contains four LinearLayout rows and three
 * groups, each of a title TextView, an icon ImageView and a TextViewCF value. bind looks up
 * thirteen child IDs in a fixed sequence, casting each and stopping at the first missing one, then
 * builds the binding. inflate creates the cell from the layout resource and calls bind. itemLayout
 * and the private root refer to the same object.
 */
package app.binding;

import com.valtevel.woworker.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtevel.woworker.customviews.TextViewCF;

import util.ViewFinder;

public final class GridItemBinding {
    private final RelativeLayout root;
    /**
     * Refers to the same RelativeLayout object as root, because bind passes rootView for both.
     */
    public final RelativeLayout itemLayout;
    public final LinearLayout firstRow;
    public final LinearLayout secondRow;
    public final LinearLayout thirdRow;
    public final LinearLayout fourthRow;
    public final ImageView iconOne;
    public final ImageView iconThree;
    public final ImageView iconTwo;
    public final TextViewCF valueOne;
    public final TextViewCF valueThree;
    public final TextViewCF valueTwo;
    public final TextView titleOne;
    public final TextView titleThree;
    public final TextView titleTwo;

    /**
     * The parameter order (rows, item layout, then titles, icons and values, each as one, two,
     * three) differs from both the field order and the lookup order. Keep the return call in bind
     * matched by position. Several parameters share a type, so a swap there would still compile.
     */
    private GridItemBinding(RelativeLayout root, LinearLayout firstRow, LinearLayout secondRow,
            LinearLayout thirdRow, LinearLayout fourthRow, RelativeLayout itemLayout,
            TextView titleOne, TextView titleTwo, TextView titleThree, ImageView iconOne,
            ImageView iconTwo, ImageView iconThree, TextViewCF valueOne, TextViewCF valueTwo,
            TextViewCF valueThree) {
        this.root = root;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.itemLayout = itemLayout;
        this.titleOne = titleOne;
        this.titleTwo = titleTwo;
        this.titleThree = titleThree;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
    }

    public static GridItemBinding bind(View rootView) {
        int id;
        missingId: {
            // The root view also serves as the item layout
            RelativeLayout relativeLayout = (RelativeLayout) rootView;
            // The cast above runs before any lookup, so a root that is not a RelativeLayout fails
            // with ClassCastException before any missing child is reported.
            id = R.id.c1_r1;
            LinearLayout firstRow = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.c1_r1);
            if (firstRow != null) {
                id = R.id.c1_r2;
                LinearLayout secondRow = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.c1_r2);
                if (secondRow != null) {
                    id = R.id.c1_r3;
                    LinearLayout thirdRow = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.c1_r3);
                    if (thirdRow != null) {
                        id = R.id.c1_r4;
                        LinearLayout fourthRow = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.c1_r4);
                        if (fourthRow != null) {
                            // The three groups are checked in the order one, three, two. If all of
                            // group one is present and title_three is absent, id holds
                            // R.id.title_three and that name is reported even if group two is also
                            // incomplete.
                            id = R.id.title_one;
                            TextView titleOne = (TextView) ViewFinder.findChildViewById(rootView, R.id.title_one);
                            if (titleOne != null) {
                                id = R.id.txt_icon_one;
                                ImageView txtIconOne = (ImageView) ViewFinder.findChildViewById(rootView, R.id.txt_icon_one);
                                if (txtIconOne != null) {
                                    id = R.id.value_one;
                                    TextViewCF valueOne = (TextViewCF) ViewFinder.findChildViewById(rootView, R.id.value_one);
                                    if (valueOne != null) {
                                        id = R.id.title_three;
                                        TextView titleThree = (TextView) ViewFinder.findChildViewById(rootView, R.id.title_three);
                                        if (titleThree != null) {
                                            id = R.id.txt_icon_three;
                                            ImageView txtIconThree = (ImageView) ViewFinder.findChildViewById(rootView, R.id.txt_icon_three);
                                            if (txtIconThree != null) {
                                                id = R.id.value_three;
                                                TextViewCF valueThree = (TextViewCF) ViewFinder.findChildViewById(rootView, R.id.value_three);
                                                if (valueThree != null) {
                                                    id = R.id.title_two;
                                                    TextView titleTwo = (TextView) ViewFinder.findChildViewById(rootView, R.id.title_two);
                                                    if (titleTwo != null) {
                                                        id = R.id.txt_icon_two;
                                                        ImageView txtIconTwo = (ImageView) ViewFinder.findChildViewById(rootView, R.id.txt_icon_two);
                                                        if (txtIconTwo != null) {
                                                            id = R.id.value_two;
                                                            TextViewCF valueTwo = (TextViewCF) ViewFinder.findChildViewById(rootView, R.id.value_two);
                                                            if (valueTwo != null) {
                                                                // Arguments follow the constructor's parameter
                                                                // order, not the lookup order. relativeLayout
                                                                // appears twice, once as root and once as
                                                                // itemLayout. The icons are passed as one, two,
                                                                // three although they were looked up as one, three,
                                                                // two.
                                                                return new GridItemBinding(relativeLayout, firstRow, secondRow, thirdRow, fourthRow, relativeLayout, titleOne, titleTwo, titleThree, txtIconOne, txtIconTwo, txtIconThree, valueOne, valueTwo, valueThree);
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
        // Reached only when some lookup returned null. id then holds the ID of that lookup, and
        // getResourceName converts it to its resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    public static GridItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false and attaches afterwards only on request, so attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.grid_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
