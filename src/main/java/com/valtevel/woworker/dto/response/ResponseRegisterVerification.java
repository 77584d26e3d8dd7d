/*
 * Carries the result of a registration verification as Gson parses it: an int verification value,
 * the person's name, client branding values (logo, color, terms URL, description) and two ints for
 * custom registration and password level. Every field defaults to zero or an empty string, so an
 * absent key gives that default rather than null. The class exposes only getters.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.dto.BaseDto;

import java.io.Serializable;

public class ResponseRegisterVerification extends BaseDto implements Serializable {

    /**
     * Returned as a raw int; no meaning is applied to it here.
     */
    @SerializedName("verification")
    private int verification = 0;

    @SerializedName("name")
    private String name = "";

    @SerializedName("lastname")
    private String lastName = "";

    @SerializedName("client_logo")
    private String clientLogo = "";

    @SerializedName("terms_url")
    private String termsUrl = "";

    @SerializedName("client_color")
    private String clientColor = "";

    @SerializedName("description")
    private String description = "";

    @SerializedName("custom_registration")
    private int customRegistration = 0;

    @SerializedName("password_level")
    private int passwordLevel = 0;

    public String getClientColor() {
        return clientColor;
    }

    public String getClientLogo() {
        return clientLogo;
    }

    public int getCustomRegistration() {
        return customRegistration;
    }

    public String getDescription() {
        return description;
    }

    public String getLastName() {
        return lastName;
    }

    public int getPasswordLevel() {
        return passwordLevel;
    }

    public int getVerification() {
        return verification;
    }

    public String getName() {
        return name;
    }
}
