/*
 * Abstract name-and-version pair; create is its only factory and returns a LibraryVersionImpl.
 */
package app.libversion;

abstract class LibraryVersion {
    public abstract String getLibraryName();

    public abstract String getVersion();

    LibraryVersion() {
    }

    static LibraryVersion create(String libraryName, String version) {
        return new LibraryVersionImpl(libraryName, version);
    }
}
