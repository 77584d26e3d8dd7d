package app.country

import android.content.Context
import android.telephony.TelephonyManager
import com.valtevel.woworker.R
import country.Country
import java.util.concurrent.CancellationException

object PhoneNumberUtils {

    // Obtiene la lista de los paises ordenada por nombre
    fun getCountries(): List<Country>{
        return CountryList.countries().sortedWith(CountryComparator())
    }

    // divide un numero en  Pair<Iso2 de su país, Nummero ssin Indicativo>
    fun splitPhoneNumber(wholePhoneNumber: String): Pair<String?, String>{
        // The first country in name order whose dial code starts the number wins, not the longest
        // matching code.
        val countryFound = getCountries().firstOrNull { wholePhoneNumber.startsWith(it.phoneNoCode) }
        if(countryFound != null){
            // Encontramos un Country cuyo indicativo es el inicio del numero recibido
            // Eliminamos el indicativo y retonamos la parte interesante del numero
            return Pair<String?, String>(countryFound.code, removeDialCode(countryFound.phoneNoCode, wholePhoneNumber))

        }else{
            // Si todos los indicativos retornan false, quiere decir que el númerpo que recibimos no tiene indicativo
            // procedemos a asignar null a Country
            return Pair<String?, String>(null, wholePhoneNumber)
        }
    }

    // Elimina el indicativo de un numero
    private fun removeDialCode(dialCode: String, number: String): String{
        // Every occurrence is removed, not just the leading one: removing "34" from "3461234"
        // gives "612".
        return number.replace(dialCode, "")
    }

    // Elimina todo lo que no sea numero
    fun String.extractDigits() : String{
        val regex = "[^0-9]"
        return this.replace(Regex(regex),"")
    }

    // Busca el pais cuyo codigo coincide con el texto; si no hay coincidencia retorna "us"
    fun String.findCountry(): Country {
        // Matching is case-insensitive. An empty receiver or a code with no match returns the "us"
        // country. It throws only when the list has no "us" entry.
        for(country in getCountries()) {
            if (country.code.lowercase() == "us") {
                if (this.length > 0) {
                    val response = getCountries().firstOrNull { it.code.lowercase() == this.lowercase() }
                    return response ?: country
                }
                return country
            }
        }
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }

    // Comparator for sorting the Country list
    class CountryComparator: Comparator<Country>{
        override fun compare(o1: Country, o2: Country): Int {
            return compareValues(o1.name, o2.name)
        }
    }

    // Gets the respective String resource of the given country
    fun getCountryNameRes(countryName: String): Int {
        // Unknown codes fall back to the default name instead of failing.
        return CountryIndexA.getCountriesByCode()[countryName] as Int? ?: R.string.default_country_name
    }

    // Gets the respective resoure drawable flag of the given country
    fun getCountryFlagRes(countryName: String): Int {
        return CountryIndexB.getCountriesByCode()[countryName] as Int? ?: R.drawable.default_flag
    }

    /**
     * An empty searchStr keeps every country, since contains("") is always true.
     */
    fun List<Country>.filterCountries(searchStr: String): List<Country> {
        val filteredList = this.filter {
            it.name.contains(other = searchStr, ignoreCase = true)
                    || it.code.contains(other = searchStr, ignoreCase = true)
                    || it.phoneNoCode.contains(other = searchStr, ignoreCase = true)
        }.toList()
        println(filteredList)
        return filteredList
    }

    fun detectSimCountryIso(context: Context): String {
        return try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // When the network country comes back empty, or the lookup throws, "es" is returned
            // instead.
            var code = tm.networkCountryIso
            if (code.isEmpty()) {
                code = "es"
            }
            code
        } catch (td: CancellationException) {
            throw td
        } catch (e: Exception) {
            "es"
        }
    }
}
