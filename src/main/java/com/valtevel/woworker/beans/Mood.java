/*
 * Pairs a mood card with the mood settings read from the card and settings JSON keys; both stay
 * null until they are parsed or set.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

public class Mood {

    @SerializedName("card")
    private MoodCard card;
    @SerializedName("settings")
    private MoodSettings settings;

    public MoodCard getCard() {
        return card;
    }

    public MoodSettings getSettings() {
        return settings;
    }

    public void setCard(MoodCard card) {
        this.card = card;
    }

    public void setSettings(MoodSettings settings) {
        this.settings = settings;
    }
}
