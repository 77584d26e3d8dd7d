package countrycode

import android.content.Context
import app.country.PhoneNumberUtils

/**
 * The country a phone field starts with when none is given: the one of the mobile network.
 */
class DefaultCountryProvider(private val context: Context) {
    fun get(): String = PhoneNumberUtils.detectSimCountryIso(context)
}
