/*
 * Gson-mapped description of the parent group a UserInfo entry belongs to, with an id, a name and
 * an order number; the constructor defaults keep the getters non-null when the JSON omits keys.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfoParent implements Serializable {

    @SerializedName("parent_id")
    private String parentId;
    @SerializedName("parent_name")
    private String parentName;
    @SerializedName("parent_order")
    private int parentOrder;

    public UserInfoParent() {
        parentId = "";
        parentName = "";
        parentOrder = 0;
    }

    public String getParentId() {
        return parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public int getParentOrder() {
        return parentOrder;
    }
}
