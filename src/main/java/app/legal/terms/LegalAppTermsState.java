/*
 * Immutable screen state holding a string map, a loading flag, an optional error and the optional
 * legal text. Through Copyable, shared code can read the flag, strings and error and copy those
 * three while this class keeps the legal text. Equality and hashing cover all four fields, so two
 * states built from equal data compare equal.
 */
package app.legal.terms;

import app.collections.ReadOnlyStringMap;
import app.presentation.state.Copyable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Estado necesario para la administración del espacio lógico y parte visual de LegalAppTermsScreen
 * @param strings Textos disponibles para la pantalla
 * @param isLoading Indica si se está cargando el contenido
 * @param error String si existe algún error que la view debe visualizar o null
 * @param legal Texto legal a mostrar o null
 * @see Copyable
 */
public final class LegalAppTermsState implements Copyable {
    private final ReadOnlyStringMap strings;

    private final boolean loading;

    private final String error;

    private final String legal;

    public LegalAppTermsState(
        ReadOnlyStringMap strings,
        boolean isLoading,
        String error,
        String legal
    ) {
        // strings must be non-null; error and legal may be null, and the screen treats null as
        // absent.
        Intrinsics.checkNotNullParameter(strings, "strings");
        this.strings = strings;
        this.loading = isLoading;
        this.error = error;
        this.legal = legal;
    }

    /**
     * Each set bit in mask keeps the field from state instead of the passed value: 1 keeps
     * strings, 2 loading, 4 error and 8 legal. The trailing Object is not read.
     */
    public static LegalAppTermsState copyWithDefaults(LegalAppTermsState state, ReadOnlyStringMap strings, boolean isLoading, String error, String legal, int mask, Object obj) {
        return state.copy((mask & 1) != 0 ? state.strings : strings, (mask & 2) != 0 ? state.loading : isLoading, (mask & 4) != 0 ? state.error : error, (mask & 8) != 0 ? state.legal : legal);
    }

    @Override
    public boolean isReady() {
        // Returns the loading flag; the screen shows its spinner whenever this is true, ahead of
        // any error or text.
        return this.loading;
    }

    @Override
    public ReadOnlyStringMap getRoute() {
        return this.strings;
    }

    @Override
    public Object baseCopy(ReadOnlyStringMap strings, boolean isLoading, String error) {
        Intrinsics.checkNotNullParameter(strings, "strings");
        // Mask 8 keeps this state's legal text. For example, baseCopy(s, true, null) yields
        // strings s, loading on, no error and the same legal text.
        return copyWithDefaults(this, strings, isLoading, error, null, 8, null);
    }

    public final LegalAppTermsState copy(ReadOnlyStringMap strings, boolean isLoading, String error, String legal) {
        Intrinsics.checkNotNullParameter(strings, "strings");
        return new LegalAppTermsState(strings, isLoading, error, legal);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LegalAppTermsState)) {
            return false;
        }
        LegalAppTermsState legalAppTermsState = (LegalAppTermsState) other;
        if (!Intrinsics.areEqual(this.strings, legalAppTermsState.strings) || this.loading != legalAppTermsState.loading || !Intrinsics.areEqual(this.error, legalAppTermsState.error) || !Intrinsics.areEqual(this.legal, legalAppTermsState.legal)) {
            return false;
        }
        return true;
    }

    public final String getLegal() {
        return this.legal;
    }

    @Override
    public String getError() {
        return this.error;
    }

    @Override
    public int hashCode() {
        // Combines strings, loading, error and legal with the multiplier 31; a null string adds 0,
        // matching equals.
        int hashCode = ((this.strings.hashCode() * 31) + Boolean.hashCode(this.loading)) * 31;
        String errorText = this.error;
        int iHashCode = (hashCode + (errorText == null ? 0 : errorText.hashCode())) * 31;
        String legalText = this.legal;
        return iHashCode + (legalText != null ? legalText.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "LegalAppTermsState(strings=" + this.strings + ", isLoading=" + this.loading + ", error=" + this.error + ", legal=" + this.legal + ")";
    }

    public LegalAppTermsState(ReadOnlyStringMap strings, boolean isLoading, String error, String legal, int mask, DefaultConstructorMarker constructorMarker) {
        // Uses the same mask scheme as copyWithDefaults, but a set bit selects a fixed default
        // instead: a new ReadOnlyStringMap, false, or null.
        this((mask & 1) != 0 ? new ReadOnlyStringMap(null, 1, null) : strings, (mask & 2) != 0 ? false : isLoading, (mask & 4) != 0 ? null : error, (mask & 8) != 0 ? null : legal);
    }
}
