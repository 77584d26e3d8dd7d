package app.flow

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.changedToDown
import androidx.compose.ui.input.pointer.pointerInput

// Waits for a press event in which every pointer went down and returns its first change.
private suspend fun AwaitPointerEventScope.awaitReady(): PointerInputChange {
    while (true) {
        val snapshot = awaitPointerEvent()
        // A press that any pointer joined without newly going down is skipped, so only a fresh
        // multi-pointer down starts a session.
        if (snapshot.type == PointerEventType.Press && snapshot.changes.all { it.changedToDown() }) {
            // Index zero is safe here because a Press event that matched has at least one change.
            return snapshot.changes[0]
        }
    }
}

fun Modifier.transformEvents(markerSink: MarkerSink): Modifier = pointerInput(GestureKey) {
    runSession { offset ->
        markerSink.send(MarkerSink.Event.Press(offset))
    }
}

// Reports the position of each press, consuming both the down and the following up.
suspend fun PointerInputScope.runSession(config: (Offset) -> Unit) {
    awaitEachGesture {
        val down = awaitReady()
        // Consuming the down keeps parent or sibling handlers from also reacting to this press.
        down.consume()
        config(down.position)
        // Null means the gesture was cancelled, and nothing is consumed in that case.
        waitForUpOrCancellation()?.consume()
    }
}
