/*
 * Maps one page of multimedia content plus paging numbers from page, per_page and total_pages,
 * each defaulting to zero or an empty list. The getters return the fields as parsed, with no null
 * check on the list.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.Multimedia;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

public class ResponseMultimedia extends BaseDto {

    @SerializedName("total_pages")
    private int totalPages = 0;

    @SerializedName("page")
    private int page = 0;

    @SerializedName("per_page")
    private int perPage = 0;

    @SerializedName("multimedia_content")
    private ArrayList<Multimedia> multimedia = new ArrayList<>();

    public ArrayList<Multimedia> getMultimedia() {
        return multimedia;
    }

    public int getPage() {
        return page;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
