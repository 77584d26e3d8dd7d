// Java-callable form of androidx.compose.ui.graphics.BlendMode.Companion getters (a value class over an int).
@file:JvmName("BlendModeCalls")

package app.compose

import androidx.compose.ui.graphics.BlendMode

@JvmName("getSrcAtop")
fun srcAtop(): BlendMode = BlendMode.SrcAtop
