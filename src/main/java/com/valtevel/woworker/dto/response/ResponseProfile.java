/*
 * Holds a user profile as Gson parses it from JSON, mapping each key to a field through
 * @SerializedName and giving most fields a default, so an absent key leaves a usable value. Most
 * int flags are read through boolean helpers that pass the raw value to AppUtils.isFirstValue,
 * while isPrivatePostEnabled compares directly with 1. The getters for skills, competences, areas,
 * external content and user info logs replace a null field with an empty list and keep it, so
 * later calls return that same list. getUserInfo returns a fresh empty list without storing it,
 * and securityPin is the only field with a setter.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.Competence;
import com.valtevel.woworker.beans.DocumentProfile;
import com.valtevel.woworker.beans.ExternalContent;
import com.valtevel.woworker.beans.ProfileCard;
import com.valtevel.woworker.beans.ScoreProfile;
import com.valtevel.woworker.beans.Skill;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.beans.UserInfoLog;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseProfile extends BaseDto implements Serializable {

    @SerializedName("id")
    private String id = "";

    @SerializedName("guest")
    private int guest = 0;

    @SerializedName("name")
    private String name = "";

    @SerializedName("lastname")
    private String lastName = "";

    @SerializedName("image")
    private String image = "";

    @SerializedName("original_image")
    private String originalImage = "";

    @SerializedName("header")
    private String header = "";

    @SerializedName("skills")
    private ArrayList<Skill> skills = new ArrayList<>();

    @SerializedName("competences")
    private ArrayList<Competence> competences = new ArrayList<>();

    @SerializedName("areas")
    private ArrayList<String> areas = new ArrayList<>();

    @SerializedName("user_info")
    private ArrayList<UserInfo> userInfo = new ArrayList<>();

    /**
     * This field has no initializer, unlike most lists here, so it stays null when the key is
     * absent until getUserInfoLogs fills it.
     */
    @SerializedName("user_info_log")
    private ArrayList<UserInfoLog> userInfoLogs;

    @SerializedName("follows_me")
    private int followsMe = 0;

    @SerializedName("follow")
    private int follow = 0;

    @SerializedName("num_follows_me")
    private int numFollowsMe = 0;

    @SerializedName("num_follow")
    private int numFollow = 0;

    @SerializedName("documents")
    private ArrayList<DocumentProfile> documents = new ArrayList<>();

    @SerializedName("disable_private_chat")
    private int disablePrivateChat = 0;

    @SerializedName("labor_enable")
    private int laborEnable = 0;

    @SerializedName("convertibles_enabled")
    private int convertiblesEnabled = 0;

    @SerializedName("has_assigned_awards")
    private int hasAssignedAwards = 0;

    @SerializedName("security_pin")
    private int securityPin = 0;

    @SerializedName("evaluated_enable")
    private int evaluatedEnable = 0;

    @SerializedName("evaluator_enable")
    private int evaluatorEnable = 0;

    @SerializedName("reviewer_enable")
    private int reviewerEnable = 0;

    @SerializedName("cards")
    private ArrayList<ProfileCard> cards = new ArrayList<>();

    /**
     * Defaults to 1 where the other flags default to 0, so a response without can_change_name
     * still passes 1 to canChangeName; can_change_photo below works the same way.
     */
    @SerializedName("can_change_name")
    private int changeName = 1;

    @SerializedName("can_change_photo")
    private int changePhoto = 1;

    @SerializedName("block_type")
    private int blockType = 0;

    @SerializedName("blocked_me")
    private int blockedMe = 0;

    @SerializedName("user_availability")
    private int userAvailability = 0;

    /**
     * This field also has no initializer; getExternalContents creates and stores the empty list
     * the first time it is read.
     */
    @SerializedName("external_content")
    private ArrayList<ExternalContent> externalContents;

    @SerializedName("num_sign")
    private int numSign = 0;

    @SerializedName("expenses")
    private int expenses = 0;

    @SerializedName("user_has_mail")
    private int userHasMail = 0;

    @SerializedName("preregistered")
    private int preregistered = 0;

    @SerializedName("private_post_enable")
    private int privatePostEnable = 0;

    @SerializedName("office_image")
    private String officeImage = "";

    /**
     * Starts as an empty ScoreProfile, so getScore has an object to return when score_detail is
     * absent.
     */
    @SerializedName("score_detail")
    private ScoreProfile score = new ScoreProfile();

    /**
     * True when the parsed user_info list holds at least one entry.
     */
    public boolean hasUserInfo() {
        return userInfo.size() != 0;
    }

    public boolean isBlockedMe() {
        return AppUtils.isFirstValue(blockedMe);
    }

    public boolean isConvertiblesEnabled() {
        return AppUtils.isFirstValue(convertiblesEnabled);
    }

    public boolean isPrivateChatDisabled() {
        return AppUtils.isFirstValue(disablePrivateChat);
    }

    public boolean isEvaluatedEnabled() {
        return AppUtils.isFirstValue(evaluatedEnable);
    }

    public boolean isEvaluatorEnabled() {
        return AppUtils.isFirstValue(evaluatorEnable);
    }

    public boolean isFollowing() {
        return AppUtils.isFirstValue(follow);
    }

    public boolean isFollowsMe() {
        return AppUtils.isFirstValue(followsMe);
    }

    public boolean isGuest() {
        return AppUtils.isFirstValue(guest);
    }

    public boolean isLaborEnabled() {
        return AppUtils.isFirstValue(laborEnable);
    }

    public boolean isPreregistered() {
        return AppUtils.isFirstValue(preregistered);
    }

    /**
     * Compares with 1 directly instead of calling AppUtils.isFirstValue, so only the exact value 1
     * counts as enabled.
     */
    public boolean isPrivatePostEnabled() {
        return privatePostEnable == 1;
    }

    public boolean isReviewerEnabled() {
        return AppUtils.isFirstValue(reviewerEnable);
    }

    /**
     * Overwrites the parsed security_pin value. hasSecurityPin reads this same field, so it
     * reports the new value afterward.
     */
    public void setSecurityPin(int securityPin) {
        this.securityPin = securityPin;
    }

    /**
     * Scans every user info entry and returns the last one whose type is 10 or 11, or null if no
     * entry matches. With types [10, 3, 11] the third entry is returned; with [3, 4] the result is
     * null.
     */
    public UserInfo getSpecialUserInfo() {
        UserInfo userInfoSpecial = null;
        // Goes through getUserInfo, so a null list gives zero iterations and a null result.
        for (UserInfo userInfo : getUserInfo()) {
            // There is no break, so a later match replaces an earlier one.
            if (userInfo.getType() == 10 || userInfo.getType() == 11) {
                userInfoSpecial = userInfo;
            }
        }
        return userInfoSpecial;
    }

    public boolean canChangeName() {
        return AppUtils.isFirstValue(changeName);
    }

    public boolean canChangePhoto() {
        return AppUtils.isFirstValue(changePhoto);
    }

    /**
     * Returns a raw ArrayList, so callers must cast each element; the other raw list getters below
     * behave the same way.
     */
    public ArrayList getAreas() {
        if(this.areas == null) {
            this.areas = new ArrayList<>();
        }
        return areas;
    }

    public int getBlockType() {
        return blockType;
    }

    /**
     * Returned without a null check, unlike the guarded list getters.
     */
    public ArrayList<ProfileCard> getCards() {
        return cards;
    }

    public ArrayList getCompetences() {
        if(this.competences == null) {
            this.competences = new ArrayList<>();
        }
        return competences;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getUserAvailability() {
        return userAvailability;
    }

    public int getDisablePrivateChat() {
        return this.disablePrivateChat;
    }

    public ArrayList getDocuments() {
        return this.documents;
    }

    public ArrayList<ExternalContent> getExternalContents() {
        if(this.externalContents == null) {
            this.externalContents = new ArrayList<>();
        }
        return externalContents;
    }

    public String getHeader() {
        return header;
    }

    public String getImage() {
        return image;
    }

    public String getLastName() {
        return lastName;
    }

    public int getNumFollow() {
        return numFollow;
    }

    public int getNumFollowsMe() {
        return this.numFollowsMe;
    }

    public int getNumSign() {
        return this.numSign;
    }

    public String getOfficeImage() {
        return officeImage;
    }

    public String getOriginalImage() {
        return originalImage;
    }

    public ScoreProfile getScore() {
        return score;
    }

    public ArrayList getSkills() {
        if(this.skills == null) {
            this.skills = new ArrayList<>();
        }
        return skills;
    }

    /**
     * Unlike the other guarded getters, this one does not store the empty list. When the field is
     * null, each call gets a new list, and anything added to that list is lost.
     */
    public ArrayList<UserInfo> getUserInfo() {
        if(userInfo == null) {
            return new ArrayList<>();
        } else {
            return userInfo;
        }
    }

    public ArrayList getUserInfoLogs() {
        if(this.userInfoLogs == null) {
            this.userInfoLogs = new ArrayList<>();
        }
        return userInfoLogs;
    }

    public boolean hasAssignedAwards() {
        return AppUtils.isFirstValue(hasAssignedAwards);
    }

    public boolean hasExpenses() {
        return AppUtils.isFirstValue(expenses);
    }

    public boolean hasUserMail() {
        return AppUtils.isFirstValue(userHasMail);
    }

    public boolean hasSecurityPin() {
        return AppUtils.isFirstValue(securityPin);
    }
}
