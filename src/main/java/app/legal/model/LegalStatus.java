package app.legal.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Representa el estado de aprobación de un documento legal.
 */
public final class LegalStatus {

    /** Fecha en la que se registró la respuesta. */
    private final String date;

    /** Indica si el usuario aprobó el documento. */
    private final boolean accepted;

    /**
     * The date is required even when the document was not accepted.
     */
    public LegalStatus(String date, boolean accepted) {
        Intrinsics.checkNotNullParameter(date, "date");
        this.date = date;
        this.accepted = accepted;
    }

    /** @return {@code true} si el usuario aceptó el documento. */
    public final boolean isAccepted() {
        return this.accepted;
    }

    public final String getDate() {
        return this.date;
    }

    /**
     * Compara el estado verificando ambos campos.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LegalStatus)) {
            return false;
        }
        LegalStatus that = (LegalStatus) other;
        if (!Intrinsics.areEqual(this.date, that.date)) {
            return false;
        }
        // Two statuses are equal only when both the date and the acceptance match.
        return this.accepted == that.accepted;
    }

    @Override
    public int hashCode() {
        int result = this.date.hashCode();
        // Example: the same date with accepted true or false gives hashes that differ by six, from
        // 1231 versus 1237.
        return (31 * result) + Boolean.hashCode(this.accepted);
    }

    @Override
    public String toString() {
        return "LegalStatus(date=" + this.date + ", accepted=" + this.accepted + ")";
    }
}
