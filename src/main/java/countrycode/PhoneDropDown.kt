/*
 * Shows the countries in a dialog as a scrolling list, with each row's flag and text taken from
 * its Country. The caller keeps all the state, such as whether the list is open and which country
 * is chosen, and reacts through onSelect and onDismiss.
 */
package countrycode

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.country.PhoneNumberUtils
import country.Country
import theme.PrimaryTextColor

/**
 * The country list of CountryCodePicker: one row per country with its flag, name and dial code;
 * picking a row hands the country on, and dismissing closes the list.
 */
@Composable
fun PhoneDropDown(
    countries: List<Country>,
    containerColor: Color,
    contentColor: Color,
    onDismiss: () -> Unit,
    onSelect: (Country) -> Unit,
) {
    // Dialog calls onDismiss on a back press or a tap outside. The list stays open until the
    // caller stops composing it.
    Dialog(onDismissRequest = onDismiss) {
        Surface(color = containerColor) {
            // LazyColumn composes only the rows on screen, so a long country list stays cheap.
            LazyColumn {
                // clickable comes before padding, so the 12 dp padding is part of each row's tap
                // area.
                items(countries) { country ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(contentColor)
                            .clickable { onSelect(country) }
                            .padding(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The flag drawable is found from the country's code. It has no content
                        // description because the row's text already names the country.
                        Image(
                            painter = painterResource(PhoneNumberUtils.getCountryFlagRes(country.code)),
                            contentDescription = null,
                            modifier = Modifier.width(28.dp).height(18.dp)
                        )
                        // The text colour is always PrimaryTextColor; contentColor only sets the
                        // row background.
                        Text(
                            text = "${country.name} ${country.phoneNoCode}",
                            color = PrimaryTextColor,
                            modifier = Modifier.padding(start = 8.dp)
                        )
                    }
                }
            }
        }
    }
}
