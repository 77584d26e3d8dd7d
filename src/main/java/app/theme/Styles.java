package app.theme;

/**
 * Themes the views built in code are given: a card needs the Material Components theme.
 */
public final class Styles {
    public static final int cardTheme = com.google.android.material.R.style.Theme_MaterialComponents_Light;

    private Styles() {
    }
}
