/*
 * Holds the default and custom text entries, plus a last-update string, from a translation
 * response. Both list getters swap a null field for a stored empty list. The fields are
 * package-private, so code in the same package can read them directly and bypass those guards.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.BaseData;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

public class ResponseTranslation extends BaseDto {

    @SerializedName("default_text")
    ArrayList<BaseData> defaultText = new ArrayList<>();

    @SerializedName("custom_text")
    ArrayList<BaseData> customText = new ArrayList<>();

    @SerializedName("last_update")
    String lastUpdate = "";

    public ArrayList getCustomText() {
        if(this.customText == null) {
            this.customText = new ArrayList<>();
        }
        return customText;
    }

    public ArrayList getDefaultText() {
        if(this.defaultText == null) {
            this.defaultText = new ArrayList<>();
        }
        return defaultText;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }
}
