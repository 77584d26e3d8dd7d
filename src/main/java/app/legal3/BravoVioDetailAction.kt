package app.legal3

/** What the user does on a legal text's detail screen. */
sealed interface BravoVioDetailAction {
    data object Back : BravoVioDetailAction

    data object DismissDialog : BravoVioDetailAction

    data object OpenDocument : BravoVioDetailAction

    /** 1 accepts the text, 2 rejects it. */
    data class SelectOption(val selectedOption: Int) : BravoVioDetailAction

    data object Send : BravoVioDetailAction

    data object Reject : BravoVioDetailAction

    data object RejectMandatory : BravoVioDetailAction
}
