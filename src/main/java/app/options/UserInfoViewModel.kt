/*
 * A view model drives a dialog for showing, editing, hiding, deleting and verifying one piece of
 * user info. Each UI event enters handleAction, which sends it to a private step. Each step reads
 * the shared state and replaces it through copy. The coroutine steps call a use case and, on
 * success, call finish, which resets the state and emits Dismiss on eventChannel. OnDialogInit
 * should come first, because the delete, save and verify steps read selectedOption and stop early
 * when it is null.
 */
package app.options

import androidx.lifecycle.viewModelScope
import usecases.GetCurrentClientUseCase
import app.messages.StringResources
import app.options.OptionsEvent.*
import app.presentation.state.UiStateViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import profile.userinfo2.UserInfo2
import profile.userinfo2.UserInfoType
import result.AuthResult
import usecases.DeleteUserInfo
import userinfo.UpsertUserInfo
import usecases.UpsertUserInfoUseCase
import usecases.VerifyUserInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class UserInfoViewModel(
    strings: StringResources,
    private val deleteUserInfo: DeleteUserInfo,
    private val verifyUserInfo: VerifyUserInfo,
    private val upsertUserInfo: UpsertUserInfoUseCase,
    private val getCurrentClient: GetCurrentClientUseCase
) : UiStateViewModel<OptionsUserInformationUIState>(OptionsUserInformationUIState(), strings) {

    /**
     * With unlimited capacity, trySend always keeps Dismiss until a collector receives it.
     */
    private val eventChannel = Channel<OptionsEffect>(Channel.UNLIMITED)
    /**
     * Collectors receive each Dismiss once, in the order it was sent.
     */
    val events = eventChannel.receiveAsFlow()

    /**
     * Field saves, field-modified and hide all reach saveUserInfo; only the save clicks go through
     * submit, which sets loading first, and only hide can pass hidden as true.
     */
    fun handleAction(action: OptionsEvent) {
        when (action) {
            is OnDialogInit -> loadUserInfo(action.userInfo)
            OnSaveClickFieldSubScreen.INSTANCE -> submit()
            OnSaveClickVerificationSubScreen.INSTANCE -> verify()
            OnBackFieldSubScreenToOptions.INSTANCE -> clearError()
            OnBackVerificationSubScreenToOptions.INSTANCE -> clearMessage()
            is OnFieldValueChange -> setDate(action.fieldValueChange)
            is OnModifyClick -> populateForm(action.userInfo)
            OnDeleteClick.INSTANCE -> deleteUser()
            OnVerifyClick.INSTANCE -> sendVerificationCode()
            OnVerifyCodeClick.INSTANCE -> verifyCode()
            is OnHideClick -> saveUserInfo(action.value)
            OnFieldModified.INSTANCE -> saveUserInfo(false)
            // Both dismiss events take the same path as a successful save or delete: state reset
            // plus Dismiss.
            OnDismiss.INSTANCE -> finish()
            OnDatePickerDismiss.INSTANCE -> finish()
            is OnDatePickerSelection -> selectDate(action.date)
        }
    }

    private fun deleteUser() {
        viewModelScope.launch {
            // With no option loaded the coroutine ends before loading is set, so the state is left
            // unchanged.
            val selectedOption = state.value.selectedOption ?: return@launch
            state.value = state.value.copy(loading = true)

            val result = deleteUserInfo.invoke(selectedOption.userInfoId)
            when (result) {
                is AuthResult.ErrorResult -> {
                    state.value = state.value.copy(loading = false)
                }

                is AuthResult.SuccessResult -> {
                    state.value = state.value.copy(loading = false)
                    finish()
                }
            }
        }

    }

    /**
     * The null guards clear loading before returning, because submit and selectDate may already
     * have set it.
     */
    private fun saveUserInfo(hidden: Boolean) {
        viewModelScope.launch {
            val selectedOption = state.value.selectedOption
                ?: run { state.value = state.value.copy(loading = false); return@launch }
            val fieldValue = state.value.fieldValue
                ?: run { state.value = state.value.copy(loading = false); return@launch }

            // The request joins the loaded option's ids and type with the edited fieldValue; for
            // example, a date pick of 0 millis sends 1970-01-01.
            val result = upsertUserInfo.invoke(
                UpsertUserInfo(
                    selectedOption.userInfoId,
                    selectedOption.type,
                    selectedOption.idTypeUserInfo,
                    fieldValue,
                    hidden
                )
            )

            // On error only loading is cleared, so the form stays open with no error text, unlike
            // verifyCode.
            when (result) {
                is AuthResult.ErrorResult -> {
                    state.value = state.value.copy(loading = false)
                }

                is AuthResult.SuccessResult -> {
                    state.value = state.value.copy(loading = false)
                    finish()
                }
            }
        }
    }

    private fun verifyCode() {
        viewModelScope.launch {
            val selectedOption = state.value.selectedOption ?: return@launch
            // With no value entered the coroutine returns and leaves loading as it was.
            val fieldValue = state.value.fieldValue ?: return@launch

            val result = verifyUserInfo.invoke(selectedOption.userInfoId, fieldValue)

            when (result) {
                is AuthResult.ErrorResult -> {
                    // The message goes to error while the verification field stays visible for
                    // another try.
                    state.value = state.value.copy(loading = false, error = result.error.message)
                }

                is AuthResult.SuccessResult -> {
                    // The verification field and action are cleared before finish, though finish
                    // then replaces the whole state anyway.
                    state.value = state.value.copy(
                        loading = false,
                        showVerificationCodeField = false,
                        currentAction = null
                    )
                    finish()
                }
            }
        }
    }

    private fun sendVerificationCode() {
        viewModelScope.launch {
            val selectedOption = state.value.selectedOption ?: return@launch

            // Both outcomes move the dialog to the verification step; only an error fills
            // preCheckMsg with its message.
            val result = verifyUserInfo.invoke(selectedOption.userInfoId, "")

            when (result) {
                is AuthResult.ErrorResult -> {
                    setVerificationStep(result.error.message)
                }

                is AuthResult.SuccessResult -> {
                    setVerificationStep(null)
                }
            }
        }
    }

    /**
     * Formats in UTC, as the date picker gives UTC midnight, so the picked day stays the same in
     * every zone.
     */
    private fun formatDate(millis: Long): String {
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        return formatter.format(Date(millis))
    }

    private fun finish() {
        // A fresh state keeps only route, passed as strings, so selectedOption, fieldValue and
        // every flag go back to their defaults.
        state.value = OptionsUserInformationUIState(strings = state.value.route)
        // trySend does not suspend, so finish can run from handleAction directly as well as from
        // inside coroutines.
        eventChannel.trySend(OptionsEffect.Dismiss.INSTANCE)
    }

    private fun populateForm(userInfo: UserInfo2) {
        // The three field flags each come from a UserInfoType check on the type, and MODIFY marks
        // the edit step.
        state.value = state.value.copy(
            title = userInfo.title,
            showTextField = UserInfoType.isOther(userInfo.type),
            showDateField = UserInfoType.isDate(userInfo.type),
            showPhoneField = UserInfoType.isPhone(userInfo.type),
            fieldValue = userInfo.value,
            currentAction = "MODIFY"
        )
    }

    /**
     * The verification step is shown whether or not the code request failed; message is null on
     * success.
     */
    private fun setVerificationStep(message: String?) {
        state.value = state.value.copy(
            preCheckMsg = message,
            showVerificationCodeField = true,
            currentAction = "VERIFY"
        )
    }

    private fun clearError() {
        // fieldValue and error stay as they are; populateForm sets fieldValue again on the next
        // modify.
        state.value = state.value.copy(
            showTextField = false,
            currentAction = null
        )
    }

    private fun clearMessage() {
        state.value = state.value.copy(showVerificationCodeField = false)
    }

    /**
     * Order matters: the formatted date must be in fieldValue before submit, since the save
     * coroutine reads it from state.
     */
    private fun selectDate(date: Long) {
        state.value = state.value.copy(loading = true)
        setDate(formatDate(date))
        submit()
    }

    private fun setDate(date: String) {
        state.value = state.value.copy(fieldValue = date)
    }

    /**
     * With no values only selectedOption is set; otherwise spinnerValues holds each entry's value
     * in order, and consum is true only when getCurrentClient returns the string "20".
     */
    private fun loadUserInfo(userInfo: UserInfo2) = viewModelScope.launch {
        if (userInfo.values.isEmpty()) {
            state.value = state.value.copy(
                loading = false,
                selectedOption = userInfo
            )
        } else {
            val labels = userInfo.values.map { it.value }

            val pageSize = "20"

            state.value = state.value.copy(
                loading = false,
                selectedOption = userInfo,
                spinnerValues = labels,
                consum = pageSize == getCurrentClient()
            )
        }
    }

    /**
     * loading is set here and cleared by saveUserInfo on error, on a missing option or value, or
     * by the reset in finish.
     */
    private fun submit() {
        state.value = state.value.copy(loading = true)
        saveUserInfo(false)
    }

    /**
     * A verification-screen save runs the same code check as OnVerifyCodeClick.
     */
    private fun verify() {
        verifyCode()
    }
}
