/*
 * Shows a Chip as two texts from TwoTextBinding. rightText holds the chip's label, and leftText
 * holds an optional badge drawn from the chip's ChipBorder. bind always sets the label first and
 * then the badge.
 */
package app.priverio;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.core.widget.TextViewCompat;

import app.binding.TwoTextBinding;
import app.chips.Chip;
import app.chips.ChipBorder;
import app.util3.ContextUtils;

public class StatusBadgeView extends LinearLayout {

    private TwoTextBinding binding;

    public StatusBadgeView(Context context) {
        super(context);
        setupViews();
    }

    private void setupViews() {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.binding = TwoTextBinding.inflate(inflater, this, true);
        // Both texts auto-size between 12 and 16 sp in steps of 1 sp.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(binding.rightText, 12,
                16, 1, 2);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(binding.leftText, 12,
                16, 1, 2);

    }

    public void bind(Chip chip) {
        bindLabel(chip);
        bindBadge(chip.getBorder());
    }

    /**
     * There are three outcomes. A colour with no style gives an empty 5 dp dot tinted with that
     * colour. A colour with a style shows the style as text, in the border's text colour, on the
     * tinted background. A null border or a colour of 0 hides the badge.
     */
    private void bindBadge(ChipBorder border) {
        if (border != null) {
            if (border.getColor() != 0 && border.getStyle() == null) {
                binding.leftText.setVisibility(VISIBLE);
                binding.leftText.setText("");
                binding.leftText.getLayoutParams().width = ContextUtils.dpToPx(5);
                binding.leftText.getLayoutParams().height = ContextUtils.dpToPx(5);
                binding.leftText.getBackground().setColorFilter(border.getColor(), PorterDuff.Mode.SRC_ATOP);
            } else if (border.getColor() != 0 && border.getStyle() != null) {
                binding.leftText.setVisibility(VISIBLE);
                binding.leftText.getBackground().setColorFilter(border.getColor(), PorterDuff.Mode.SRC_ATOP);
                binding.leftText.setText(border.getStyle());
                binding.leftText.setTextColor(border.getTextColor());
            } else {
                binding.leftText.setVisibility(GONE);

            }

        } else {
            binding.leftText.setVisibility(GONE);

        }
    }

    private void bindLabel(Chip chip) {
        binding.rightText.setText(chip.getText());
        binding.rightText.setTextColor(chip.getColor());
        // The chip's getColor sets the label's text colour, and its getTextColor tints the label's
        // background.
        binding.rightText.getBackground().setColorFilter(chip.getTextColor(), PorterDuff.Mode.SRC_ATOP);
    }
}
