// Java-callable form of androidx.compose.material3.TopAppBarDefaults.topAppBarColors-zjMxDiM (Color parameters):
// same parameters, places and defaults.
@file:JvmName("TopAppBarDefaultsCalls")

package app.compose

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Composable because TopAppBarDefaults.topAppBarColors is. The five arguments are all Color and go
 * positionally in the library's order, so a slot mix-up would compile and quietly swap two
 * colours.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@JvmName("topAppBarColors")
fun topAppBarColors(
    containerColor: Color = Color.Unspecified,
    scrolledContainerColor: Color = Color.Unspecified,
    navigationIconContentColor: Color = Color.Unspecified,
    titleContentColor: Color = Color.Unspecified,
    actionIconContentColor: Color = Color.Unspecified,
): TopAppBarColors = TopAppBarDefaults.topAppBarColors(
    containerColor, scrolledContainerColor, navigationIconContentColor, titleContentColor, actionIconContentColor,
)
