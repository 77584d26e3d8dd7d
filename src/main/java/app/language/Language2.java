package app.language;

/**
 * The app's languages, named by their codes (LanguageKt parses and writes them); VOID stands for
 * no language chosen yet.
 */
public enum Language2 {
    AR,
    CA,
    DE,
    EN,
    ES,
    EU,
    FR,
    IT,
    PL,
    PT,
    RO,
    TR,
    VA,
    ZH,
    VOID
}
