/*
 * Represents another user as sent by the server: id, names, image, follow relations, admin, guest
 * and preregistered flags, availability, video-call state, publication count, areas and extra user
 * info entries. Int flags become booleans through AppUtils.isFirstValue, and equality rests on the
 * id alone, so two instances with the same id match in sets and lists whatever their other fields
 * hold.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class Coworker implements Serializable {

    @SerializedName("id")
    private String id = "";
    @SerializedName("guest")
    private int guest = 0;
    @SerializedName("image")
    private String image = "";
    @SerializedName("name")
    private String name = "";
    @SerializedName("lastname")
    private String lastName = "";
    @SerializedName("follows_me")
    private int followsMe = 0;
    @SerializedName("follow")
    private int follow = 0;
    @SerializedName("is_admin")
    private int isAdmin = 0;
    @SerializedName("number_publications")
    private int numberPublications = 0;
    @SerializedName("areas")
    private ArrayList<String> areas = new ArrayList<>();
    @SerializedName("block_type")
    private int blockType = 0;
    @SerializedName("user_availability")
    private int userAvailability = 0;
    @SerializedName("in_videocall")
    private int inVideocall = 0;
    @SerializedName("user_info")
    private ArrayList<UserInfo> userInfo = new ArrayList<>();
    @SerializedName("preregistered")
    private int preregistered = 0;

    /**
     * Equal only to an object of exactly this class with the same id, so a subclass instance never
     * matches; a null id here throws, since id.equals is called directly.
     */
    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        } else if (getClass() != object.getClass()) {
            return false;
        } else {
            Coworker coworker = (Coworker) object;
            return id.equals(coworker.getId());
        }
    }

    /**
     * Hashes only the id to stay consistent with equals; a null id gives 31 * 1 + 0 = 31.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        return result;
    }

    public ArrayList<String> getAreas() {
        if (areas == null) {
            areas = new ArrayList<>();
        }
        return areas;
    }

    public int getBlockType() {
        return blockType;
    }

    /**
     * Appends a space and the last name only when it is non-empty, so name X with last name Y
     * gives "X Y" and with an empty last name just "X".
     */
    public String getCompleteName() {
        String completeName = getName();
        if (!TextUtils.isEmpty(getLastName())) completeName += " " + getLastName();
        return completeName;
    }

    /**
     * Joins the areas with ", " and no trailing separator, so [North, South] gives "North, South"
     * and an empty list gives "". Each pass calls getAreas, which also turns a null list into an
     * empty one.
     */
    public String getDelegations() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < getAreas().size(); i++) {
            sb.append(getAreas().get(i));
            if (i != getAreas().size() - 1) sb.append(", ");
        }
        return sb.toString();
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLastName() {
        return lastName;
    }

    public String getName() {
        return name;
    }

    public int getNumberPublications() {
        return numberPublications;
    }

    public int getUserAvailability() {
        return userAvailability;
    }

    public ArrayList<UserInfo> getUserInfo() {
        return userInfo;
    }

    /**
     * Reads userInfo.size() directly, without the null guard getAreas has, so a null list throws
     * here instead of giving false.
     */
    public boolean hasUserInfo() {
        if (userInfo.size() == 0) {
            return false;
        } else {
            return true;
        }
    }

    public boolean isAdmin() {
        return AppUtils.isFirstValue(isAdmin);
    }

    public boolean isFollow() {
        return AppUtils.isFirstValue(follow);
    }

    public boolean isFollowsMe() {
        return AppUtils.isFirstValue(followsMe);
    }

    public boolean isGuest() {
        return AppUtils.isFirstValue(guest);
    }

    public boolean isInVideocall() {
        return AppUtils.isFirstValue(inVideocall);
    }

    public boolean isPreregistered() {
        return AppUtils.isFirstValue(preregistered);
    }

    /**
     * Stores the list as given, null included; getAreas later replaces a null with an empty list.
     */
    public void setAreas(ArrayList<String> areas) {
        this.areas = areas;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setName(String name) {
        this.name = name;
    }
}
