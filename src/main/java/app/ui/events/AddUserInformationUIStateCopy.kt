@file:JvmName("AddUserInformationUIStateCopy")

package app.ui.events

import app.collections.ReadOnlyStringMap
import profile.userinfo2.UserInfo2
import userinfotypes.UserInformationType

/** The dialog's first state: every field at its default (the Java defaults constructor). */
fun AddUserInformationUIState(): AddUserInformationUIState =
    AddUserInformationUIState(null, false, null, null, false, false, false, false, null, null, null, false, 4095, null)

/** A fresh state that keeps only the strings; every other field at its default. */
fun AddUserInformationUIState(strings: ReadOnlyStringMap): AddUserInformationUIState =
    AddUserInformationUIState(strings, false, null, null, false, false, false, false, null, null, null, false, 4094, null)

/**
 * Kotlin's copy with named arguments for the dialog's state: each argument left out keeps the
 * current value.
 */
fun AddUserInformationUIState.copy(
    strings: ReadOnlyStringMap = route,
    loading: Boolean = isReady,
    error: String? = this.error,
    userInformationType: UserInformationType? = userInformationTypes,
    showPhoneField: Boolean = isShowPhoneField,
    showDateField: Boolean = isShowDateField,
    showTextField: Boolean = isShowTextField,
    showSpinnerField: Boolean = isShowSpinnerField,
    userInfo: UserInfo2? = selectedUserInfoType,
    spinnerOptions: List<*>? = this.spinnerOptions,
    fieldValue: String? = this.fieldValue,
    shouldCloseDialog: Boolean = this.shouldCloseDialog,
): AddUserInformationUIState = copy(
    strings, loading, error, userInformationType, showPhoneField, showDateField, showTextField,
    showSpinnerField, userInfo, spinnerOptions, fieldValue, shouldCloseDialog
)

/** The user-info type picked in the dialog, under the name the view model reads. */
val AddUserInformationUIState.userInfo: UserInfo2? get() = selectedUserInfoType
