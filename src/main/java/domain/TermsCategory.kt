package domain

/**
 * The kind of a profile document, by the server's type code shifted by one (app.terms.TermsMapper
 * .categoryAt): code 0 a container (folder), code 1 a file; any other code is UNKNOWN.
 */
enum class TermsCategory {
    UNKNOWN,
    CONTAINER,
    FILE,
}
