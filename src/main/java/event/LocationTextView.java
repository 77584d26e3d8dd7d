/*
 * A horizontal row with an icon box and a line of text, both centred vertically; the constructor
 * leaves both empty, so callers fill them through setText and setIcon.
 */
package event;

import android.app.Activity;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An event's place as text, after a small icon.
 */
public class LocationTextView extends LinearLayout {

    private final ImageView iconView;
    private final TextView textView;

    public LocationTextView(Activity activity) {
        super(activity);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Twenty density-independent pixels in physical pixels, truncated; at density 2.0 the icon
        // box is 40 by 40.
        int size = (int) (20 * activity.getResources().getDisplayMetrics().density);
        iconView = new ImageView(activity);
        addView(iconView, new LayoutParams(size, size));
        textView = new TextView(activity);
        addView(textView);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setIcon(int drawableRes) {
        iconView.setImageResource(drawableRes);
    }
}
