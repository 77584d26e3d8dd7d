/*
 * Mutable holder for a chip's label, fill color, text color and border, filled in by the chip
 * factories through its setters.
 */
package app.chips;

public class Chip {

    private String text;
    private int color;
    private int textColor;
    /**
     * Starts as a fresh border, but the factories set it to null for borderless chips, so
     * getBorder can return null.
     */
    private ChipBorder border = new ChipBorder();

    public ChipBorder getBorder() {
        return border;
    }

    public int getTextColor() {
        return textColor;
    }

    public String getText() {
        return text;
    }

    public int getColor() {
        return color;
    }

    public void setBorder(ChipBorder border) {
        this.border = border;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
