/*
 * Pairs a version's id and title with the list of responses recorded for it. Nulls are rejected at
 * construction, and equals and hashCode use all three fields. The responses list is compared
 * element by element and in order, through List.equals.
 */
package app.legal.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Versión individual de un documento legal con todas sus respuestas.
 */
public final class LegalVersion2 {

    /** Identificador de la versión. */
    private final String id;

    /** Título del documento asociado. */
    private final String title;

    /** Listado de respuestas registradas para la versión. */
    private final List responses;

    /**
     * The responses list is stored as the reference passed in. Anything that later changes it also
     * changes what getResponses returns and what hashCode computes.
     */
    public LegalVersion2(String id, String title, List responses) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(responses, "responses");
        this.id = id;
        this.title = title;
        this.responses = responses;
    }

    public final String getId() {
        return this.id;
    }

    public final List getResponses() {
        return this.responses;
    }

    /**
     * Compara versiones verificando todas sus propiedades.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LegalVersion2)) {
            return false;
        }
        LegalVersion2 that = (LegalVersion2) other;
        if (!Intrinsics.areEqual(this.id, that.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, that.title)) {
            return false;
        }
        // List.equals requires the same size and equal responses at each position. The same
        // responses in another order make the versions unequal.
        return Intrinsics.areEqual(this.responses, that.responses);
    }

    @Override
    public int hashCode() {
        int result = this.id.hashCode();
        result = 31 * result + this.title.hashCode();
        // The list hash depends on every response in order, so it stays in line with the equality
        // check above.
        return (31 * result) + this.responses.hashCode();
    }

    @Override
    public String toString() {
        // The label is "LegalVersion(". The responses are printed through the list's own toString.
        return "LegalVersion(id=" + this.id + ", title=" + this.title + ", responses=" + this.responses + ")";
    }
}
