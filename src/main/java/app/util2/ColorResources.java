package app.util2;

public abstract class ColorResources {
    public static final int colorOne = R.color.primary_mild;
    public static final int colorTwo = R.color.tea_green;
}
