// Java-callable form of androidx.compose.material3.DatePickerDefaults.colors-bSRYm20 (Color parameters): the same
// 25 parameters in the same places; an Unspecified colour keeps the theme's.
@file:JvmName("DatePickerDefaultsCalls")

package app.compose

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * All 25 arguments bind by position. c0 goes to the first Color parameter of
 * DatePickerDefaults.colors, c1 to the second, and so on up to c23, with dateTextFieldColors last.
 * Reordering either list silently swaps colours. Because every colour defaults to Unspecified, a
 * Kotlin caller can name just a few and leave the rest to the theme. A null dateTextFieldColors is
 * passed on unchanged. The experimental opt-in and the Composable marker follow from the library
 * function.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@JvmName("colors")
fun datePickerColors(
    c0: Color = Color.Unspecified, c1: Color = Color.Unspecified, c2: Color = Color.Unspecified,
    c3: Color = Color.Unspecified, c4: Color = Color.Unspecified, c5: Color = Color.Unspecified,
    c6: Color = Color.Unspecified, c7: Color = Color.Unspecified, c8: Color = Color.Unspecified,
    c9: Color = Color.Unspecified, c10: Color = Color.Unspecified, c11: Color = Color.Unspecified,
    c12: Color = Color.Unspecified, c13: Color = Color.Unspecified, c14: Color = Color.Unspecified,
    c15: Color = Color.Unspecified, c16: Color = Color.Unspecified, c17: Color = Color.Unspecified,
    c18: Color = Color.Unspecified, c19: Color = Color.Unspecified, c20: Color = Color.Unspecified,
    c21: Color = Color.Unspecified, c22: Color = Color.Unspecified, c23: Color = Color.Unspecified,
    dateTextFieldColors: TextFieldColors? = null,
): DatePickerColors = DatePickerDefaults.colors(
    c0, c1, c2, c3, c4, c5, c6, c7, c8, c9, c10, c11, c12, c13, c14, c15, c16, c17, c18, c19, c20, c21, c22, c23,
    dateTextFieldColors,
)
