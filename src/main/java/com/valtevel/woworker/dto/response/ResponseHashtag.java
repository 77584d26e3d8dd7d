/*
 * Holds a Gson-mapped list of hashtags that starts empty; the setter swaps a null argument for a
 * new empty list, while the getter returns the field unchecked.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.Hashtag;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

public class ResponseHashtag extends BaseDto {
    @SerializedName("hashtags")
    private ArrayList<Hashtag> hashtags = new ArrayList<>();

    public ArrayList<Hashtag> getHashtags() {
        return hashtags;
    }

    public void setHashtags(ArrayList<Hashtag> hashtags) {
        this.hashtags = hashtags == null ? new ArrayList<>() : hashtags;
    }
}
