/*
 * Image view whose height follows its measured width, using a set width:height ratio, or 16:9 when
 * none is set.
 */
package app.player;

import ui.player.DisplayUtils;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class AspectRatioImageView extends AppCompatImageView {
    private int aspectHeight;
    private int aspectWidth;

    public AspectRatioImageView(Context context) {
        super(context);
        this.aspectWidth = 0;
        this.aspectHeight = 0;
    }

    public void setAspectRatio(int width, int height) {
        this.aspectWidth = width;
        this.aspectHeight = height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height;
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int ratioWidth = this.aspectWidth;
        // A zero in either ratio part, as right after construction, takes the fallback branch.
        if (ratioWidth != 0 && this.aspectHeight != 0) {
            height = DisplayUtils.calculateScaledSize(width, ratioWidth, this.aspectHeight);
        } else {
            // Without a known ratio, fall back to 16:9.
            height = Math.round(View.MeasureSpec.getSize(widthMeasureSpec) * 0.5625f);
        }
        // Example: width 1080 with no ratio gives Math.round(607.5f) = 608; the computed height
        // replaces the incoming height spec.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, 1073741824));
    }
}
