package app.flow

import androidx.compose.ui.geometry.Offset

/** Where Modifier.transformEvents hands each press it reports. */
fun interface MarkerSink {
    fun send(event: Event)

    sealed interface Event {
        /** A press at [offset], in the pointer input's local coordinates. */
        data class Press(val offset: Offset) : Event
    }
}

/** The pointerInput key of Modifier.transformEvents: one fixed key, so the session never restarts. */
object GestureKey
