/*
 * A single clickable stat tile that inflates its layout and takes its view id from the StatItem,
 * so ProfileStatsView can find it again. It shows the value in the app's primary color and the
 * label in lowercase. Setters change the number, the label, their colors and a rounded background
 * after creation.
 */
package app.profile;

import app.binding.StatBoxBinding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.valtevel.woworker.utils.AppUtils;

public class StatBox extends LinearLayout {
    private Context context;
    private OnClickListener listener;
    private StatItem item;
    private StatBoxBinding binding;

    public StatBox(Context context, StatItem item, OnClickListener listener) {
        super(context);
        this.context = context;
        this.item = item;
        this.listener = listener;
        bind();
    }

    private void bind(){
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = StatBoxBinding.inflate(inflater, this,true);

        // The item id becomes the view id used by findBox.
        setId(item.getId());
        binding.valueText.setTextColor(AppUtils.primaryColor);
        binding.valueText.setText(item.getValue());
        binding.labelText.setText(item.getLabel().toLowerCase());
        setOnClickListener(listener);
    }

    /**
     * Establece un background al elemento
     *
     * @param rTopLeft     radio superior izquierdo
     * @param rTopRight    radio superior derecho
     * @param rBottomRight radio inferior derecho
     * @param rBottomLeft  radio inferior izquierdo
     * @param color        color del fondo
     */
    public void setBoxBackground(int rTopLeft, int rTopRight, int rBottomRight, int rBottomLeft, int color) {
        GradientDrawable bgDrawable = new GradientDrawable();
        bgDrawable.setColor(color);
        // GradientDrawable takes four x/y radius pairs in the order top-left, top-right,
        // bottom-right, bottom-left, and each corner uses its radius for both x and y.
        bgDrawable.setCornerRadii(new float[]{rTopLeft, rTopLeft, rTopRight, rTopRight, rBottomRight, rBottomRight, rBottomLeft, rBottomLeft});

        binding.background.setBackground(bgDrawable);
    }

    public void setNumberBox(int number){
        binding.valueText.setText(String.valueOf(number));
    }

    public void setNumberBoxColor(int color){
        binding.valueText.setTextColor(color);
    }

    public void setTextBox(String str){
        // Lowercased like the initial label in bind.
        binding.labelText.setText(str.toLowerCase());
    }

    public void setTextBoxColor(String color){
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for text it cannot parse.
        binding.labelText.setTextColor(Color.parseColor(color));
    }
}
