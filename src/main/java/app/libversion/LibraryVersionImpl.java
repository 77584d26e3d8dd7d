/*
 * Immutable value class behind LibraryVersion.create that rejects null fields and compares
 * instances by both strings.
 */
package app.libversion;

final class LibraryVersionImpl extends LibraryVersion {
    private final String libraryName;
    private final String version;

    /**
     * Throws NullPointerException for either null argument, so equals and hashCode can use both
     * fields without null checks.
     */
    LibraryVersionImpl(String libraryName, String version) {
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public String getLibraryName() {
        return this.libraryName;
    }

    @Override
    public String getVersion() {
        return this.version;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any LibraryVersion subclass and compares through its getters, so equality
        // depends only on the two strings.
        if (o instanceof LibraryVersion) {
            LibraryVersion that = (LibraryVersion) o;
            return this.libraryName.equals(that.getLibraryName()) && this.version.equals(that.getVersion());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the name hash with the constant 1000003 before XOR with the version hash; int
        // overflow wraps, and pairs that are equal get equal hashes.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public String toString() {
        return "LibraryVersion{libraryName=" + this.libraryName + ", version=" + this.version + "}";
    }
}
