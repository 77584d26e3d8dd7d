/*
 * Process-wide holder of extra LibraryVersion entries, which LibraryVersionProvider appends to its
 * description.
 */
package app.libversion;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class LibraryVersionStore {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully constructed store to
     * other threads.
     */
    private static volatile LibraryVersionStore instance;
    private final Set<LibraryVersion> versions = new HashSet();

    LibraryVersionStore() {
    }

    public static LibraryVersionStore getInstance() {
        if (instance == null) {
            synchronized (LibraryVersionStore.class) {
                if (instance == null) {
                    instance = new LibraryVersionStore();
                }
            }
        }
        return instance;
    }

    Set<LibraryVersion> getVersions() {
        Set<LibraryVersion> unmodifiableSet;
        // Returns a read-only view over the live set, not a copy; the lock is held only while the
        // view is created.
        synchronized (this.versions) {
            unmodifiableSet = Collections.unmodifiableSet(this.versions);
        }
        return unmodifiableSet;
    }
}
