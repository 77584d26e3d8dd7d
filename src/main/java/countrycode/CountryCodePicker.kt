/*
 * Renders a phone number input with a country selector in Jetpack Compose.
 * rememberCountryCodePickerState builds a PhoneField once and restores it through PhoneField's
 * saver after the activity is recreated. CountryCodePicker splits the caller's full text into a
 * country code and a number, and pushes each into that state through LaunchedEffect. It then shows
 * either a read-only selector or an editable TextField whose leading icon is the selected country.
 * Tapping the selector sets a saveable expanded flag that shows PhoneDropDown, and picking a
 * country writes its code into the state and closes the list.
 */
package countrycode

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import country.Country
import country.FlagSize
import theme.NeutralColor
import theme.PrimaryTextColor
import app.country.PhoneNumberUtils as CountryUtils

@Composable
fun rememberCountryCodePickerState(
    defaultCountryCode: String? = null,
    limitedCountries: List<String> = emptyList(),
    showFlag: Boolean = true,
    showCountryCode: Boolean = true,
): PhoneInput {

    // The context is read here, in composable scope, because the rememberSaveable init lambda is
    // not composable and cannot read LocalContext itself.
    val context = LocalContext.current

    // No keys are passed, so the init lambda runs only when there is no saved value. Later changes
    // to these arguments do not rebuild the state.
    return rememberSaveable(
        saver = PhoneField.getSaver(),
    ) {
        createCountryCodePickerState(
            defaultCountryCode,
            context,
            limitedCountries,
            showFlag,
            showCountryCode
        )
    }
}

private fun createCountryCodePickerState(
    defaultCountryCode: String?,
    context: Context,
    limitedCountries: List<String>,
    showFlag: Boolean,
    showCountryCode: Boolean
): PhoneField {
    // An explicit code wins over the provider. Either result is lowercased, so "US" and "us" give
    // the same default.
    val countryCode = defaultCountryCode ?: DefaultCountryProvider(context).get()
    return PhoneField(
        defaultCountryCode = countryCode.lowercase(),
        limitedCountries = limitedCountries,
        showFlag = showFlag,
        showCountryCode = showCountryCode,
    )
}

@Composable
fun CountryCodePicker(
    state: PhoneInput,
    text: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    isError: Boolean = false,
    readOnly: Boolean = false,
    shape: Shape = MaterialTheme.shapes.medium,
    fieldColors: TextFieldColors = TextFieldDefaults.colors(),
    trailingIcon: (@Composable () -> Unit)? = null,
    dropdownColor: Color = NeutralColor,
    dropdownContentColor: Color = NeutralColor,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    flagSize: FlagSize = FlagSize(28f, 18f, null),
    textStyle: TextStyle = LocalTextStyle.current,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // The open or closed state of the list is saveable, so an open dropdown stays open after a
    // configuration change.
    val expanded = rememberSaveable { mutableStateOf(false) }

    // The text is the single source; the country code part may come back null while the number
    // part is always used.
    val (countryCode, phoneNumber) = CountryUtils.splitPhoneNumber(text)

    // Keep the state in sync with the country code and number parsed from the text
    LaunchedEffect(countryCode) {
        // When the split finds no code, the state keeps its current country, for example one the
        // user picked from the dropdown.
        countryCode?.let { code ->
            state.setCountryCode(code)
        }
    }

    // Keyed on the number part, so this runs again only when that part changes, not on every
    // recomposition.
    LaunchedEffect(phoneNumber) {
        state.setPhoneNumber(phoneNumber)
    }

    // The dropdown is composed only while expanded. Dismissing it and selecting a country both
    // reset the flag to false.
    if (expanded.value) {
        PhoneDropDown(
            state.countries,
            dropdownColor,
            dropdownContentColor,
            { setDropdownExpanded(expanded, false) },
            { countryItem: Country -> onCountrySelected(state, expanded, countryItem) }
        )
    }

    // In read-only mode only the selector is shown, so no text can be typed, but the country list
    // can still be opened.
    if (readOnly) {
        SelectedCountryComponent(
            country = with(CountryUtils) { state.countryCode.findCountry() },
            flagSize = flagSize,
            textStyle = textStyle,
            showCountryCode = state.showCountryCode,
            showCountryFlag = state.showFlag,
            onClick = {
                showCountryList(expanded)
            }
        )
    } else {
        // The field shows only the number part, while the full text is passed along for the change
        // check inside.
        CountryCodeTextField(
            shape = shape,
            value = phoneNumber,
            text = text,
            onValueChange = onValueChange,
            fieldColors = fieldColors,
            isError = isError,
            keyboardController = keyboardController,
            state = state,
            onFlagClick = { showCountryList(expanded) },
            flagSize = flagSize,
            textStyle = textStyle,
            trailingIcon = trailingIcon,
            interactionSource = interactionSource,
            modifier = modifier
        )
    }

}

