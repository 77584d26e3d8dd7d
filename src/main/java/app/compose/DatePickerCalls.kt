// Java-callable form of androidx.compose.material3.DatePickerKt.rememberDatePickerState-EU0dCGE (DisplayMode
// parameter): same parameters, places and defaults.
@file:JvmName("DatePickerCalls")

package app.compose

import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import androidx.compose.runtime.Composable

/**
 * initialDisplayedMonthMillis defaults to initialSelectedDateMillis, so passing only a selected
 * date opens the picker on that date's month. The opt-in is needed because the date picker state
 * API is marked experimental. The library call keeps the state across recompositions.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@JvmName("rememberDatePickerState")
fun rememberDatePickerState(
    initialSelectedDateMillis: Long? = null,
    initialDisplayedMonthMillis: Long? = initialSelectedDateMillis,
    yearRange: IntRange = DatePickerDefaults.YearRange,
    initialDisplayMode: DisplayMode = DisplayMode.Picker,
    selectableDates: SelectableDates = DatePickerDefaults.AllDates,
): DatePickerState = androidx.compose.material3.rememberDatePickerState(
    initialSelectedDateMillis, initialDisplayedMonthMillis, yearRange, initialDisplayMode, selectableDates,
)
