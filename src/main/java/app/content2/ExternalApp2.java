/*
 * Immutable pair of a non-null identifier and a store URL string, compared and hashed on both
 * values.
 */
package app.content2;

import kotlin.jvm.internal.Intrinsics;

public final class ExternalApp2 {
    private final String identifier;
    private final String urlStore;

    /**
     * A null identifier or urlStore fails here, which lets hashCode call hashCode on both fields
     * without null checks.
     */
    public ExternalApp2(String identifier, String urlStore) {
        Intrinsics.checkNotNullParameter(identifier, "identifier");
        Intrinsics.checkNotNullParameter(urlStore, "urlStore");
        this.identifier = identifier;
        this.urlStore = urlStore;
    }

    public final String getIdentifier() {
        return this.identifier;
    }

    public final String getUrlStore() {
        return this.urlStore;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExternalApp2)) {
            return false;
        }
        ExternalApp2 externalApp2 = (ExternalApp2) obj;
        if (!Intrinsics.areEqual(this.identifier, externalApp2.identifier) || !Intrinsics.areEqual(this.urlStore, externalApp2.urlStore)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Computes identifier.hashCode()*31 + urlStore.hashCode(); instances that equals treats as
        // equal always get the same value.
        return (this.identifier.hashCode() * 31) + this.urlStore.hashCode();
    }

    public String toString() {
        return "ExternalApp(identifier=" + this.identifier + ", urlStore=" + this.urlStore + ')';
    }
}
