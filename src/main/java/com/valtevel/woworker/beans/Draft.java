/*
 * Plain Serializable holder for a post being written: comment text, mentions, a reaction and a
 * status. It has no Gson annotations, so any JSON form uses the field names.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class Draft implements Serializable{

    public static final String KEY = "post_draft_";

    private String comment = "";
    private ArrayList<Mention> mentions = new ArrayList<>();
    private Reaction reaction;
    private Status status;

    public Draft(){
    }

    public String getComment() {
        return comment;
    }

    /**
     * Swaps a null list for a new empty one before returning. The returned list is the stored one,
     * so edits to it change the draft directly.
     */
    public ArrayList<Mention> getMentions() {
        if(mentions==null){
            mentions = new ArrayList<>();
        }
        return mentions;
    }

    public Reaction getReaction() {
        return reaction;
    }

    public Status getStatus() {
        return status;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setMentions(ArrayList<Mention> mentions) {
        this.mentions = mentions;
    }

    public void setReaction(Reaction reaction) {
        this.reaction = reaction;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
