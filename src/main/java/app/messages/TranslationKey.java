package app.messages;

/**
 * A key of the translated strings: getKey gives the string the translations are stored under.
 */
public interface TranslationKey {
    String getKey();
}
