package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A competence of a profile, with the coworkers who validated it; validated is 1 when the
 * current user validated it.
 */
public class Competence implements Serializable {

    @SerializedName("id")
    private String id = "";
    @SerializedName("name")
    private String name = "";
    @SerializedName("validated")
    private int validated;
    @SerializedName("validations")
    private ArrayList<Coworker> validations = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Coworker> getValidations() {
        return validations;
    }

    public boolean isValidated() {
        return validated == 1;
    }
}
