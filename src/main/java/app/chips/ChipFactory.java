/*
 * Builds chips labelled with their index number. createChip derives the fill from itemId at half
 * opacity, while createTintedChip picks a resource or primary color from its flags. Both either
 * set the width on the chip's default border or remove the border entirely.
 */
package app.chips;

import android.content.Context;

import com.valtevel.woworker.R;
import com.valtevel.woworker.utils.AppUtils;

public class ChipFactory {
    private final Context context;

    public ChipFactory(Context context) {
        this.context = context;
    }

    public Chip createChip(int index, boolean border, int borderWidth, int itemId) {
        Chip chip1 = new Chip();
        chip1.setText(String.valueOf(index));
        // itemId is passed straight to AppUtils.withAlpha as the color, at factor 0.5.
        int color = AppUtils.withAlpha(itemId, 0.5f);
        chip1.setColor(color);
        if (border) {
            chip1.getBorder().setWidth(borderWidth);
        } else {
            chip1.setBorder(null);
        }
        return chip1;
    }

    public Chip createTintedChip(int index, boolean border, int borderWidth, boolean mainGroup, boolean isHighlight) {
        Chip chip = new Chip();
        chip.setText(String.valueOf(index));
        // isHighlight wins over mainGroup; only the highlighted case sets a text color, so
        // otherwise textColor stays 0.
        if (isHighlight) {
            chip.setColor(context.getResources().getColor(R.color.my_groups_ff6565));
            chip.setTextColor(AppUtils.primaryColor);
        } else if (mainGroup) {
            chip.setColor(AppUtils.primaryColor);
        } else {
            chip.setColor(context.getResources().getColor(R.color.white_opaque_i70));
        }
        // With border false, the chip's border becomes null and borderWidth is ignored.
        if (border) {
            chip.getBorder().setWidth(borderWidth);
        } else {
            chip.setBorder(null);
        }
        return chip;
    }
}
