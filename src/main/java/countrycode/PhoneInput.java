package countrycode;

import java.util.List;

import country.Country;

/**
 * State of a phone field with a country picker: the chosen country, the typed number and what the
 * field shows. PhoneField holds it; CountryCodePicker reads and changes it.
 */
public interface PhoneInput {

    String getCountryCode();

    void setCountryCode(String countryCode);

    void setPhoneNumber(String phoneNumber);

    boolean getShowCountryCode();

    boolean getShowFlag();

    /** The dial prefix followed by the national number. */
    String getFullNumber();

    List<Country> getCountries();
}
