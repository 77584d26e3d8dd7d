/*
 * Drives a screen for adding one piece of user information. UI events arrive through onAction,
 * which routes each one to a private handler that updates the shared UI state. Init loads the
 * available information types. Choosing an option decides which input field is shown. Typed text
 * or a picked date becomes fieldValue, and saving sends it with the chosen item's type ids to the
 * upsert use case. A successful save resets the state and emits Dismiss on actions, while a
 * failure only sets error and clears loading.
 */
package app.ui.events

import usecases.GetUserInfoTypes
import usecases.UpsertUserInfoUseCase
import androidx.lifecycle.viewModelScope
import app.content2.DefaultContent2
import app.messages.StringResources
import app.presentation.state.UiStateViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import profile.userinfo2.UserInfo2
import profile.userinfo2.UserInfoType
import userinfotypes.UserInformationType
import result.AuthResult
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import userinfo.UpsertUserInfo

class UserInfoViewModel(
    strings: StringResources,
    private val getUserInfoTypes: GetUserInfoTypes,
    private val upsertUserInfo: UpsertUserInfoUseCase
) : UiStateViewModel<AddUserInformationUIState>(AddUserInformationUIState(), strings) {

    /**
     * Buffered channel: trySend in finishEditing queues the Dismiss until a collector reads
     * actions.
     */
    private val actionChannel = Channel<AddUserInfoEvent>(Channel.BUFFERED)
    /**
     * receiveAsFlow reads from the channel, so each event reaches one collector and is not
     * replayed to every subscriber.
     */
    val actions: Flow<AddUserInfoEvent> = actionChannel.receiveAsFlow()
    private fun collectEvents(){
        viewModelScope.launch {
            // loading is set before the fetch so the screen shows progress; fetchUserInfoTypes
            // clears it in both result branches.
            updateState {
                it.copy(loading = true)
            }
            fetchUserInfoTypes()
        }
    }

    /**
     * A new formatter per call because SimpleDateFormat is not thread-safe. It formats in UTC, so
     * a picker value at UTC midnight keeps its calendar day in every zone.
     */
    private fun formatDate(timeMillis: Long): String =
        SimpleDateFormat(
            "yyyy-MM-dd",
            Locale.getDefault()
        ).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(timeMillis))

    private fun finishEditing() {
        // Replaces the whole state with a fresh one and keeps only route, so loading, error, the
        // field flags and fieldValue all return to their defaults.
        state.value = AddUserInformationUIState(state.value.route)
        actionChannel.trySend(AddUserInfoEvent.Dismiss.INSTANCE)
    }

    private fun clearDialog() {
        // Closing the date picker also drops the selected item, so a later save finds no userInfo
        // and sends nothing.
        updateState { state -> state.copy(showDateField = false, userInfo = null) }
    }

    private suspend fun fetchUserInfoTypes() {
        // Success also clears any earlier error. The data is cast to a nullable type, so a null
        // payload leaves userInformationType null.
        when (val result = getUserInfoTypes()) {
            is AuthResult.ErrorResult ->
                updateState { state ->
                    state.copy(
                        loading = false,
                        error = result.error.getMessage()
                    )
                }

            is AuthResult.SuccessResult ->
                updateState { state ->
                    state.copy(
                        loading = false,
                        error = null,
                        userInformationType = result.data as UserInformationType?
                    )
                }
        }
    }

    private fun saveUserInfo(value: String) {
        viewModelScope.launch {
            updateState { state ->
                state.copy(loading = true)
            }
            // Without a selected item there are no type ids to send, so the save stops here.
            val userInfo = state.value.userInfo ?: return@launch
            // The request has a null first field and false as its last field. It carries the
            // chosen item's type and idTypeUserInfo, and value is either the entered text or the
            // formatted date.
            when (val result = upsertUserInfo(
                UpsertUserInfo(null, userInfo.type, userInfo.idTypeUserInfo, value, false)
            )) {
                is AuthResult.ErrorResult ->
                    updateState { state ->
                        state.copy(
                            loading = false,
                            error = result.error.getMessage()
                        )
                    }

                is AuthResult.SuccessResult -> finishEditing()
            }
        }
    }

    private fun clearError() {
        // Going back to the option list hides the text field and forgets the chosen item, but
        // error keeps its value.
        updateState { state ->
            state.copy(
                showTextField = false,
                userInfo = null
            )
        }
    }

    private fun onDateSelected(date: Long) {
        // The date is stored as fieldValue first because emitPendingMessage reads the value to
        // save from state. For example, 0 millis is stored and saved as 1970-01-01.
        showMessage(formatDate(date))
        emitPendingMessage()
    }

    private fun showMessage(message: String) {
        updateState { state ->
            state.copy(fieldValue = message)
        }
    }

    private fun emitPendingMessage() {
        viewModelScope.launch {
            // A null fieldValue, meaning nothing was typed or picked since the last reset, makes
            // Save do nothing.
            state.value.fieldValue?.let { value ->
                saveUserInfo(value)
            }
        }
    }

    private fun setUserInfo(value: UserInfo2) {
        updateState { state ->
            state.copy(
                showPhoneField = UserInfoType.getContactTypes().contains(value.type),
                showDateField = UserInfoType.getDateTypes().contains(value.type),
                showTextField = value.values.isEmpty(),
                showSpinnerField = value.values.isNotEmpty(),
                userInfo = value,
                spinnerOptions = value.values.mapToIds()
            )
        }
    }

    private fun List<DefaultContent2>.mapToIds() = map { it.value }

    /**
     * Object events are matched by equality with their INSTANCE and the others by type, and each
     * event goes to exactly one handler.
     */
    fun onAction(action: UiEvent) {
        when (action) {
            UiEvent.OnAddUserInfoInit.INSTANCE -> collectEvents()
            is UiEvent.OnOptionSelected -> setUserInfo(action.userInfoType)
            is UiEvent.OnFieldValueChange -> showMessage(action.value)
            is UiEvent.OnSaveClick -> emitPendingMessage()
            is UiEvent.OnDatePickerSelection -> onDateSelected(action.date)
            UiEvent.OnDismiss.INSTANCE -> finishEditing()
            UiEvent.OnDatePickerDismiss.INSTANCE -> clearDialog()
            is UiEvent.OnBackToOptions -> clearError()
        }
    }
}
