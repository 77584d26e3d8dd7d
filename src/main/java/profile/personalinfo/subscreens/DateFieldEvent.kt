package profile.personalinfo.subscreens

/**
 * What the field and verification sub-screens report to the options dialog: leaving without
 * saving, a new value typed or picked, or saving.
 */
sealed interface DateFieldEvent {
    data object Back : DateFieldEvent

    data class ValueChange(val value: String) : DateFieldEvent

    data object Save : DateFieldEvent
}
