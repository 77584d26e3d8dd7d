/*
 * Holds a legal document's id, title and versions, and hands the versions out sorted by id in
 * descending order. The sort runs in setVersions or on the first getVersions call, and
 * sortedVersions records that it has run.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;

public class LegalHistory implements Serializable {
    /**
     * ID for legal document
     */
    @SerializedName("id")
    private String id = "";

    /**
     * Title for legal document
     */
    @SerializedName("title")
    private String title = "";

    @SerializedName("versions")
    private ArrayList<LegalVersion> versions = new ArrayList<>();

    /**
     * Once set, later getVersions calls skip sorting, so items added to the returned list
     * afterwards stay where they were added.
     */
    private boolean sortedVersions = false;

    private void sortVersions() {
        // Ids compare as strings, so "3", "1", "2" become "3", "2", "1".
        versions.sort(Comparator.comparing(LegalVersion::getId).reversed());
        sortedVersions = true;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<LegalVersion> getVersions() {
        if (versions == null) {
            versions = new ArrayList<>();
        }

        if (!sortedVersions)
            sortVersions();

        return versions;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVersions(ArrayList<LegalVersion> versions) {
        this.versions = versions;
        sortVersions();
    }
}
