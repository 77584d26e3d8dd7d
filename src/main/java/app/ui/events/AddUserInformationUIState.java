/*
 * Immutable UI state for a dialog that adds a user information entry: it holds the string map, the
 * loading flag, an error, which input field kinds to show, the selected type, spinner options, the
 * entered value and a close request. Changes are made by building new instances through copy,
 * either directly, through the mask-driven copyWithDefaults$default, or through baseCopy, which
 * replaces only the three fields Copyable knows about. A second constructor fills defaults from a
 * bit mask. equals and hashCode cover all twelve fields, so states with the same values compare
 * equal.
 */
package app.ui.events;

import app.collections.ReadOnlyStringMap;
import app.presentation.state.Copyable;
import userinfotypes.UserInformationType;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import profile.userinfo2.UserInfo2;

import java.util.List;

public final class AddUserInformationUIState implements Copyable {
    /**
     * Must not be null: the primary constructor and copy both reject a null map.
     */
    private final ReadOnlyStringMap strings;
    private final boolean loading;
    private final String error;
    private final UserInformationType userInformationTypes;
    private final boolean showPhoneField;
    private final boolean showDateField;
    private final boolean showTextField;
    private final boolean showSpinnerField;
    private final UserInfo2 selectedUserInfoType;
    private final List spinnerOptions;
    private final String fieldValue;
    private final boolean shouldCloseDialog;

    /**
     * Throws when strings is null; every other argument, including null references, is stored
     * exactly as given.
     */
    public AddUserInformationUIState(ReadOnlyStringMap strings, boolean loading, String error, UserInformationType userInformationTypes, boolean showPhoneField, boolean showDateField, boolean showTextField, boolean showSpinnerField, UserInfo2 selectedUserInfoType, List spinnerOptions, String fieldValue, boolean shouldCloseDialog) {
        Intrinsics.checkNotNullParameter(strings, "strings");
        this.strings = strings;
        this.loading = loading;
        this.error = error;
        this.userInformationTypes = userInformationTypes;
        this.showPhoneField = showPhoneField;
        this.showDateField = showDateField;
        this.showTextField = showTextField;
        this.showSpinnerField = showSpinnerField;
        this.selectedUserInfoType = selectedUserInfoType;
        this.spinnerOptions = spinnerOptions;
        this.fieldValue = fieldValue;
        this.shouldCloseDialog = shouldCloseDialog;
    }

    /**
     * Each mask bit stands for one parameter in declaration order (1 strings, 2 loading, 4 error,
     * 8 userInformationTypes, and so on up to 2048 shouldCloseDialog). A set bit keeps the value
     * already in state and a clear bit takes the argument. For example mask 2 keeps loading and
     * takes the other eleven values from the arguments.
     */
    public static AddUserInformationUIState copyWithDefaults$default(AddUserInformationUIState state, ReadOnlyStringMap strings, boolean loading, String error, UserInformationType userInformationTypes, boolean showPhoneField, boolean showDateField, boolean showTextField, boolean showSpinnerField, UserInfo2 selectedUserInfoType, List spinnerOptions, String fieldValue, boolean shouldCloseDialog, int mask, Object handler) {
        return state.copy((mask & 1) != 0 ? state.strings : strings, (mask & 2) != 0 ? state.loading : loading, (mask & 4) != 0 ? state.error : error, (mask & 8) != 0 ? state.userInformationTypes : userInformationTypes, (mask & 16) != 0 ? state.showPhoneField : showPhoneField, (mask & 32) != 0 ? state.showDateField : showDateField, (mask & 64) != 0 ? state.showTextField : showTextField, (mask & 128) != 0 ? state.showSpinnerField : showSpinnerField, (mask & 256) != 0 ? state.selectedUserInfoType : selectedUserInfoType, (mask & 512) != 0 ? state.spinnerOptions : spinnerOptions, (mask & 1024) != 0 ? state.fieldValue : fieldValue, (mask & 2048) != 0 ? state.shouldCloseDialog : shouldCloseDialog);
    }

    /**
     * Returns the loading field unchanged, so isReady is true exactly when the state was built
     * with loading set to true.
     */
    @Override // app.presentation.state.Copyable
    public boolean isReady() {
        return this.loading;
    }

    /**
     * Exposes the string map under the Copyable name getRoute.
     */
    @Override // app.presentation.state.Copyable
    public ReadOnlyStringMap getRoute() {
        return this.strings;
    }

    /**
     * Mask 4088 is 8+16+32+64+128+256+512+1024+2048, which is every bit except 1, 2 and 4. The
     * copy therefore takes strings, isLoading and error from the arguments and keeps the other
     * nine fields from this state, and the placeholder arguments after error have no effect.
     */
    @Override // app.presentation.state.Copyable
    public Object baseCopy(ReadOnlyStringMap strings, boolean isLoading, String error) {
        Intrinsics.checkNotNullParameter(strings, "strings");
        return copyWithDefaults$default(this, strings, isLoading, error, null, false, false, false, false, null, null, null, false, 4088, null);
    }

