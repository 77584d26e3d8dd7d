/*
 * Returns the literal text "null" for a null input, otherwise the input unchanged.
 */
package app.threading;

public abstract class StringUtils {

    public static final String nullToText(String text) {
        return text == null ? "null" : text;
    }

}
