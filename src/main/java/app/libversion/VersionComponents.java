/*
 * Builds components that add a LibraryVersion to the set LibraryVersionProvider collects. The
 * version is either fixed up front or read from the Android Context when the component is created.
 */
package app.libversion;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

public abstract class VersionComponents {

    public interface VersionExtractor {
        String extract(Object context);
    }

    public static Component libraryComponent(String libraryName, String version) {
        return Component.intoSet(LibraryVersion.create(libraryName, version), LibraryVersion.class);
    }

    public static Component versionComponent(final String libraryName, final VersionExtractor extractor) {
        // Declaring Context as required makes the container supply it before the factory runs.
        return Component.intoSetBuilder(LibraryVersion.class).add(Dependency.required(Context.class)).factory(container -> createVersion(libraryName, extractor, container)).build();
    }

    /**
     * The extractor must return a non-null string, because LibraryVersionImpl throws
     * NullPointerException on a null version.
     */
    private static LibraryVersion createVersion(String libraryName, VersionExtractor extractor, ComponentContainer it) {
        return LibraryVersion.create(libraryName, extractor.extract(it.get(Context.class)));
    }
}
