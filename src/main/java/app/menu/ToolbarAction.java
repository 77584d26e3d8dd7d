/*
 * Immutable holder for one toolbar action: a title, a label, icon and colour resource ids, and the
 * click listener to run. All fields are final and set once by the constructor, and the getters
 * return them unchanged.
 */
package app.menu;

import android.view.View;

public class ToolbarAction {

    private final String title;
    private final String label;
    private final int iconRes;
    private final int colorRes;
    private final View.OnClickListener clickListener;


    public ToolbarAction(String title, String label, int iconRes, int colorRes, View.OnClickListener clickListener) {
        this.title = title;
        this.label = label;
        this.iconRes = iconRes;
        this.colorRes = colorRes;
        this.clickListener = clickListener;
    }

    public int getColorRes() {
        return colorRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getLabel() {
        return label;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public String getTitle() {
        return title;
    }
}
