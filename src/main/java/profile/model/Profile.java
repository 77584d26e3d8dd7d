/*
 * Holds one user's profile as 38 final fields that the constructor sets once and getters read
 * back. The constructor rejects null for every reference argument, so no field is null afterwards,
 * and the rest of the class dereferences fields freely. equals, hashCode and toString each cover
 * all 38 fields in declaration order. Two profiles are therefore equal only when every field
 * matches, and equal profiles always hash alike.
 */
package profile.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import com.melnenix.features.profile.main.api.model.coworker.BlockType;

import com.melnenix.features.profile.main.api.model.coworker.UserAvailable;

import app.score2.ScoreProfile2;

/**
 * The class is final, so no subclass can add state that equals and hashCode would miss.
 */
public final class Profile {
    /**
     * Strings such as id, the names and the image values may be empty, because only null is
     * rejected.
     */
    private final String id;
    private final boolean guest;
    private final String name;
    private final String lastName;
    private final String image;
    private final String originalImage;
    private final String header;
    /**
     * No element type is declared, so the constructor accepts any List, and the typed getters
     * below only assert their element type when elements are read.
     */
    private final List skills;
    private final List competences;
    private final List areas;
    private final List userInfo;
    private final boolean followsMe;
    private final boolean follow;
    /**
     * Counts are plain ints with no range check, so zero and negative values are stored as given.
     */
    private final int numFollowsMe;
    private final int numFollow;
    /**
     * This nested object is required, and its own equals and hashCode decide how score differences
     * affect Profile equality.
     */
    private final ScoreProfile2 score;
    private final List documents;
    private final boolean disablePrivateChat;
    private final boolean laborEnable;
    private final boolean convertiblesEnabled;
    private final boolean hasAssignedAwards;
    private final int securityPin;
    private final boolean evaluatedEnable;
    private final boolean evaluatorEnable;
    private final boolean reviewerEnable;
    private final List cards;
    private final boolean changeName;
    private final boolean changePhoto;
    /**
     * equals compares this field and userAvailability by reference with !=, while hashCode uses
     * their hashCode.
     */
    private final BlockType blockType;
    private final boolean blockedMe;
    private final UserAvailable userAvailability;
    private final List externalContents;
    private final List userInfoLogs;
    private final int numSign;
    private final boolean expenses;
    private final boolean userHasMail;
    private final boolean preregistered;
    private final boolean privatePostEnable;

    public final String getId() {
        return this.id;
    }

    public final boolean isGuest() {
        return this.guest;
    }

