/*
 * Builds a standalone bold, centered TextView label with a soft drop shadow. When placed in a
 * RelativeLayout, it fills its parent's width and is centered vertically.
 */
package app.ui.label;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util3.ContextUtils;

import androidx.core.content.ContextCompat;

import com.valtevel.woworker.utils.AppUtils;

public abstract class ShadowLabelFactory {
    public static View createShadowLabel(Context context, String str) {
        TextView textView = new TextView(context);

        // The text color comes from a color resource, resolved against the view's own context.
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), 2131100627));
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        // Converted to px and passed to setTextSize with an explicit pixel unit, so the text
        // scales once.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ContextUtils.dpToPx(12));
        textView.setGravity(Gravity.CENTER);
        textView.setText(str);
        // The shadow has a 3px blur, no horizontal shift and a 2px downward offset. Its color is a
        // color resource passed through AppUtils.withAlpha with 0.3.
        textView.setShadowLayer(3.0f, 0.0f, 2.0f, AppUtils.withAlpha(ContextCompat.getColor(textView.getContext(), 2131099698), 0.3f));

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the label takes the full parent width
        // and the height of its text.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);

        layoutParams.addRule((RelativeLayout.CENTER_VERTICAL));
        // 8dp side margins keep the text off the parent's edges; these rules act only inside a
        // RelativeLayout parent.
        layoutParams.setMargins(ContextUtils.dpToPx(8), 0, ContextUtils.dpToPx(8), 0);

        textView.setLayoutParams(layoutParams);
        return textView;
    }
}
