/*
 * Holds a version id, a title and its responses, and hands the responses out newest first by
 * sorting the date strings in reverse order.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;

public class LegalVersion implements Serializable {
    @SerializedName("id")
    private String id = "";

    @SerializedName("title")
    private String title = "";

    @SerializedName("responses")
    private ArrayList<LegalResponse> responses = new ArrayList<>();

    /**
     * Records that setResponses or an earlier getResponses call has sorted the list.
     */
    private boolean sortedResponses = false;

    private void sortResponses() {
        responses.sort(Comparator.comparing(LegalResponse::getDate).reversed());
        sortedResponses = true;
    }

    public String getId() {
        return id;
    }

    public ArrayList<LegalResponse> getResponses() {
        // Replaces a null list, such as one left by an explicit JSON null, so this method never
        // returns null.
        if (responses == null) {
            responses = new ArrayList<>();
        }

        if (!sortedResponses)
            sortResponses();

        // Sorts on every call as well, so entries added to the returned list since the last call
        // are put back in order.
        responses.sort(Comparator.comparing(LegalResponse::getDate).reversed());
        return responses;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setResponses(ArrayList<LegalResponse> responses) {
        this.responses = responses;
        sortResponses();
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
