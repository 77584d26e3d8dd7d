/*
 * Drives a legal-text detail screen. It reads legalId and isLatestVersion from saved state, loads
 * the text through GetLegalTextDetail, and submits acceptance or rejection through
 * UpdateLegalText. Screen data lives in the inherited state and is changed by copy. One-off
 * navigation goes out through a channel exposed as uiState. Nothing loads until loadData is
 * called; after that, onAction routes Back, Send and option selection.
 */
package app.legal3

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.messages.StringResources
import app.legal.model.Legal2
import app.presentation.state.UiStateViewModel
import domain.GetLegalTextDetail
import domain.UpdateLegalText
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import result.AuthResult

class LegalViewModel(
    savedStateHandle: SavedStateHandle,
    strings: StringResources,
    private val legalTextDetailUseCase: GetLegalTextDetail,
    private val updateLegalTextUseCase: UpdateLegalText,
) : UiStateViewModel<BravoVioDetailState>(BravoVioDetailState(), strings) {
    /**
     * checkNotNull throws IllegalStateException while the view model is built if the key is
     * missing, so the screen cannot exist without these arguments.
     */
    private val legalId: String = checkNotNull(savedStateHandle["legalId"]) { "legalId is required" }
    private val isLatestVersion: Boolean = checkNotNull(savedStateHandle["isLatestVersion"]) { "isLatestVersion is required" }
    /**
     * With no capacity given, send suspends until a collector of uiState takes the event.
     */
    private val eventChannel = Channel<BravoVioEvent>()
    val uiState = eventChannel.receiveAsFlow()

    /**
     * Setting the button state first marks the screen editable only when isLatestVersion is true,
     * since no text is loaded yet; loadLegalText then replaces this once the text arrives.
     */
    fun loadData() {
        updateButtonState()
        loadLegalText()
    }

    fun onAction(action: BravoVioDetailAction) {
        when (action) {
            BravoVioDetailAction.Back -> emitRefresh()
            BravoVioDetailAction.Send -> submitLegalUpdate()
            is BravoVioDetailAction.SelectOption -> state.value = state.value.copy(selectedOption = action.selectedOption)
            else -> TODO()
        }
    }

    private fun emitRefresh() =
        viewModelScope.launch {
            eventChannel.send(BravoVioEvent.NavigateUp.INSTANCE)
        }

    private fun loadLegalText() =
        viewModelScope.launch {
            state.update { copy(isLoading = true) }
            when (val result = legalTextDetailUseCase(legalId)) {
                is AuthResult.ErrorResult -> state.update { copy(isLoading = false, error = result.error.message) }
                is AuthResult.SuccessResult -> {
                    val legalText = result.data as Legal2
                    // A null count means there is no document to read; a document URL starts the
                    // count at 0.
                    val requiredDocs = if (legalText.documentUrl.isEmpty()) null else 0
                    state.update {
                        // The text is editable only when multiple responses are allowed and this
                        // is the latest version. An accepted text preselects option 1; any other
                        // text preselects option 2.
                        copy(
                            isLoading = false,
                            legal = legalText,
                            isEditable = legalText.isAllowMultipleResponses && isLatestVersion,
                            selectedOption = if (legalText.isAccepted) 1 else 2,
                            countDocumentRead = requiredDocs,
                        )
                    }
                }
            }
        }

    private fun submitLegalUpdate() =
        viewModelScope.launch {
            val documentRead = state.value.countDocumentRead
            // Only a positive count blocks the submit and shows the dialog; null or 0 lets it go
            // on.
            if (documentRead != null && documentRead > 0) {
                // Prevent the user from submitting the form if they haven't read the document
                state.update { copy(showRequiredDocumentDialog = true) }
                return@launch
            }
            val selectedOption = state.value.selectedOption
            if (selectedOption == null) {
                return@launch
            }
            val legalText = state.value.legal ?: return@launch
            // Option 1 maps back to accepted, and any other option, such as 2, to rejected,
            // mirroring the mapping made on load.
            val isAccepted = selectedOption == 1
            when (val result = updateLegalTextUseCase(isAccepted, legalText.id)) {
                is AuthResult.ErrorResult -> state.update { copy(isLoading = false, error = result.error.message) }
                is AuthResult.SuccessResult -> emitRefresh()
            }
        }

    /**
     *  Editable only while multiple responses are allowed (or no text is loaded yet) and this is the latest version.
     */
    private fun updateButtonState() {
        val isEditable = state.value.legal?.isAllowMultipleResponses ?: true
        state.update { copy(isEditable = isEditable && isLatestVersion) }
    }
}
