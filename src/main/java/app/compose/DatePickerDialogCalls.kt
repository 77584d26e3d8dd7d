// Java-callable form of androidx.compose.material3.DatePickerDialog_androidKt.DatePickerDialog-GmEhDVc (Dp
// parameter): same parameters, places and defaults.
@file:JvmName("DatePickerDialogCalls")

package app.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.window.DialogProperties

/**
 * shape, tonal elevation and colours default to DatePickerDefaults. properties defaults to a
 * dialog that is not held to the platform's default width. Every argument goes by position to the
 * library dialog, so order matters. content runs with a ColumnScope receiver, so it can use weight
 * and other column modifiers.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@JvmName("DatePickerDialog")
fun datePickerDialog(
    onDismissRequest: () -> Unit,
    confirmButton: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    dismissButton: (@Composable () -> Unit)? = null,
    shape: Shape = DatePickerDefaults.shape,
    tonalElevation: Dp = DatePickerDefaults.TonalElevation,
    colors: DatePickerColors = DatePickerDefaults.colors(),
    properties: DialogProperties = DialogProperties(usePlatformDefaultWidth = false),
    content: @Composable ColumnScope.() -> Unit,
) = androidx.compose.material3.DatePickerDialog(
    onDismissRequest, confirmButton, modifier, dismissButton, shape, tonalElevation, colors, properties, content,
)
