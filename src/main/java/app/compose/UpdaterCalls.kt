// Java-callable forms of androidx.compose.runtime.Updater members (a value class over the Composer:
// constructor-impl and set-impl).
@file:JvmName("UpdaterCalls")

package app.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

@JvmName("Updater")
fun <T> updater(composer: Composer): Updater<T> = Updater(composer)

@JvmName("set")
fun <T, V> set(updater: Updater<T>, value: V, block: T.(V) -> Unit) = updater.set(value, block)
