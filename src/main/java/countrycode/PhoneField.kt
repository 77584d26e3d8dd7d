/*
 * Holds the Compose state behind a phone-number input: the typed number, the selected country
 * code, flag and code visibility, and the countries to offer. Setters write that state, and
 * getFullNumber joins the selected country's dial prefix with the typed digits. The saver keeps
 * only the country code and the constructor options, so a restored field starts with an empty
 * number.
 */
package countrycode

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.listSaver
import app.country.PhoneNumberUtils as CountryUtils
import country.Country

class PhoneField(
    private val defaultCountryCode: String,
    private val limitedCountries:List<String>,
    private val showFlag:Boolean,
    private val showCountryCode:Boolean,
) : PhoneInput {
    private val phoneNumberState = mutableStateOf("")
    /**
     * Must be a code that CountryUtils.findCountry knows, since the dial prefix is looked up
     * from it.
     */
    private val countryCodeState = mutableStateOf(defaultCountryCode)
    /**
     * Seeded from the constructor flags; no method here changes either value later.
     */
    private val showFlagState = mutableStateOf(showFlag)
    private val showCountryCodeState = mutableStateOf(showCountryCode)
    // With no limits every country is offered; otherwise a country is kept when any limited entry matches it
    private val countriesState = mutableStateOf(
        if(limitedCountries.isEmpty()){
            CountryUtils.getCountries()
        } else {
            CountryUtils.getCountries().filter {
                // Country codes are matched against lowercased, trimmed entries, so the entry "
                // DE" matches the code "de"; dial prefixes and names must match exactly.
                it.code in limitedCountries.map { limitedCountry -> limitedCountry.lowercase().trim().toString() }
                        || it.phoneNoCode in limitedCountries || it.name in limitedCountries
            }
        }
    )

    override fun getCountryCode(): String {
        return countryCodeState.value
    }

    override fun setPhoneNumber(phoneNumber: String){
        phoneNumberState.value = phoneNumber
    }
    override fun setCountryCode(countryCode: String){
        countryCodeState.value = countryCode
    }

    override fun getShowCountryCode(): Boolean {
        return showCountryCodeState.value
    }

    override fun getShowFlag(): Boolean {
        return showFlagState.value
    }

    // Dial prefix followed by the national number without its leading zero
    override fun getFullNumber(): String {
        // getNationalNumber adds a 0 only when the text lacks one, and removePrefix drops a single
        // leading 0 after the digits are extracted.
        return "${getDialPrefix()}${with(CountryUtils) { getNationalNumber().extractDigits() }.removePrefix("0")}"
    }

    override fun getCountries(): List<Country> {
        return countriesState.value
    }

    fun getDialPrefix() = with(CountryUtils) { getCountryCode().findCountry() }.phoneNoCode
    /**
     * The check for a leading 0 is made on the raw text, not on the extracted digits.
     */
    fun getNationalNumber() = if(phoneNumberState.value.startsWith("0")){
        "${with(CountryUtils) { phoneNumberState.value.extractDigits() }}"
    } else {
        "0${with(CountryUtils) { phoneNumberState.value.extractDigits() }}"
    }

    companion object {
        /**
         * Entries are saved in constructor order and restored by index with casts, so the save and
         * restore lists must stay in step.
         */
        private val SAVER = listSaver<PhoneField, Any>(
            save = { phoneView ->
                listOf(phoneView.getCountryCode(), phoneView.limitedCountries, phoneView.showFlag, phoneView.showCountryCode)
            },
            restore = {
                PhoneField(
                    it[0] as String,
                    it[1] as List<String>,
                    it[2] as Boolean,
                    it[3] as Boolean
                )
            }
        )

        fun getSaver() = SAVER
    }
}
