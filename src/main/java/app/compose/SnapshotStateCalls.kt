// Java-callable form of androidx.compose.runtime.SnapshotStateKt.mutableStateOf$default (synthetic).
@file:JvmName("SnapshotStateCalls")

package app.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

/**
 * Bit 1 belongs to value, which is always passed. A set bit 2 picks structural equality, under
 * which writing an equal value is no change; when it is clear, policy must be non-null.
 */
fun <T> mutableStateOf(value: T, policy: SnapshotMutationPolicy<T>?, mask: Int, marker: Any?): MutableState<T> =
    mutableStateOf(value, if (mask and 2 != 0) structuralEqualityPolicy() else policy!!)
