/*
 * Supplies a VersionInfoProvider whose describe returns the registered libraries as
 * space-separated name/version text. component registers it with the Firebase component system and
 * makes it depend on the set of all LibraryVersion components. That set is joined once, at
 * construction. The store's set is read again on each describe call and appended when it is
 * non-empty.
 */
package app.libversion;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class LibraryVersionProvider implements VersionInfoProvider {
    private final String versionsString;
    private final LibraryVersionStore store;

    LibraryVersionProvider(Set<LibraryVersion> versions, LibraryVersionStore store) {
        this.versionsString = joinVersions(versions);
        this.store = store;
    }

    public static Component component() {
        return Component.builder(VersionInfoProvider.class).add(Dependency.setOf(LibraryVersion.class)).factory(container -> createProvider(container)).build();
    }

    private static VersionInfoProvider createProvider(ComponentContainer container) {
        return new LibraryVersionProvider(container.setOf(LibraryVersion.class), LibraryVersionStore.getInstance());
    }

    // Joins the versions as "name/version" entries separated by spaces.
    private static String joinVersions(Set<LibraryVersion> versionObjects) {
        // The space goes only between entries, so there is no trailing space; an empty set yields
        // an empty string, and entry order follows the set's iteration order.
        StringBuilder name = new StringBuilder();
        Iterator<LibraryVersion> it = versionObjects.iterator();
        while (it.hasNext()) {
            LibraryVersion version = it.next();
            name.append(version.getLibraryName());
            name.append('/');
            name.append(version.getVersion());
            if (it.hasNext()) {
                name.append(' ');
            }
        }
        return name.toString();
    }

    @Override
    public String describe() {
        // Example: versionsString "a/1" and a store holding c/3 give "a/1 c/3"; an empty store
        // returns versionsString unchanged.
        if (this.store.getVersions().isEmpty()) {
            return this.versionsString;
        }
        return this.versionsString + " " + joinVersions(this.store.getVersions());
    }
}
