@file:JvmName("OptionsUserInformationUIStateCopy")

package app.options

import app.collections.ReadOnlyStringMap
import profile.userinfo2.UserInfo2

/**
 * Kotlin's default state and copy with named arguments for the options dialog state: each argument
 * left out keeps its default (for the state) or the current value (for copy), as the Java class's
 * defaults constructor and copy$default do.
 */
fun OptionsUserInformationUIState(strings: ReadOnlyStringMap? = null): OptionsUserInformationUIState =
    OptionsUserInformationUIState(
        false, null, strings, null, null, null, false, false, false, null, null, false, null, false,
        if (strings == null) 0x3FFF else 0x3FFB, null,
    )

fun OptionsUserInformationUIState.copy(
    loading: Boolean = isReady,
    error: String? = this.error,
    strings: ReadOnlyStringMap = route,
    selectedOption: UserInfo2? = this.selectedOption,
    currentAction: String? = this.currentAction,
    title: String = this.title,
    showTextField: Boolean = isShowTextField,
    showDateField: Boolean = isShowDateField,
    showPhoneField: Boolean = isShowPhoneField,
    spinnerValues: List<*>? = this.spinnerValues,
    fieldValue: String? = this.fieldValue,
    showVerificationCodeField: Boolean = isShowVerificationCodeField,
    preCheckMsg: String? = this.preCheckMsg,
    consum: Boolean = isConsum,
): OptionsUserInformationUIState = copy(
    loading, error, strings, selectedOption, currentAction, title, showTextField, showDateField, showPhoneField,
    spinnerValues, fieldValue, showVerificationCodeField, preCheckMsg, consum,
)
