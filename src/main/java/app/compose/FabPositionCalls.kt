// Java-callable forms of androidx.compose.material3.FabPosition members (a value class over an int).
@file:JvmName("FabPositionCalls")

package app.compose

import androidx.compose.material3.FabPosition

@JvmName("getCenter")
fun fabPositionCenter(): FabPosition = FabPosition.Center

/** FabPosition.box-impl. */
@JvmName("box")
fun box(value: FabPosition): FabPosition? = value

/** FabPosition.unbox-impl. */
@JvmName("unbox")
fun unbox(value: FabPosition?): FabPosition = value!!
