/*
 * Groups a document's id and title with its list of versions. Equality and hashing use all three
 * fields. The list is compared with List.equals, so two histories are equal only when their
 * versions are equal element by element and in the same order.
 */
package app.legal.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Historial de un documento legal con sus versiones.
 */
public final class LegalHistory2 {

    /** Identificador del documento. */
    private final String id;

    /** Título del documento. */
    private final String title;

    /** Versiones disponibles para el documento. */
    private final List versions;

    /**
     * The versions list is stored as the reference passed in. Later changes made through that
     * reference show up in getVersions and in hashCode.
     */
    public LegalHistory2(String id, String title, List versions) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(versions, "versions");
        this.id = id;
        this.title = title;
        this.versions = versions;
    }

    public final String getTitle() {
        return this.title;
    }

    public final List getVersions() {
        return this.versions;
    }

    /**
     * Compara dos historiales verificando todas sus propiedades.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LegalHistory2)) {
            return false;
        }
        LegalHistory2 that = (LegalHistory2) other;
        if (!Intrinsics.areEqual(this.id, that.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, that.title)) {
            return false;
        }
        // For lists, this delegates to List.equals. Lists with the same versions in a different
        // order are not equal.
        return Intrinsics.areEqual(this.versions, that.versions);
    }

    @Override
    public int hashCode() {
        int result = this.id.hashCode();
        result = 31 * result + this.title.hashCode();
        // The list's hash comes from its elements, so the result changes whenever the list
        // contents change.
        return (31 * result) + this.versions.hashCode();
    }

    @Override
    public String toString() {
        return "LegalHistory(id=" + this.id + ", title=" + this.title + ", versions=" + this.versions + ")";
    }
}
