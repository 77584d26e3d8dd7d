package app.gesture

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.focus.FocusEventModifierNode
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.PointerInputModifierNode
import androidx.compose.ui.unit.IntSize

/**
 * Follows a stylus or eraser pointer. When it moves beyond the touch slop before the
 * long-press timeout, [onFinish] decides whether the remaining events of that pointer
 * are consumed by this node.
 */
abstract class PointerGestureNode(
	var onFinish: () -> Boolean,
) : DelegatingNode(), PointerInputModifierNode, FocusEventModifierNode {

	private val delegate = delegate(
		SuspendingPointerInputModifierNode {
			awaitEachGesture {
				// Downs already consumed by another node are ignored, so this node never competes
				// for them.
				val down = awaitFirstDown(requireUnconsumed = true, pass = PointerEventPass.Initial)
				// Other pointer types end this gesture at once; awaitEachGesture then waits for
				// all pointers to lift before starting again.
				if (down.type != PointerType.Stylus && down.type != PointerType.Eraser) return@awaitEachGesture
				val inBounds = down.position.x >= 0f && down.position.x < size.width &&
						down.position.y >= 0f && down.position.y < size.height
				// A focused node, or a press inside the bounds, looks at the events first
				val trigger = if (started || inBounds) PointerEventPass.Initial
				else PointerEventPass.Main
				var moved: PointerInputChange? = null
				var event = awaitPointerEvent(trigger)
				while (true) {
					val change = event.changes.firstOrNull {
						!it.isConsumed && it.id == down.id && it.pressed
					}
					// Lifting, consumption elsewhere or reaching the long-press timeout ends the
					// wait with moved still null, so nothing gets consumed.
					if (change == null ||
						change.uptimeMillis - down.uptimeMillis >= viewConfiguration.longPressTimeoutMillis
					) break
					if ((change.position - down.position).getDistance() > viewConfiguration.touchSlop) {
						moved = change
						break
					}
					event = awaitPointerEvent(trigger)
				}
				// onFinish runs at most once per gesture and only after the slop was crossed;
				// false leaves every event to other nodes.
				if (moved == null || !onFinish.invoke()) return@awaitEachGesture
				moved.consume()
				// Consume the rest of this pointer's events until it is lifted or consumed elsewhere
				while (true) {
					// This loop always uses the Initial pass, whatever trigger was, so the claimed
					// pointer is taken before descendants see it.
					val change = awaitPointerEvent(PointerEventPass.Initial).changes.firstOrNull {
						!it.isConsumed && it.id == down.id && it.pressed
					} ?: return@awaitEachGesture
					change.consume()
				}
			}
		}
	)
	private var started = false

	override fun onPointerEvent(
		pointerEvent: PointerEvent,
		pass: PointerEventPass,
		bounds: IntSize,
	) {
		delegate.onPointerEvent(pointerEvent, pass, bounds)
	}

	override fun onCancelPointerInput() {
		delegate.onCancelPointerInput()
	}

	override fun onFocusEvent(state: FocusState) {
		started = state.isFocused
	}
}
