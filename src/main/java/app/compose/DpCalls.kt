// Java-callable forms of androidx.compose.ui.unit.Dp members (a value class: its JVM members are *-impl).
@file:JvmName("DpCalls")

package app.compose

import androidx.compose.ui.unit.Dp

/** Dp.constructor-impl: the raw float of a Dp. */
@JvmName("Dp")
fun dp(value: Float): Dp = Dp(value)

/** Dp.box-impl. */
@JvmName("box")
fun box(value: Dp): Dp? = value

/** Dp.unbox-impl. */
@JvmName("unbox")
fun unbox(value: Dp?): Dp = value!!

/** Dp.equals-impl0. */
@JvmName("areEqual")
fun areEqual(first: Dp, second: Dp): Boolean = first == second

/** Dp.hashCode-impl. */
@JvmName("hash")
fun hash(value: Dp): Int = value.hashCode()

/** Dp.toString-impl. */
@JvmName("text")
fun text(value: Dp): String = value.toString()
