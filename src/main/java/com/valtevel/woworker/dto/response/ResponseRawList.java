/*
 * Holds an untyped list of response items; the getter swaps a null list, which setItems accepts,
 * for a new empty one before returning it.
 */
package com.valtevel.woworker.dto.response;

import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

public class ResponseRawList extends BaseDto {

    private ArrayList items = new ArrayList();

    public ArrayList getItems() {
        if(items==null) items = new ArrayList();
        return items;
    }

    public void setItems(ArrayList items) {
        this.items = items;
    }
}
