package com.valtevel.woworker.dto.response;

import app.annotations.NameAlias;

import com.valtevel.woworker.beans.Record;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

public class ResponseIndexWiki extends BaseDto {

    @NameAlias("id")
    private String id = "";
    @NameAlias("name")
    private String name = "";
    @NameAlias("image")
    private String image = "";
    @NameAlias("records")
    private ArrayList<Record> records = new ArrayList<>();

    public ArrayList<Record> getRecords() {
        // Recreates the list when deserialization left the field null, so callers can iterate
        // without a null check.
        if ( records == null ) {
            records = new ArrayList<>();
        }
        return records;
    }
}
