package domain;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Kind of a document of the profile's document list, in the order of the server's type codes
 * -1 (all files), 0 (container, a folder) and 1 (file); app.terms.TermsMapper shifts the code by one
 * to pick the entry, and any other code is UNKNOWN.
 */
public enum TermsCategory {
    ALL_FILE,
    CONTAINER,
    FILE,
    UNKNOWN;

    private static final List<TermsCategory> ENTRIES = Collections.unmodifiableList(Arrays.asList(values()));

    /** The entries in declaration order. */
    public static List<TermsCategory> getEntries() {
        return ENTRIES;
    }
}
