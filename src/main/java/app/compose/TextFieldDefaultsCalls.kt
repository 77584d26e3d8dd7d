// Java-callable form of androidx.compose.material3.TextFieldDefaults.colors-0hiis_0 (Color parameters): the same
// 43 parameters in the same places (the 11th is the selection colours); an Unspecified colour keeps the theme's.
@file:JvmName("TextFieldDefaultsCalls")

package app.compose

import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Shared default for all 42 colour parameters below; it is a real Color value, not a null, so it
 * passes through the positional call unchanged.
 */
private val U = Color.Unspecified

/**
 * The 43 arguments go positionally into the library call, and selectionColors takes index 10,
 * which is why there is no c10. All the others share the Color type, so an argument placed one
 * slot off would still compile and silently set a different colour.
 */
@Composable
@JvmName("colors")
fun textFieldColors(
    c0: Color = U, c1: Color = U, c2: Color = U, c3: Color = U, c4: Color = U, c5: Color = U, c6: Color = U,
    c7: Color = U, c8: Color = U, c9: Color = U, selectionColors: TextSelectionColors? = null,
    c11: Color = U, c12: Color = U, c13: Color = U, c14: Color = U, c15: Color = U, c16: Color = U, c17: Color = U,
    c18: Color = U, c19: Color = U, c20: Color = U, c21: Color = U, c22: Color = U, c23: Color = U, c24: Color = U,
    c25: Color = U, c26: Color = U, c27: Color = U, c28: Color = U, c29: Color = U, c30: Color = U, c31: Color = U,
    c32: Color = U, c33: Color = U, c34: Color = U, c35: Color = U, c36: Color = U, c37: Color = U, c38: Color = U,
    c39: Color = U, c40: Color = U, c41: Color = U, c42: Color = U,
): TextFieldColors = TextFieldDefaults.colors(
    c0, c1, c2, c3, c4, c5, c6, c7, c8, c9, selectionColors, c11, c12, c13, c14, c15, c16, c17, c18, c19, c20,
    c21, c22, c23, c24, c25, c26, c27, c28, c29, c30, c31, c32, c33, c34, c35, c36, c37, c38, c39, c40, c41, c42,
)