/**
 * Editable phone field whose leading icon is the current country, read from the state on each
 * recomposition, so a new selection shows at once.
 */
@Composable
private fun CountryCodeTextField(
    shape: Shape,
    value: String,
    text: String,
    onValueChange: (String) -> Unit,
    fieldColors: TextFieldColors,
    isError: Boolean,
    keyboardController: SoftwareKeyboardController?,
    state: PhoneInput,
    onFlagClick: (Boolean) -> Unit,
    flagSize: FlagSize,
    textStyle: TextStyle,
    trailingIcon: (@Composable () -> Unit)?,
    interactionSource: MutableInteractionSource,
    modifier: Modifier = Modifier,
) {
    // Requests the phone keypad, which limits typing to digits and phone symbols on most
    // keyboards.
    val keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Phone)

    // Done only hides the keyboard; the controller may be null, and then nothing happens.
    val keyboardActions = KeyboardActions(onDone = {
        keyboardController?.hide()
    })

    // Only forward edits that differ from the full text
    val callback = { it: String ->
        if (text != it) {
            // The TextField reports its own content, which is the number part, so the caller
            // receives the number without the country code; the country lives in the state.
            onValueChange(it)
        }
    }

    TextField(
        value = value,
        onValueChange = callback,
        modifier = modifier,
        textStyle = textStyle,
        leadingIcon = {
            SelectedCountryComponent(
                country = with(CountryUtils) { state.countryCode.findCountry() },
                flagSize = flagSize,
                textStyle = textStyle,
                showCountryCode = state.showCountryCode,
                showCountryFlag = state.showFlag,
                onClick = {
                    onFlagClick(true)
                }
            )
        },
        trailingIcon = trailingIcon,
        isError = isError,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        interactionSource = interactionSource,
        shape = shape,
        colors = fieldColors
    )
}

/**
 * Clickable row of an optional flag, an optional dial code and an optional name, always ending
 * with a dropdown arrow. A tap anywhere on the row calls onClick, and the row shows no ripple
 * because indication is null.
 */
@Composable
private fun SelectedCountryComponent(
    country: Country,
    flagSize: FlagSize,
    textStyle: TextStyle,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: Dp = 8.dp,
    showCountryCode: Boolean = true,
    showCountryFlag: Boolean = true,
    showName: Boolean = false
) {
    Row(
        modifier = modifier
            .padding(contentPadding)
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = null
            ) { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (showCountryFlag) {
            // Flag dimensions come from FlagSize as dp. With the picker's default FlagSize(28f,
            // 18f, null), the flag is 28 by 18 dp.
            Image(
                painter = painterResource(CountryUtils.getCountryFlagRes(country.code)),
                contentDescription = country.name,
                modifier = Modifier
                    .width(flagSize.width.dp)
                    .height(flagSize.height.dp)
            )
        }
        if (showCountryCode) {
            // textStyle is applied after the explicit color, size and weight, which are passed as
            // separate arguments to Text.
            Text(
                text = country.phoneNoCode,
                modifier = Modifier.padding(
                    start = 4.dp
                ),
                color = PrimaryTextColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                style = textStyle
            )
        }
        if (showName) {
            // The name resource is looked up with the lowercased code, while the flag lookup above
            // passes the code as it is.
            Text(
                text = stringResource(CountryUtils.getCountryNameRes(country.code.lowercase())),
                modifier = Modifier.padding(start = 6.dp),
                color = PrimaryTextColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                style = textStyle
            )
        }

        Icon(
            imageVector = Icons.Default.ArrowDropDown,
            contentDescription = null,
            tint = PrimaryTextColor
        )
    }
}

/**
 * Opens the country list; used by both the read-only selector and the text field's leading icon.
 */
private fun showCountryList(expanded: MutableState<Boolean>) {
    setDropdownExpanded(expanded, true)
}

/**
 * The code is written first, so the field already shows the new country when the list closes.
 */
private fun onCountrySelected(
    state: PhoneInput,
    expanded: MutableState<Boolean>,
    countryItem: Country
) {
    state.setCountryCode(countryItem.code)
    setDropdownExpanded(expanded, false)
}

/**
 * Every open and close of the dropdown goes through this single write to the shared flag.
 */
private fun setDropdownExpanded(expanded: MutableState<Boolean>, value: Boolean) {
    expanded.value = value
}