    /**
     * Builds a new instance entirely from the arguments; unlike copyWithDefaults$default it takes
     * nothing from this state.
     */
    public final AddUserInformationUIState copy(ReadOnlyStringMap strings, boolean loading, String error, UserInformationType userInformationTypes, boolean showPhoneField, boolean showDateField, boolean showTextField, boolean showSpinnerField, UserInfo2 selectedUserInfoType, List spinnerOptions, String fieldValue, boolean shouldCloseDialog) {
        Intrinsics.checkNotNullParameter(strings, "strings");
        return new AddUserInformationUIState(strings, loading, error, userInformationTypes, showPhoneField, showDateField, showTextField, showSpinnerField, selectedUserInfoType, spinnerOptions, fieldValue, shouldCloseDialog);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AddUserInformationUIState)) {
            return false;
        }
        AddUserInformationUIState addUserInformationUIState = (AddUserInformationUIState) other;
        // Booleans are compared with !=, and reference fields with Intrinsics.areEqual, which
        // treats two nulls as equal and otherwise calls equals.
        if (!Intrinsics.areEqual(this.strings, addUserInformationUIState.strings) || this.loading != addUserInformationUIState.loading || !Intrinsics.areEqual(this.error, addUserInformationUIState.error) || !Intrinsics.areEqual(this.userInformationTypes, addUserInformationUIState.userInformationTypes) || this.showPhoneField != addUserInformationUIState.showPhoneField || this.showDateField != addUserInformationUIState.showDateField || this.showTextField != addUserInformationUIState.showTextField || this.showSpinnerField != addUserInformationUIState.showSpinnerField || !Intrinsics.areEqual(this.selectedUserInfoType, addUserInformationUIState.selectedUserInfoType) || !Intrinsics.areEqual(this.spinnerOptions, addUserInformationUIState.spinnerOptions) || !Intrinsics.areEqual(this.fieldValue, addUserInformationUIState.fieldValue) || this.shouldCloseDialog != addUserInformationUIState.shouldCloseDialog) {
            return false;
        }
        return true;
    }

    public final String getFieldValue() {
        return this.fieldValue;
    }

    public final UserInfo2 getSelectedUserInfoType() {
        return this.selectedUserInfoType;
    }

    @Override // app.presentation.state.Copyable
    public String getError() {
        return this.error;
    }

    public final boolean isShowDateField() {
        return this.showDateField;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier fold in the same field order as equals. strings is never null, so it is
        // hashed directly, while a null error, type, selection, option list or value each
        // contributes 0.
        int iHashCode = ((((this.strings.hashCode() * 31) + Boolean.hashCode(this.loading)) * 31) + (this.error == null ? 0 : this.error.hashCode())) * 31;
        UserInformationType userInformationType = this.userInformationTypes;
        int iHashCode2 = (((((((((((iHashCode + (userInformationType == null ? 0 : userInformationType.hashCode())) * 31) + Boolean.hashCode(this.showPhoneField)) * 31) + Boolean.hashCode(this.showDateField)) * 31) + Boolean.hashCode(this.showTextField)) * 31) + Boolean.hashCode(this.showSpinnerField)) * 31) + (this.selectedUserInfoType == null ? 0 : this.selectedUserInfoType.hashCode())) * 31;
        List list = this.spinnerOptions;
        return ((((iHashCode2 + (list == null ? 0 : list.hashCode())) * 31) + (this.fieldValue != null ? this.fieldValue.hashCode() : 0)) * 31) + Boolean.hashCode(this.shouldCloseDialog);
    }

    public final boolean isShowTextField() {
        return this.showTextField;
    }

    public final boolean isShowSpinnerField() {
        return this.showSpinnerField;
    }

    public final boolean getShouldCloseDialog() {
        return this.shouldCloseDialog;
    }

    public final boolean isShowPhoneField() {
        return this.showPhoneField;
    }

    public final List getSpinnerOptions() {
        return this.spinnerOptions;
    }

    public final UserInformationType getUserInformationTypes() {
        return this.userInformationTypes;
    }

    @Override
    public String toString() {
        // The loading field is printed under the label isLoading.
        return "AddUserInformationUIState(strings=" + this.strings + ", isLoading=" + this.loading + ", error=" + this.error + ", userInformationTypes=" + this.userInformationTypes + ", showPhoneField=" + this.showPhoneField + ", showDateField=" + this.showDateField + ", showTextField=" + this.showTextField + ", showSpinnerField=" + this.showSpinnerField + ", selectedUserInfoType=" + this.selectedUserInfoType + ", spinnerOptions=" + this.spinnerOptions + ", fieldValue=" + this.fieldValue + ", shouldCloseDialog=" + this.shouldCloseDialog + ")";
    }

    /**
     * Defaulting constructor: a set mask bit replaces the matching argument with its default,
     * which is a new ReadOnlyStringMap for strings, false for booleans and null for references.
     * With mask 4095 (all twelve bits) every field is defaulted; with 4094 only strings comes from
     * the argument.
     */
    public AddUserInformationUIState(ReadOnlyStringMap strings, boolean loading, String error, UserInformationType userInformationTypes, boolean showPhoneField, boolean showDateField, boolean showTextField, boolean showSpinnerField, UserInfo2 selectedUserInfoType, List spinnerOptions, String fieldValue, boolean shouldCloseDialog, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new ReadOnlyStringMap(null, 1, null) : strings, (mask & 2) != 0 ? false : loading, (mask & 4) != 0 ? null : error, (mask & 8) != 0 ? null : userInformationTypes, (mask & 16) != 0 ? false : showPhoneField, (mask & 32) != 0 ? false : showDateField, (mask & 64) != 0 ? false : showTextField, (mask & 128) != 0 ? false : showSpinnerField, (mask & 256) != 0 ? null : selectedUserInfoType, (mask & 512) != 0 ? null : spinnerOptions, (mask & 1024) != 0 ? null : fieldValue, (mask & 2048) != 0 ? false : shouldCloseDialog);
    }
}
