/*
 * Builds index-labelled chips like ChipFactory, but createTintedChip also takes a caller color and
 * a flag choosing full or half opacity for whichever color it picks.
 */
package app.chips;

import android.content.Context;

import com.valtevel.woworker.R;
import com.valtevel.woworker.utils.AppUtils;

public class ThemedChipFactory {
    private final Context context;

    public ThemedChipFactory(Context context) {
        this.context = context;
    }

    public Chip createChip(int index, boolean border, int borderWidth, int itemId) {
        Chip chip1 = new Chip();
        chip1.setText(String.valueOf(index));
        int color = AppUtils.withAlpha(itemId, 0.5f);
        chip1.setColor(color);
        if (border) {
            chip1.getBorder().setWidth(borderWidth);
        } else {
            chip1.setBorder(null);
        }
        return chip1;
    }

    // Uses the color as is when highlighted, otherwise at half opacity
    private void applyColor(Chip chip, boolean highlight, int color) {
        if (!highlight) {
            chip.setColor(AppUtils.withAlpha(color, 0.5f));
        } else {
            chip.setColor(color);
        }
    }

    /**
     * isHighlight picks the base color, the red resource, the primary color or the caller's color,
     * while highlight picks its opacity. For example, isHighlight false, mainGroup false and
     * highlight false gives withAlpha(color, 0.5).
     */
    public Chip createTintedChip(int index, boolean border, int borderWidth, boolean mainGroup, boolean isHighlight, int color, boolean highlight) {
        Chip chip = new Chip();
        chip.setText(String.valueOf(index));
        // Only the isHighlight branch sets a text color; the other branches leave it at 0.
        if (isHighlight) {
            chip.setTextColor(AppUtils.primaryColor);
            applyColor(chip, highlight, context.getResources().getColor(R.color.my_groups_ff6565));
        } else if (mainGroup) {
            applyColor(chip, highlight, AppUtils.primaryColor);
        } else {
            applyColor(chip, highlight, color);
        }
        if (border) {
            chip.getBorder().setWidth(borderWidth);
        } else {
            chip.setBorder(null);
        }
        return chip;
    }
}
