package com.valtevel.woworker.beans;

import app.annotations.NameAlias;

import java.io.Serializable;

/**
 * Coin naming and display texts, stored or looked up under KEY. All fields start as "".
 */
public class Coin implements Serializable
{
    public static final String KEY = "coin";

    @NameAlias("coin_name") private String coinName;
    @NameAlias("coin_name_plural") private String coinNamePlural;
    @NameAlias("coin_icon") private String coinIcon;
    @NameAlias("coin_info_text") private String coinInfoText;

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
