/*
 * Groups search results by kind as Gson fills them from one response. Posts, events, messages,
 * ideas, suggestions and surveys are Story lists; documents are Document entries; members, skills
 * and competences are Coworker lists; groups are company areas; wikis are records. Each getter
 * replaces a null list with an empty one and stores it, so every section can be read without null
 * checks. getMoreOutsideGroupStories is the exception and does not read the response at all.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Record;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

import app.util3.AppSession;

public class ResponseSearch extends BaseDto {

    @SerializedName("posts")
    private ArrayList<Story> posts = new ArrayList<>();

    @SerializedName("events")
    private ArrayList<Story> events = new ArrayList<>();

    @SerializedName("messages")
    private ArrayList<Story> messages = new ArrayList<>();

    @SerializedName("ideas")
    private ArrayList<Story> ideas = new ArrayList<>();

    @SerializedName("suggestions")
    private ArrayList<Story> suggestions = new ArrayList<>();

    @SerializedName("surveys")
    private ArrayList<Story> surveys = new ArrayList<>();

    @SerializedName("documents")
    private ArrayList<Document> documents = new ArrayList<>();

    @SerializedName("members")
    private ArrayList<Coworker> members = new ArrayList<>();

    /**
     * Skills and competences are parsed as Coworker lists, the same element type as members.
     */
    @SerializedName("skills")
    private ArrayList<Coworker> skills = new ArrayList<>();

    @SerializedName("competences")
    private ArrayList<Coworker> competences = new ArrayList<>();

    @SerializedName("groups")
    private ArrayList<CompanyArea> groups = new ArrayList<>();

    @SerializedName("wikis")
    private ArrayList<Record> wikis = new ArrayList<>();

    /**
     * The raw ArrayList return type means callers cast each element themselves.
     */
    public ArrayList getCompetences() {
        if(this.competences == null) {
            this.competences = new ArrayList<>();
        }
        return competences;
    }

    public ArrayList getDocuments() {
        if(this.documents == null) {
            this.documents = new ArrayList<>();
        }
        return documents;
    }

    public ArrayList getEvents() {
        if(this.events == null) {
            this.events = new ArrayList<>();
        }
        return events;
    }

    public ArrayList getGroups() {
        if(this.groups == null) {
            this.groups = new ArrayList<>();
        }
        return groups;
    }

    public ArrayList getIdeas() {
        if(this.ideas == null) {
            this.ideas = new ArrayList<>();
        }
        return ideas;
    }

    public ArrayList getMembers() {
        if(this.members == null) {
            this.members = new ArrayList<>();
        }
        return members;
    }

    public ArrayList getMessages() {
        if(this.messages == null) {
            this.messages = new ArrayList<>();
        }
        return messages;
    }

    public ArrayList getPosts() {
        if(this.posts == null) {
            this.posts = new ArrayList<>();
        }
        return posts;
    }

    /**
     * Builds a new one-item list on each call, holding a Story built from the session string under
     * SEARCH_MORE_OUTSIDE_GROUP. Nothing is cached, so two calls give two distinct Story objects,
     * and the list never depends on the parsed results.
     */
    public ArrayList getMoreOutsideGroupStories() {
        ArrayList searchMoreStories = new ArrayList();

        Story story = new Story(AppSession.getSessionString("SEARCH_MORE_OUTSIDE_GROUP"));

        searchMoreStories.add(story);

        return searchMoreStories;
    }

    public ArrayList getSkills() {
        if(this.skills == null) {
            this.skills = new ArrayList<>();
        }
        return skills;
    }

    public ArrayList getSuggestions() {
        if(this.suggestions == null) {
            this.suggestions = new ArrayList<>();
        }
        return suggestions;
    }

    public ArrayList getSurveys() {
        if(this.surveys == null) {
            this.surveys = new ArrayList<>();
        }
        return surveys;
    }

    public ArrayList getWikis() {
        if(this.wikis == null) {
            this.wikis = new ArrayList<>();
        }
        return wikis;
    }
}
