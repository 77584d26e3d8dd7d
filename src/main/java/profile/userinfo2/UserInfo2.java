/*
 * Value object for one profile entry. It holds an id, a UserInfoType, display texts, visibility
 * and edit flags, an order, a parent group, document and link fields, verification flags, a list
 * of values and a highlight type, plus three extra texts. The 21-argument constructor null-checks
 * the ten object parameters and stores everything. The 24-argument constructor delegates to it and
 * then sets the three texts, which otherwise keep their field initializers. Because no stored
 * reference can be null, equals, hashCode and toString use the fields directly.
 */
package profile.userinfo2;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Immutable profile entry. All 24 fields take part in equals, hashCode and toString, so a new
 * field must be added to all three.
 */
public final class UserInfo2 {
    private final int userInfoId;
    /**
     * Compared by identity in equals, which is enough for an enum.
     */
    private final UserInfoType type;
    private final String title;
    private final String value;
    private final boolean hidden;
    private final String icon;
    private final String key;
    private final boolean visibleToUser;
    private final boolean editableByUser;
    private final int order;
    /**
     * Compared through UserInfoParent2.equals, so entries whose parents have the same id, name and
     * order match even when the parents are different objects.
     */
    private final UserInfoParent2 parent;
    private final boolean hiddenEditable;
    private final int maxCount;
    private final String documentUrl;
    private final String documentId;
    private final String url;
    private final int idTypeUserInfo;
    private final boolean verified;
    private final boolean verifiable;
    /**
     * Stored as passed, with no copy. Because getValues returns the same reference, changing that
     * list changes this entry's equals and hashCode.
     */
    private final List values;
    private final int highlightType;
    // A pending change's texts and the reviewer's status message; the list's edit mode shows their
    // icons. None of the 21-argument sources carries them, so they stay blank there.
    private String statusMessage = "";
    /**
     * Not final because the 24-argument constructor assigns these after delegating. No other code
     * in the class writes them, so an instance does not change after construction.
     */
    private String pendingText = "";
    private String pendingDetail = "";

