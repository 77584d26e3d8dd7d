/*
 * Gives four drawable resource IDs fixed constant names for reuse.
 */
package app.util2;

import com.valtevel.woworker.R;

public abstract class DrawableResources {
    public static final int iconOne = R.drawable.car_icon_one;
    public static final int iconTwo = R.drawable.plus;
    public static final int iconThree = R.drawable.minus;
    public static final int iconFour = R.drawable.home;
}
