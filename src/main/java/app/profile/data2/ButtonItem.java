/*
 * Pairs a button's label and value with a position and the click listener to attach. All four are
 * set once in the constructor and only read through getters.
 */
package app.profile.data2;

import android.view.View;

public class ButtonItem
{
    private final View.OnClickListener listener;
    private String label;
    private String value;
    private int position;

    public ButtonItem(String label, String value, int position, View.OnClickListener listener)
    {
        this.label = label;
        this.value = value;
        this.position = position;
        this.listener = listener;
    }

    public int getPosition() {
        return position;
    }

    public View.OnClickListener getListener() {
        return listener;
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
