package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;

/**
 * Tab entry identified by its type and whether it is visible in the menu.
 */
public class TabMain implements Serializable {

    @SerializedName(value = "type") private int type;

    @SerializedName(value = "visible_in_menu") private int menuVisibility;

    public TabMain(int type, int menuVisibility) {

        this.type = type;

        this.menuVisibility = menuVisibility;
    }

    @Override
    public boolean equals(Object object) {

        if (object == null)
            return false;

        if (getClass() != object.getClass())
            return false;

        // Visibility is compared through isFirstValue, and hashCode uses the same check, so
        // tabs that compare equal also share a hash.
        return (type == ((TabMain) object).getType() && hasMenuVisibility() == ((TabMain) object).hasMenuVisibility());
    }

    public int getType() {

        return type;
    }

    public boolean hasMenuVisibility() {

        return AppUtils.isFirstValue(menuVisibility);
    }

    @Override
    public int hashCode() {

        // For example, type 2 with menu visibility gives 34. Different pairs with the same sum
        // collide.
        return 31 + type + (hasMenuVisibility() ? 1 : 0);
    }
}
