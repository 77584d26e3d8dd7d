/*
 * Holds the display texts and icon for a coin, its singular and plural names plus an info text, as
 * Gson maps them from JSON keys prefixed coin_. The constructor sets every field to an empty
 * string and only getters are exposed.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Coin implements Serializable
{
    public static final String KEY = "coin";

    @SerializedName("coin_name") private String coinName;
    @SerializedName("coin_name_plural") private String coinNamePlural;
    @SerializedName("coin_icon") private String coinIcon;
    @SerializedName("coin_info_text") private String coinInfoText;

    public Coin()
    {
        this.coinName = "";
        this.coinNamePlural = "";
        this.coinIcon = "";
        this.coinInfoText = "";
    }

    public String getCoinIcon() {
        return coinIcon;
    }

    public String getCoinInfoText() {
        return coinInfoText;
    }

    public String getCoinName() {
        return coinName;
    }

    public String getCoinNamePlural() {
        return coinNamePlural;
    }
}
