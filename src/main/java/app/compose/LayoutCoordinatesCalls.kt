// Java-callable form of androidx.compose.ui.layout.LayoutCoordinates.getSize-YbymL2g.
@file:JvmName("LayoutCoordinatesCalls")

package app.compose

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize

/**
 * Returns the measured layout's size in pixels, as an IntSize packing width and height.
 */
@JvmName("getSize")
fun size(coordinates: LayoutCoordinates): IntSize = coordinates.size
