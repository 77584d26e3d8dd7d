package runtime.internal

import N0.J0_2
import N0.K0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

private val sentinel = Any()

/**
 * Creates a new [ComposableLambdaImpl] for [key].
 */
fun composableLambda(
    key: Int,
    tracked: Boolean,
    block: Any?
): ComposableLambda = ComposableLambdaImpl(key, tracked, block)

/**
 * Remembers a [ComposableLambdaImpl] inside a group keyed by [key] and updates its block.
 */
fun rememberComposableLambda(
    composer: Composer,
    key: Int,
    tracked: Boolean,
    block: Any?
): ComposableLambda {
    // The key is rotated left one bit before use; for example, key 5 becomes 10. composer.Q below
    // must run after this call on every path.
    composer.E(key.rotateLeft(1), sentinel)
    val value = composer.rememberedValue()
    // Empty means nothing is remembered yet. Later compositions reuse the stored instance and only
    // swap its block, so the returned lambda keeps its identity.
    val lambda = if (value === Composer.Empty) {
        val composable = ComposableLambdaImpl(key, tracked, block)
        composer.updateRememberedValue(composable)
        composable
    } else {
        value as ComposableLambdaImpl
        value.update(block)
        value
    }
    composer.Q()
    return lambda
}

/**
 * Remembers a [ComposableLambdaImpl] in the current group and updates its block.
 */
fun rememberComposableLambda(
    key: Int,
    tracked: Boolean,
    block: Any?,
    composer: Composer,
    changed: Int
): ComposableLambda {
    if (isTraceInProgress()) {
        traceEventStart(-1573003438, changed, -1, "androidx.compose.runtime.internal.rememberComposableLambda (ComposableLambda.kt:628)")
    }
    var value = composer.rememberedValue()
    if (value === Composer.Empty) {
        value = ComposableLambdaImpl(key, tracked, block)
        composer.updateRememberedValue(value)
    }
    val lambda = value as ComposableLambdaImpl
    lambda.update(block)
    if (isTraceInProgress()) {
        traceEventEnd()
    }
    return lambda
}

/**
 * Returns true if [a] is null, or if both are [K0_2] and [a] fails [K0_2.r],
 * equals [b], or has the same [K0_2.i] as [b].
 */
fun isSameOrEquivalent(a: J0_2?, b: J0_2?): Boolean {
    // A null first argument counts as equivalent whatever b is.
    if (a == null) return true
    if (a is K0_2 && b is K0_2) {
        if (!a.r()) return true
        if (a == b) return true
        if (a.i() == b.i()) return true
        return false
    }
    return false
}

// Shifts [adjust] into the 3-bit slot selected by [level] (modulo 10), offset by one bit.
internal fun computeShift(adjust: Int, level: Int): Int {
    // For non-negative levels the shift is 1..28. For example, level 12 gives shift 7, so adjust 2
    // becomes 256.
    val shift = ((level % 10) * 3) + 1
    return (adjust shl shift)
}

public fun keyFor(source: Int): Int = computeShift(2, source)

public fun keyForLevel(level: Int): Int = computeShift(1, level)