    public final String getName() {
        return this.name;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getOriginalImage() {
        return this.originalImage;
    }

    public final String getHeader() {
        return this.header;
    }

    public final List getSkills() {
        return this.skills;
    }

    public final List getCompetences() {
        return this.competences;
    }

    public final List getAreas() {
        return this.areas;
    }

    /**
     * Returns the raw field as a typed list without checking its elements. A wrongly typed element
     * would only surface as a ClassCastException when it is read as UserInfo2.
     */
    public final List<profile.userinfo2.UserInfo2> getUserInfo() {
        return this.userInfo;
    }

    public final boolean isFollowsMe() {
        return this.followsMe;
    }

    public final boolean isFollow() {
        return this.follow;
    }

    public final int getNumFollowsMe() {
        return this.numFollowsMe;
    }

    public final int getNumFollow() {
        return this.numFollow;
    }

    public final ScoreProfile2 getScore() {
        return this.score;
    }

    public final List getDocuments() {
        return this.documents;
    }

    public final boolean isDisablePrivateChat() {
        return this.disablePrivateChat;
    }

    public final boolean isLaborEnable() {
        return this.laborEnable;
    }

    public final boolean isConvertiblesEnabled() {
        return this.convertiblesEnabled;
    }

    public final boolean isHasAssignedAwards() {
        return this.hasAssignedAwards;
    }

    public final int getSecurityPin() {
        return this.securityPin;
    }

    public final boolean isEvaluatedEnable() {
        return this.evaluatedEnable;
    }

    public final boolean isEvaluatorEnable() {
        return this.evaluatorEnable;
    }

    public final boolean getReviewerEnable() {
        return this.reviewerEnable;
    }

    /**
     * Same unchecked typing as getUserInfo, with elements read as BarcodeCard.
     */
    public final List<app.barcode.card.BarcodeCard> getCards() {
        return this.cards;
    }

    public final boolean isChangeName() {
        return this.changeName;
    }

    public final boolean isChangePhoto() {
        return this.changePhoto;
    }

    public final BlockType getBlockType() {
        return this.blockType;
    }

    public final boolean isBlockedMe() {
        return this.blockedMe;
    }

    public final UserAvailable getUserAvailability() {
        return this.userAvailability;
    }

    public final List getExternalContents() {
        return this.externalContents;
    }

    /**
     * Same unchecked typing as getUserInfo, with elements read as UserInfoLog.
     */
    public final List<userinfo.UserInfoLog> getUserInfoLogs() {
        return this.userInfoLogs;
    }

    public final int getNumSign() {
        return this.numSign;
    }

    public final boolean isExpenses() {
        return this.expenses;
    }

    public final boolean getUserHasMail() {
        return this.userHasMail;
    }

    public final boolean getPreregistered() {
        return this.preregistered;
    }

    public final boolean getPrivatePostEnable() {
        return this.privatePostEnable;
    }

    /**
     * Every reference-typed argument must be non-null, while primitives need no check. All 17
     * checks run before any field is written, so a null argument throws and no instance is
     * produced.
     */
    public Profile(String id, boolean guest, String name, String lastName, String image, String originalImage, String header, List skills, List competences, List areas, List userInfo, boolean followsMe, boolean follow, int numFollowsMe, int numFollow, ScoreProfile2 score, List documents, boolean disablePrivateChat, boolean laborEnable, boolean convertiblesEnabled, boolean hasAssignedAwards, int securityPin, boolean evaluatedEnable, boolean evaluatorEnable, boolean reviewerEnable, List cards, boolean changeName, boolean changePhoto, BlockType blockType, boolean blockedMe, UserAvailable userAvailability, List externalContents, List userInfoLogs, int numSign, boolean expenses, boolean userHasMail, boolean preregistered, boolean privatePostEnable) {
        // The checks run in parameter order, so when several arguments are null, the error names
        // the first one checked.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(image, "image");
        Intrinsics.checkNotNullParameter(originalImage, "originalImage");
        Intrinsics.checkNotNullParameter(header, "header");
        Intrinsics.checkNotNullParameter(skills, "skills");
        Intrinsics.checkNotNullParameter(competences, "competences");
        Intrinsics.checkNotNullParameter(areas, "areas");
        Intrinsics.checkNotNullParameter(userInfo, "userInfo");
        Intrinsics.checkNotNullParameter(score, "score");
        Intrinsics.checkNotNullParameter(documents, "documents");
        Intrinsics.checkNotNullParameter(cards, "cards");
        Intrinsics.checkNotNullParameter(blockType, "blockType");
        Intrinsics.checkNotNullParameter(userAvailability, "userAvailability");
        Intrinsics.checkNotNullParameter(externalContents, "externalContents");
        Intrinsics.checkNotNullParameter(userInfoLogs, "userInfoLogs");
        // Lists and nested objects are kept as the same references the caller passed, not copied.
        // Later changes made through the caller's list therefore show through the getters and
        // change equals and hashCode results.
        this.id = id;
        this.guest = guest;
        this.name = name;
        this.lastName = lastName;
        this.image = image;
        this.originalImage = originalImage;
        this.header = header;
        this.skills = skills;
        this.competences = competences;
        this.areas = areas;
        this.userInfo = userInfo;
        this.followsMe = followsMe;
        this.follow = follow;
        this.numFollowsMe = numFollowsMe;
        this.numFollow = numFollow;
        this.score = score;
        this.documents = documents;
        this.disablePrivateChat = disablePrivateChat;
        this.laborEnable = laborEnable;
        this.convertiblesEnabled = convertiblesEnabled;
        this.hasAssignedAwards = hasAssignedAwards;
        this.securityPin = securityPin;
        this.evaluatedEnable = evaluatedEnable;
        this.evaluatorEnable = evaluatorEnable;
        this.reviewerEnable = reviewerEnable;
        this.cards = cards;
        this.changeName = changeName;
        this.changePhoto = changePhoto;
        this.blockType = blockType;
        this.blockedMe = blockedMe;
        this.userAvailability = userAvailability;
        this.externalContents = externalContents;
        this.userInfoLogs = userInfoLogs;
        this.numSign = numSign;
        this.expenses = expenses;
        this.userHasMail = userHasMail;
        this.preregistered = preregistered;
        this.privatePostEnable = privatePostEnable;
    }

    public String toString() {
        // Booleans print as true or false, and lists and nested objects print through their own
        // toString, so the output grows with list sizes.
        return "Profile(id=" + this.id + ", guest=" + this.guest + ", name=" + this.name + ", lastName=" + this.lastName + ", image=" + this.image + ", originalImage=" + this.originalImage + ", header=" + this.header + ", skills=" + this.skills + ", competences=" + this.competences + ", areas=" + this.areas + ", userInfo=" + this.userInfo + ", followsMe=" + this.followsMe + ", follow=" + this.follow + ", numFollowsMe=" + this.numFollowsMe + ", numFollow=" + this.numFollow + ", score=" + this.score + ", documents=" + this.documents + ", disablePrivateChat=" + this.disablePrivateChat + ", laborEnable=" + this.laborEnable + ", convertiblesEnabled=" + this.convertiblesEnabled + ", hasAssignedAwards=" + this.hasAssignedAwards + ", securityPin=" + this.securityPin + ", evaluatedEnable=" + this.evaluatedEnable + ", evaluatorEnable=" + this.evaluatorEnable + ", reviewerEnable=" + this.reviewerEnable + ", cards=" + this.cards + ", changeName=" + this.changeName + ", changePhoto=" + this.changePhoto + ", blockType=" + this.blockType + ", blockedMe=" + this.blockedMe + ", userAvailability=" + this.userAvailability + ", externalContents=" + this.externalContents + ", userInfoLogs=" + this.userInfoLogs + ", numSign=" + this.numSign + ", expenses=" + this.expenses + ", userHasMail=" + this.userHasMail + ", preregistered=" + this.preregistered + ", privatePostEnable=" + this.privatePostEnable + ")";
    }

    public int hashCode() {
        // Uses the usual 31-multiplier chain over all 38 fields in declaration order, and int
        // arithmetic wraps on overflow without error. Booleans add 1231 for true and 1237 for
        // false. For example, an id of "a" (hash 97) with guest true gives 97*31 + 1231 = 4238.
        // That value is then multiplied by 31 before the hash of name is added, and so on.
        // Reference fields are dereferenced directly, relying on the constructor's null checks.
        return ((((((((((((((((((((((((((((((((((((this.id.hashCode() * 31 + Boolean.hashCode(this.guest)) * 31
                + this.name.hashCode()) * 31 + this.lastName.hashCode()) * 31 + this.image.hashCode()) * 31
                + this.originalImage.hashCode()) * 31 + this.header.hashCode()) * 31 + this.skills.hashCode()) * 31
                + this.competences.hashCode()) * 31 + this.areas.hashCode()) * 31 + this.userInfo.hashCode()) * 31
                + Boolean.hashCode(this.followsMe)) * 31 + Boolean.hashCode(this.follow)) * 31
                + Integer.hashCode(this.numFollowsMe)) * 31 + Integer.hashCode(this.numFollow)) * 31
                + this.score.hashCode()) * 31 + this.documents.hashCode()) * 31
                + Boolean.hashCode(this.disablePrivateChat)) * 31 + Boolean.hashCode(this.laborEnable)) * 31
                + Boolean.hashCode(this.convertiblesEnabled)) * 31 + Boolean.hashCode(this.hasAssignedAwards)) * 31
                + Integer.hashCode(this.securityPin)) * 31 + Boolean.hashCode(this.evaluatedEnable)) * 31
                + Boolean.hashCode(this.evaluatorEnable)) * 31 + Boolean.hashCode(this.reviewerEnable)) * 31
                + this.cards.hashCode()) * 31 + Boolean.hashCode(this.changeName)) * 31
                + Boolean.hashCode(this.changePhoto)) * 31 + this.blockType.hashCode()) * 31
                + Boolean.hashCode(this.blockedMe)) * 31 + this.userAvailability.hashCode()) * 31
                + this.externalContents.hashCode()) * 31 + this.userInfoLogs.hashCode()) * 31
                + Integer.hashCode(this.numSign)) * 31 + Boolean.hashCode(this.expenses)) * 31
                + Boolean.hashCode(this.userHasMail)) * 31 + Boolean.hashCode(this.preregistered)) * 31
                + Boolean.hashCode(this.privatePostEnable);
    }

    public boolean equals(Object other) {
        if (this == other) {
            // The same reference skips all field comparisons.
            return true;
        }
        // instanceof also rejects null. Because the class is final, the check cannot match a
        // subclass that might break symmetry.
        if (!(other instanceof Profile)) {
            return false;
        }
        Profile profile = (Profile) other;
        // Fields are compared in declaration order, and the first mismatch returns false. Strings,
        // lists, score and the other object fields except blockType and userAvailability go
        // through Intrinsics.areEqual, which tolerates null and otherwise calls equals. List
        // equality is element by element and depends on order. blockType and userAvailability use
        // != by reference, and primitives compare by value.
        if (!Intrinsics.areEqual(this.id, profile.id) || this.guest != profile.guest || !Intrinsics.areEqual(this.name, profile.name) || !Intrinsics.areEqual(this.lastName, profile.lastName) || !Intrinsics.areEqual(this.image, profile.image) || !Intrinsics.areEqual(this.originalImage, profile.originalImage) || !Intrinsics.areEqual(this.header, profile.header) || !Intrinsics.areEqual(this.skills, profile.skills) || !Intrinsics.areEqual(this.competences, profile.competences) || !Intrinsics.areEqual(this.areas, profile.areas) || !Intrinsics.areEqual(this.userInfo, profile.userInfo) || this.followsMe != profile.followsMe || this.follow != profile.follow || this.numFollowsMe != profile.numFollowsMe || this.numFollow != profile.numFollow || !Intrinsics.areEqual(this.score, profile.score) || !Intrinsics.areEqual(this.documents, profile.documents) || this.disablePrivateChat != profile.disablePrivateChat || this.laborEnable != profile.laborEnable || this.convertiblesEnabled != profile.convertiblesEnabled || this.hasAssignedAwards != profile.hasAssignedAwards || this.securityPin != profile.securityPin || this.evaluatedEnable != profile.evaluatedEnable || this.evaluatorEnable != profile.evaluatorEnable || this.reviewerEnable != profile.reviewerEnable || !Intrinsics.areEqual(this.cards, profile.cards) || this.changeName != profile.changeName || this.changePhoto != profile.changePhoto || this.blockType != profile.blockType || this.blockedMe != profile.blockedMe || this.userAvailability != profile.userAvailability || !Intrinsics.areEqual(this.externalContents, profile.externalContents) || !Intrinsics.areEqual(this.userInfoLogs, profile.userInfoLogs) || this.numSign != profile.numSign || this.expenses != profile.expenses || this.userHasMail != profile.userHasMail || this.preregistered != profile.preregistered || this.privatePostEnable != profile.privatePostEnable) {
            return false;
        }
        return true;
    }
}
