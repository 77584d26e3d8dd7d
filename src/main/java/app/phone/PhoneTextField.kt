/*
 * Shows a single-line phone-keyboard text field that keeps its own text and reports every edit
 * upward.
 */
package app.phone

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType

/**
 * A one-line phone number field (phone keyboard) starting at [value]; each edit goes to
 * [onValueChange].
 */
@Composable
fun PhoneTextField(
    onValueChange: (String) -> Unit,
    value: String,
    modifier: Modifier = Modifier,
    label: String? = null,
) {
    // The text is remembered across recomposition and saved state, seeded once from value, so a
    // later change of value from the caller does not reset the field.
    var text by rememberSaveable { mutableStateOf(value) }
    // Each edit updates the local text first, so the field shows it whatever the caller does with
    // the callback.
    TextField(
        value = text,
        onValueChange = {
            text = it
            onValueChange(it)
        },
        modifier = modifier.fillMaxWidth(),
        label = label?.let { { Text(it) } },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
    )
}
