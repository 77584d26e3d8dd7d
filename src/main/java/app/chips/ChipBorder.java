/*
 * Holds a chip border's width, color, style and text color; only width has a setter, so the others
 * keep their defaults of 0 or null.
 */
package app.chips;

public class ChipBorder {

    private int width;
    private int color;
    private String style;
    private int textColor;

    public int getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }

    public String getStyle() {
        return style;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setWidth(int width) {
        this.width = width;
    }

}
