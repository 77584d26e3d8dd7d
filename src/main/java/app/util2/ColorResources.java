/*
 * Exposes two color resource IDs as shared constants.
 */
package app.util2;

import com.valtevel.woworker.R;

public abstract class ColorResources {
    public static final int colorOne = R.color.primary_mild;
    public static final int colorTwo = R.color.tea_green;
}
