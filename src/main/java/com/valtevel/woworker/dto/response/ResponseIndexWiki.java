/*
 * Maps a wiki index reply with id, name, image and records, each with an empty default; of these,
 * only records has a getter.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.Record;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

public class ResponseIndexWiki extends BaseDto {

    @SerializedName("id")
    private String id = "";
    @SerializedName("name")
    private String name = "";
    @SerializedName("image")
    private String image = "";
    @SerializedName("records")
    private ArrayList<Record> records = new ArrayList<>();

    /**
     * Replaces a null list, such as one set from a JSON null, with an empty list kept in the
     * field.
     */
    public ArrayList<Record> getRecords() {
        if ( records == null ) {
            records = new ArrayList<>();
        }
        return records;
    }
}
