/*
 * Immutable screen state holding a string map, a loading flag, an error, a Legal2 document, an
 * editable flag, a selected option, a read-document count and three dialog flags. The Copyable
 * side exposes the string map through getRoute and the loading flag through isReady. baseCopy
 * changes only those two and the error. Every change goes through copy, which builds a new
 * instance. copy$default and the masked constructor use the same bit layout, one bit per
 * constructor parameter in order, to choose between a given value and either the source's value or
 * a default.
 */
package app.legal3;

import app.collections.ReadOnlyStringMap;
import app.legal.model.Legal2;
import app.presentation.state.Copyable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BravoVioDetailState implements Copyable {
    private final boolean isEditable;
    private final boolean isLoading;
    private final boolean showMandatoryAcceptance;
    private final boolean showRejectConfirmation;
    private final boolean showRequiredDocumentDialog;
    private final ReadOnlyStringMap strings;
    private final String error;
    /**
     * selectedOption and countDocumentRead are boxed and nullable. null is their default, and
     * equals and hashCode treat null as a value of its own.
     */
    private final Integer selectedOption;
    private final Integer countDocumentRead;
    /**
     * Nullable, and null by default, so readers of getLegal must handle the case where no document
     * is set.
     */
    private final Legal2 legal;

    public BravoVioDetailState(ReadOnlyStringMap strings, boolean isLoading,
                                 String error, Legal2 legal, boolean isEditable,
                                 Integer selectedOption, Integer countDocumentRead,
                                 boolean showRequiredDocumentDialog, boolean showRejectConfirmation,
                                 boolean showMandatoryAcceptance) {
        // strings is the only checked parameter, and a null here throws at once. Every other
        // reference may be null.
        Intrinsics.checkNotNullParameter(strings, "strings");
        this.strings = strings;
        this.isLoading = isLoading;
        this.error = error;
        this.legal = legal;
        this.isEditable = isEditable;
        this.selectedOption = selectedOption;
        this.countDocumentRead = countDocumentRead;
        this.showRequiredDocumentDialog = showRequiredDocumentDialog;
        this.showRejectConfirmation = showRejectConfirmation;
        this.showMandatoryAcceptance = showMandatoryAcceptance;
    }

    // Each set bit of the mask keeps the source state's value for that field.
    public static BravoVioDetailState copy$default(BravoVioDetailState bravoVioDetailState, ReadOnlyStringMap strings, boolean isLoading, String error, Legal2 legal, boolean isEditable, Integer selectedOption, Integer countDocumentRead, boolean showRequiredDocumentDialog, boolean showRejectConfirmation, boolean showMandatoryAcceptance, int mask, Object obj) {
        // Example: mask 1016 (8+16+32+64+128+256+512) keeps legal through showMandatoryAcceptance
        // from the source and takes strings, isLoading and error from the arguments. Mask 0 takes
        // every argument. The source's strings and loading flag are read through getRoute and
        // isReady.
        return bravoVioDetailState.copy((mask & 1) != 0 ? bravoVioDetailState.getRoute() : strings, (mask & 2) != 0 ? bravoVioDetailState.isReady() : isLoading, (mask & 4) != 0 ? bravoVioDetailState.getError() : error, (mask & 8) != 0 ? bravoVioDetailState.legal : legal, (mask & 16) != 0 ? bravoVioDetailState.isEditable : isEditable, (mask & 32) != 0 ? bravoVioDetailState.selectedOption : selectedOption, (mask & 64) != 0 ? bravoVioDetailState.countDocumentRead : countDocumentRead, (mask & 128) != 0 ? bravoVioDetailState.showRequiredDocumentDialog : showRequiredDocumentDialog, (mask & 256) != 0 ? bravoVioDetailState.showRejectConfirmation : showRejectConfirmation, (mask & 512) != 0 ? bravoVioDetailState.showMandatoryAcceptance : showMandatoryAcceptance);
    }

    @Override
    public boolean isReady() {
        // Returns the loading flag unchanged, so true here means loading is in progress.
        return this.isLoading;
    }

    @Override
    public ReadOnlyStringMap getRoute() {
        return this.strings;
    }

    @Override
    public Object baseCopy(ReadOnlyStringMap strings, boolean isLoading, String error) {
        Intrinsics.checkNotNullParameter(strings, "strings");
        // Mask 1016 carries over the seven screen-specific fields, so the null and false
        // placeholders passed for them are ignored. Only strings, isLoading and error change.
        return copy$default(this, strings, isLoading, error, null, false, null, null, false, false, false, 1016, null);
    }

    public final BravoVioDetailState copy(ReadOnlyStringMap strings, boolean isLoading, String error, Legal2 legal, boolean isEditable, Integer selectedOption, Integer countDocumentRead, boolean showRequiredDocumentDialog, boolean showRejectConfirmation, boolean showMandatoryAcceptance) {
        // Always returns a new instance, even when every value equals the current one.
        Intrinsics.checkNotNullParameter(strings, "strings");
        return new BravoVioDetailState(strings, isLoading, error, legal, isEditable, selectedOption, countDocumentRead, showRequiredDocumentDialog, showRejectConfirmation, showMandatoryAcceptance);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BravoVioDetailState)) {
            return false;
        }
        BravoVioDetailState bravoVioDetailState = (BravoVioDetailState) other;
        // All ten fields take part. The nullable ones go through Intrinsics.areEqual, which counts
        // two nulls as equal.
        if (!Intrinsics.areEqual(getRoute(), bravoVioDetailState.getRoute()) || isReady() != bravoVioDetailState.isReady() || !Intrinsics.areEqual(getError(), bravoVioDetailState.getError()) || !Intrinsics.areEqual(this.legal, bravoVioDetailState.legal) || this.isEditable != bravoVioDetailState.isEditable || !Intrinsics.areEqual(this.selectedOption, bravoVioDetailState.selectedOption) || !Intrinsics.areEqual(this.countDocumentRead, bravoVioDetailState.countDocumentRead) || this.showRequiredDocumentDialog != bravoVioDetailState.showRequiredDocumentDialog || this.showRejectConfirmation != bravoVioDetailState.showRejectConfirmation || this.showMandatoryAcceptance != bravoVioDetailState.showMandatoryAcceptance) {
            return false;
        }
        return true;
    }

    public final Integer getCountDocumentRead() {
        return this.countDocumentRead;
    }

    public final Legal2 getLegal() {
        return this.legal;
    }

    public String getError() {
        return this.error;
    }

    public final Integer getSelectedOption() {
        return this.selectedOption;
    }

    public int hashCode() {
        // Fields are folded in constructor order with the usual multiplier of 31. This partial sum
        // is already multiplied so the error term can be added next.
        int hashThroughLoading = ((getRoute().hashCode() * 31) + Boolean.hashCode(isReady())) * 31;
        // A null error contributes 0, which keeps the hash consistent with equals treating two
        // nulls as equal.
        int errorHash = getError() == null ? 0 : getError().hashCode();

        int hashThroughSelectedOption = ((((((hashThroughLoading + errorHash) * 31) + (this.legal == null ? 0 : this.legal.hashCode())) * 31) + Boolean.hashCode(this.isEditable)) * 31) + (this.selectedOption == null ? 0 : this.selectedOption.hashCode());

        return (((((((hashThroughSelectedOption * 31) + (this.countDocumentRead == null ? 0 : this.countDocumentRead.hashCode())) * 31) + Boolean.hashCode(this.showRequiredDocumentDialog)) * 31) + Boolean.hashCode(this.showRejectConfirmation)) * 31) + Boolean.hashCode(this.showMandatoryAcceptance);
    }

    public final boolean isShowMandatoryAcceptance() {
        return this.showMandatoryAcceptance;
    }

    public final boolean isShowRejectConfirmation() {
        return this.showRejectConfirmation;
    }

    public final boolean isShowRequiredDocumentDialog() {
        return this.showRequiredDocumentDialog;
    }

    public final boolean isEditable() {
        return this.isEditable;
    }

    public String toString() {
        return "BravoVioDetailState(strings=" + getRoute() + ", isLoading=" + isReady() + ", error=" + getError() + ", legal=" + this.legal + ", isEditable=" + this.isEditable + ", selectedOption=" + this.selectedOption + ", countDocumentRead=" + this.countDocumentRead + ", showRequiredDocumentDialog=" + this.showRequiredDocumentDialog + ", showRejectConfirmation=" + this.showRejectConfirmation + ", showMandatoryAcceptance=" + this.showMandatoryAcceptance + ')';
    }

    public BravoVioDetailState(ReadOnlyStringMap strings, boolean isLoading, String error, Legal2 legal, boolean isEditable, Integer selectedOption, Integer countDocumentRead, boolean showRequiredDocumentDialog, boolean showRejectConfirmation, boolean showMandatoryAcceptance, int mask, DefaultConstructorMarker constructorMarker) {
        // A set bit picks the default: a newly built ReadOnlyStringMap, true for isEditable, false
        // for the other flags and null for the rest. With mask 1023 every field takes its default,
        // as ScreenLambda does.
        this((mask & 1) != 0 ? new ReadOnlyStringMap(null, 1, null) : strings, (mask & 2) != 0 ? false : isLoading, (mask & 4) != 0 ? null : error, (mask & 8) != 0 ? null : legal, (mask & 16) != 0 ? true : isEditable, (mask & 32) != 0 ? null : selectedOption, (mask & 64) != 0 ? null : countDocumentRead, (mask & 128) != 0 ? false : showRequiredDocumentDialog, (mask & 256) != 0 ? false : showRejectConfirmation, (mask & 512) != 0 ? false : showMandatoryAcceptance);
    }
}
