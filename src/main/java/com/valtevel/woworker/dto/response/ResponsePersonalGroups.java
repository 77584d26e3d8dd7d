/*
 * Holds personal groups as company areas and can flatten their categories into a map keyed by
 * category id. addGroup and removeGroup edit the same list that getGroups returns.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;
import java.util.HashMap;

public class ResponsePersonalGroups extends BaseDto {

    @SerializedName("groups")
    ArrayList<CompanyArea> groups = new ArrayList<>();

    /**
     * An area with categories adds each id not yet present, so its first category per id wins. An
     * area without categories recurses into its children, and putAll then replaces any earlier
     * entry with the same id.
     */
    private HashMap<String, Category> collectCategories(ArrayList<CompanyArea> areas) {
        HashMap<String,Category> map = new HashMap<>();


        for (CompanyArea area : areas) {

            if ( area.getCategories().size() > 0 ) {
                for ( Category category : area.getCategories()) {
                    if ( !map.containsKey(category.getId()) ) {
                        map.put(category.getId(), category);
                    }
                }
            } else {
                map.putAll(collectCategories(area.getAreas()));
            }
        }

        return map;
    }

    public void addGroup(CompanyArea group) {
        groups.add(group);
    }

    public ArrayList<CompanyArea> getGroups() {
        if ( groups == null ) {
            groups = new ArrayList<>();
        }
        return groups;
    }

    public HashMap<String, Category> getCategoryMap() {
        return collectCategories(groups);
    }

    /**
     * Removes only the first group whose id equals the given group's id; nothing changes when no
     * id matches.
     */
    public void removeGroup(CompanyArea group) {

        boolean removed  = false;

        for (int i = 0; i < groups.size() && !removed; i++) {

            CompanyArea categoryItem = groups.get(i);

            if (group.getId().equals(categoryItem.getId())) {
                groups.remove(i);
                removed = true;
            }
        }
    }

    public void setGroups(ArrayList<CompanyArea> groups) {
        this.groups = groups;
    }
}
