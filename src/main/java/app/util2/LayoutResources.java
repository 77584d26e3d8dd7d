/*
 * Gathers three layout resource IDs under fixed constant names for shared use.
 */
package app.util2;

import com.valtevel.woworker.R;

public abstract class LayoutResources {
    public static final int layoutOne = R.layout.car_interface_layout_one;
    public static final int layoutTwo = R.layout.car_interface_layout_two;
    public static final int layoutThree = R.layout.control_container_layout_two;
}
