/*
 * Feeds back events into a suspend handler. A coroutine launched at construction passes onBack a
 * flow read from the channel, and send fills that channel. Close ends the flow normally, and
 * cancel stops both the channel and the coroutine.
 */
package predictiveback

import androidx.activity.BackEventCompat
import androidx.activity.OnBackPressedCallback
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

internal class PredictiveBackHandler(
    scope: CoroutineScope,
    var enabled: Boolean,
    onBack: suspend (Flow<BackEventCompat>) -> Unit,
    callback: OnBackPressedCallback,
) {
    val events = Channel<BackEventCompat>(capacity = Channel.BUFFERED, onBufferOverflow = BufferOverflow.SUSPEND)

    private val job: Job = scope.launch {
        // When the callback is disabled at this point, onBack never runs.
        if (!callback.isEnabled) return@launch

        var progressCollected = false
        // onCompletion also fires on error or cancellation. If onBack returns before that happens,
        // check throws IllegalStateException.
        onBack(events.consumeAsFlow().onCompletion { progressCollected = true })

        // The onBack handler is required to collect the progress flow.
        check(progressCollected) { "You must collect the progress flow" }
    }

    fun cancel() {
        events.cancel(CancellationException("onBack cancelled"))
        job.cancel()
    }

    fun close(): Boolean = events.close()

    /**
     * trySend fails instead of suspending when the buffer is full or the channel is closed.
     */
    fun send(event: BackEventCompat) = events.trySend(event)
}
