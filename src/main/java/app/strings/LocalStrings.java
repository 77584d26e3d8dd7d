package app.strings;

import java.util.List;

import app.language.Language2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Localized strings kept on the device: a string by key, the languages bundled, and the sync of
 * the current and default languages' files (a suspend call).
 */
public interface LocalStrings {
    String getString(String key);

    List<Language2> listLanguages();

    Object syncLanguages(Language2 actual, Language2 defaultLanguage, Continuation<? super Unit> continuation);
}