    /**
     * Each of the ten object parameters is checked first, so a null throws before any field is
     * set; primitive parameters need no check.
     */
    public UserInfo2(int userInfoId, UserInfoType type, String title, String value, boolean hidden, String icon, String key, boolean visibleToUser, boolean editableByUser, int order, UserInfoParent2 parent, boolean hiddenEditable, int maxCount, String documentUrl, String documentId, String url, int idTypeUserInfo, boolean verified, boolean verifiable, List values, int highlightType) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(icon, "icon");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(documentUrl, "documentUrl");
        Intrinsics.checkNotNullParameter(documentId, "documentId");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(values, "values");
        // By this point the field initializers for the three texts have already run, so those
        // texts keep their initial values unless the 24-argument constructor overwrites them.
        this.userInfoId = userInfoId;
        this.type = type;
        this.title = title;
        this.value = value;
        this.hidden = hidden;
        this.icon = icon;
        this.key = key;
        this.visibleToUser = visibleToUser;
        this.editableByUser = editableByUser;
        this.order = order;
        this.parent = parent;
        this.hiddenEditable = hiddenEditable;
        this.maxCount = maxCount;
        this.documentUrl = documentUrl;
        this.documentId = documentId;
        this.url = url;
        this.idTypeUserInfo = idTypeUserInfo;
        this.verified = verified;
        this.verifiable = verifiable;
        this.values = values;
        this.highlightType = highlightType;
    }

    public UserInfo2(int userInfoId, UserInfoType type, String title, String value, boolean hidden, String icon, String key, boolean visibleToUser, boolean editableByUser, int order, UserInfoParent2 parent, boolean hiddenEditable, int maxCount, String documentUrl, String documentId, String url, int idTypeUserInfo, boolean verified, boolean verifiable, List values, int highlightType, String statusMessage, String pendingText, String pendingDetail) {
        // Java requires the this(...) call to come first, so the three extra texts are checked
        // only afterwards. A null text is therefore caught after the base fields are set, but
        // still before the object is returned.
        this(userInfoId, type, title, value, hidden, icon, key, visibleToUser, editableByUser, order, parent, hiddenEditable, maxCount, documentUrl, documentId, url, idTypeUserInfo, verified, verifiable, values, highlightType);
        Intrinsics.checkNotNullParameter(statusMessage, "statusMessage");
        Intrinsics.checkNotNullParameter(pendingText, "pendingText");
        Intrinsics.checkNotNullParameter(pendingDetail, "pendingDetail");
        this.statusMessage = statusMessage;
        this.pendingText = pendingText;
        this.pendingDetail = pendingDetail;
    }

    public final String getStatusMessage() {
        return this.statusMessage;
    }

    public final String getPendingText() {
        return this.pendingText;
    }

    public final String getPendingDetail() {
        return this.pendingDetail;
    }

    public final String getDocumentId() {
        return this.documentId;
    }

    public final String getDocumentUrl() {
        return this.documentUrl;
    }

    public final boolean isEditableByUser() {
        return this.editableByUser;
    }

    public final boolean isHidden() {
        return this.hidden;
    }

    public final boolean isHiddenEditable() {
        return this.hiddenEditable;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any object that is not a UserInfo2, including null, returns false.
        if (!(other instanceof UserInfo2)) {
            return false;
        }
        UserInfo2 userInfo = (UserInfo2) other;
        // Checks run in field order and stop at the first mismatch. Later, the three texts are
        // compared with String.equals directly because they are never null.
        if (this.userInfoId != userInfo.userInfoId) {
            return false;
        }
        if (this.type != userInfo.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, userInfo.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.value, userInfo.value)) {
            return false;
        }
        if (this.hidden != userInfo.hidden) {
            return false;
        }
        if (!Intrinsics.areEqual(this.icon, userInfo.icon)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.key, userInfo.key)) {
            return false;
        }
        // Joins the remaining middle fields into one test, so any single difference, such as
        // another maxCount or a different values list, returns false.
        if (this.visibleToUser != userInfo.visibleToUser || this.editableByUser != userInfo.editableByUser || this.order != userInfo.order || !Intrinsics.areEqual(this.parent, userInfo.parent) || this.hiddenEditable != userInfo.hiddenEditable || this.maxCount != userInfo.maxCount || !Intrinsics.areEqual(this.documentUrl, userInfo.documentUrl) || !Intrinsics.areEqual(this.documentId, userInfo.documentId) || !Intrinsics.areEqual(this.url, userInfo.url) || this.idTypeUserInfo != userInfo.idTypeUserInfo || this.verified != userInfo.verified || this.verifiable != userInfo.verifiable || !Intrinsics.areEqual(this.values, userInfo.values)) {
            return false;
        }
        // highlightType is compared before the texts, and two entries that differ only in
        // statusMessage are unequal.
        return this.highlightType == userInfo.highlightType && this.statusMessage.equals(userInfo.statusMessage) && this.pendingText.equals(userInfo.pendingText) && this.pendingDetail.equals(userInfo.pendingDetail);
    }

    public final int getHighlightType() {
        return this.highlightType;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final int getIdTypeUserInfo() {
        return this.idTypeUserInfo;
    }

    public final String getKey() {
        return this.key;
    }

    public final int getMaxCount() {
        return this.maxCount;
    }

    public final int getOrder() {
        return this.order;
    }

    public final UserInfoParent2 getParent() {
        return this.parent;
    }

    public final String getTitle() {
        return this.title;
    }

    public final UserInfoType getType() {
        return this.type;
    }

    public final String getUrl() {
        return this.url;
    }

    public final int getUserInfoId() {
        return this.userInfoId;
    }

    /** The entry's id, the key the lazy lists give each row. */
    public final int getId() {
        return this.userInfoId;
    }

    public final String getValue() {
        return this.value;
    }

    /**
     * Returns the stored list itself rather than a copy.
     */
    public final List<app.content2.DefaultContent2> getValues() {
        return this.values;
    }

    public final boolean isVerifiable() {
        return this.verifiable;
    }

    public final boolean isVerified() {
        return this.verified;
    }

    public int hashCode() {
        // Folds the 21 base fields with multiplier 31 in declaration order. Each call is made on a
        // non-null field, so no null guards are needed.
        int result = (((((((((((((((((((((((((((((((((((((((Integer.hashCode(this.userInfoId) * 31) + this.type.hashCode()) * 31) + this.title.hashCode()) * 31) + this.value.hashCode()) * 31) + Boolean.hashCode(this.hidden)) * 31) + this.icon.hashCode()) * 31) + this.key.hashCode()) * 31) + Boolean.hashCode(this.visibleToUser)) * 31) + Boolean.hashCode(this.editableByUser)) * 31) + Integer.hashCode(this.order)) * 31) + this.parent.hashCode()) * 31) + Boolean.hashCode(this.hiddenEditable)) * 31) + Integer.hashCode(this.maxCount)) * 31) + this.documentUrl.hashCode()) * 31) + this.documentId.hashCode()) * 31) + this.url.hashCode()) * 31) + Integer.hashCode(this.idTypeUserInfo)) * 31) + Boolean.hashCode(this.verified)) * 31) + Boolean.hashCode(this.verifiable)) * 31) + this.values.hashCode()) * 31) + Integer.hashCode(this.highlightType);
        // Extends the chain with the three texts: the result becomes ((result*31 + h1)*31 + h2)*31
        // + h3, where h1, h2 and h3 are the hashes of statusMessage, pendingText and
        // pendingDetail. This keeps hashCode consistent with equals.
        return ((result * 31 + this.statusMessage.hashCode()) * 31 + this.pendingText.hashCode()) * 31 + this.pendingDetail.hashCode();
    }

    public final boolean isVisibleToUser() {
        return this.visibleToUser;
    }

    public String toString() {
        // Labels the output UserInfo and lists all 24 fields in declaration order, including the
        // three texts.
        return "UserInfo(userInfoId=" + this.userInfoId + ", type=" + this.type + ", title=" + this.title + ", value=" + this.value + ", hidden=" + this.hidden + ", icon=" + this.icon + ", key=" + this.key + ", visibleToUser=" + this.visibleToUser + ", editableByUser=" + this.editableByUser + ", order=" + this.order + ", parent=" + this.parent + ", hiddenEditable=" + this.hiddenEditable + ", maxCount=" + this.maxCount + ", documentUrl=" + this.documentUrl + ", documentId=" + this.documentId + ", url=" + this.url + ", idTypeUserInfo=" + this.idTypeUserInfo + ", verified=" + this.verified + ", verifiable=" + this.verifiable + ", values=" + this.values + ", highlightType=" + this.highlightType + ", statusMessage=" + this.statusMessage + ", pendingText=" + this.pendingText + ", pendingDetail=" + this.pendingDetail + ")";
    }
}
