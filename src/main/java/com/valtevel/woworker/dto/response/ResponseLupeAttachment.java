/*
 * Holds one "file" string that the getters split at the ";base64," marker into a leading part and
 * a payload.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.dto.BaseDto;

import java.io.Serializable;

public class ResponseLupeAttachment extends BaseDto implements Serializable {

    @SerializedName("file")
    private String file = "";

    /**
     * Returns the second piece of the split. Without the marker there is no second piece, and this
     * throws ArrayIndexOutOfBoundsException.
     */
    public String getBase64Data() {
        return file.split(";base64,")[1];
    }

    public String getMimeType() {
        return file.split(";base64,")[0];
    }
}
