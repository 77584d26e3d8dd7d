/*
 * Gson-mapped award with vote counters. votes and totalVotes start at -1, and a pair of -1 values
 * is treated as an award without a vote limit. Votes are counted locally through addVote, and
 * setWasVotedLocally records a local vote beside the voted flag read from JSON.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;

public class Award implements Serializable {

    public static final String KEY = "award";

    @SerializedName("id")
    private String id;
    @SerializedName("image")
    private String image;
    @SerializedName("date")
    private String date;
    @SerializedName("title")
    private String title;
    @SerializedName("value")
    private int value;
    @SerializedName("expiration_date")
    private String expirationDate;
    @SerializedName("voted")
    private int voted;
    @SerializedName("votes")
    private int votes;
    @SerializedName("total_votes")
    private int totalVotes;
    @SerializedName("award_type")
    private AwardType awardType;
    @SerializedName("assigned")
    private int assigned;

    private boolean wasVotedLocally;

    public Award() {
        id = "";
        image = "";
        date = "";
        title = "";
        value = 0;
        expirationDate= "";
        voted = -1;
        votes = -1;
        totalVotes = -1;
        assigned = 0;
    }

    /**
     * Plain increment with no upper bound; from the default -1 the first call gives 0.
     */
    public void addVote() { votes++; }

    public AwardType getAwardType() {
        return awardType;
    }

    public String getDate() {
        return date;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalVotes() {
        return totalVotes;
    }

    public int getValue() {
        return value;
    }

    public int getVotes() {
        return votes;
    }

    public boolean isAssigned() { return AppUtils.isFirstValue(assigned); }

    public boolean isCompleted() {
        // E.g. votes 3 and totalVotes 5 is not completed; after two addVote calls votes is 5 and
        // it is. With votes -1 and totalVotes 4, the award is neither unlimited nor equal, so it
        // is not completed.
        boolean unlimited = (votes == -1 && totalVotes == -1);
        return (unlimited || votes == totalVotes);
    }

    public boolean isVoted() {
        return AppUtils.isFirstValue(voted);
    }

    public boolean isVotingRequired() {
        // E.g. votes 0 with totalVotes 3 needs voting, while votes -1 with any totalVotes does
        // not.
        return (votes >= 0 && totalVotes != -1);
    }

    public void setWasVotedLocally(boolean wasVotedLocally) { this.wasVotedLocally = wasVotedLocally; }

    public boolean wasVotedLocally() { return wasVotedLocally; }
}
