/*
 * Lays out a bold, centered, shadowed label inside a RelativeLayout with a tinted drawable
 * background. On the first measure with a usable width, it gives the label a height scaled from
 * that width and passes the size to FloatingAnimator.addFloatingIcons. It then brings the label to
 * the front, and later measures skip all of this.
 */
package app.ui.label;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util3.ContextUtils;

import androidx.core.content.ContextCompat;

import com.valtevel.woworker.utils.AppUtils;

import androidx.core.content.res.ResourcesCompat;

import floating.FloatingAnimator;

public class ShadowLabelLayout extends RelativeLayout {
    /**
     * Set only after the one-time sizing succeeds. It stays false while the width is 0 or there is
     * no child, so a later measure retries.
     */
    boolean measured = false;

    public ShadowLabelLayout(Context context, String str) {
        super(context);
        setupViews(str);
    }

    private void setupViews(String str) {
        TextView textView = new TextView(getContext());

        // The background drawable resource is tinted with AppUtils.primaryColor on the next line.
        setBackground(ResourcesCompat.getDrawable(getContext().getResources(), 2131230903, null));

        setBackgroundTintList(ColorStateList.valueOf(AppUtils.primaryColor));
        textView.setTextColor(ContextCompat.getColor(getContext(), 2131100627));
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ContextUtils.dpToPx(12));
        textView.setGravity(Gravity.CENTER);
        textView.setText(str);
        textView.setShadowLayer(3.0f, 0.0f, 2.0f, AppUtils.withAlpha(ContextCompat.getColor(getContext(), 2131099698), 0.3f));
        // The padding sits on the layout itself, unlike ShadowLabelFactory, which sets margins on
        // its label.
        setPadding(ContextUtils.dpToPx(8), 0, ContextUtils.dpToPx(8), 0);

        // The layout takes the full parent width with wrap-content height, and the inner label
        // fills it horizontally.
        setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
        textView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));

        addView(textView);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super runs on every pass, including after setup, because onMeasure must set the measured
        // size each time.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.measured) {
            return;
        }
        // The width is taken from the spec the parent passed, not from the measured width.
        int size = MeasureSpec.getSize(widthMeasureSpec);
        if (getChildCount() <= 0 || size <= 0) {
            return;
        }

        // Once the width is known, give the label a 16:9 height
        TextView childAt = (TextView) getChildAt(0);
        int scaledHeight = AppUtils.scaleProportional(size, 16, 9);

        // setHeight requests another layout, so the new height shows on a following pass.
        childAt.setHeight(scaledHeight);

        // Without the measured flag, each measure pass would call this and setHeight again.
        FloatingAnimator.addFloatingIcons(this, size, scaledHeight);

        // This moves the label to the end of the child order, so it draws above any views added
        // since.
        bringChildToFront(childAt);

        this.measured = true;
    }
}
