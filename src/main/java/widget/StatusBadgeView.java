/*
 * A padded badge that shows one bold line of text over a drawable background, both recoloured by
 * bindLabel. The constructor runs init, which sets the background and padding and then adds the
 * label. bindLabel can therefore be called only after construction has finished.
 */
package widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import app.util3.ContextUtils;

public class StatusBadgeView extends RelativeLayout {

    private TextView label;

    public StatusBadgeView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // bindLabel tints this drawable later, so it must be set here; without it, getBackground()
        // in bindLabel would return null.
        setBackground(ResourcesCompat.getDrawable(getResources(), 2131230903, null));
        setPadding(ContextUtils.dpToPx(6), ContextUtils.dpToPx(6), ContextUtils.dpToPx(6), ContextUtils.dpToPx(6));
        createLabel();
    }

    private void createLabel() {
        label = new TextView(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        label.setLayoutParams(params);
        label.setTypeface(Typeface.DEFAULT_BOLD);
        addView(label);
    }

    /**
     * colorFill and colorText are colour resource ids resolved through getResources().getColor.
     * SRC_ATOP paints the fill colour only where the background drawable is drawn, which keeps its
     * shape.
     */
    public void bindLabel(String labelValue, int colorFill, int colorText) {
        label.setText(labelValue);
        label.setTextColor(getResources().getColor(colorText));
        getBackground().setColorFilter(getResources().getColor(colorFill), PorterDuff.Mode.SRC_ATOP);
    }
}
