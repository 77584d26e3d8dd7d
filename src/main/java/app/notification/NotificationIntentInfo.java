/*
 * Immutable value object describing a notification target. It holds an identifier, type, user id,
 * client id, an int event flag, an optional category id and an optional option string. The
 * constructor rejects null for the four required strings. equals and hashCode cover all seven
 * fields and handle null in the two optional ones.
 */
package app.notification;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationIntentInfo {

    private final String identifier;
    private final String type;
    private final String userId;
    private final String clientId;
    private final int isEvent;
    private final String idCategory;
    private final String option;

    /**
     * The four required strings are null-checked before any field is set. event, id_category and
     * option are stored unchecked; event goes to isEvent and id_category to idCategory.
     */
    public NotificationIntentInfo(String identifier, String type, String userId, String clientId, int event, String id_category, String option) {
        Intrinsics.checkNotNullParameter(identifier, "identifier");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        this.identifier = identifier;
        this.type = type;
        this.userId = userId;
        this.clientId = clientId;
        this.isEvent = event;
        this.idCategory = id_category;
        this.option = option;
    }

    public final String getClientId() {
        return this.clientId;
    }

    public final String getIdCategory() {
        return this.idCategory;
    }

    public final String getIdentifier() {
        return this.identifier;
    }

    public final String getOption() {
        return this.option;
    }

    public final String getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NotificationIntentInfo)) return false;
        NotificationIntentInfo r = (NotificationIntentInfo) o;
        // Intrinsics.areEqual treats two nulls as equal, so a null idCategory or option on both
        // sides still matches.
        if (!Intrinsics.areEqual(this.identifier, r.identifier)) return false;
        if (!Intrinsics.areEqual(this.type, r.type)) return false;
        if (!Intrinsics.areEqual(this.userId, r.userId)) return false;
        if (!Intrinsics.areEqual(this.clientId, r.clientId)) return false;
        if (this.isEvent != r.isEvent) return false;
        if (!Intrinsics.areEqual(this.idCategory, r.idCategory)) return false;
        if (!Intrinsics.areEqual(this.option, r.option)) return false;
        return true;
    }

    public final String getUserId() {
        return this.userId;
    }

    /**
     * Returns the raw int stored as isEvent, and nothing here limits it to 0 or 1.
     */
    public final int getEvent() {
        return this.isEvent;
    }

    @Override
    public int hashCode() {
        // The required strings can be hashed without null checks because the constructor rejected
        // null. Each optional field adds 0 when null, so two objects with null idCategory and
        // option, equal under equals, also hash equally.
        int result = this.identifier.hashCode();
        result = result * 31 + this.type.hashCode();
        result = result * 31 + this.userId.hashCode();
        result = result * 31 + this.clientId.hashCode();
        result = result * 31 + Integer.hashCode(this.isEvent);
        result = result * 31;
        String idCategoryText = this.idCategory;
        result = result + (idCategoryText == null ? 0 : idCategoryText.hashCode());
        result = result * 31;
        String optionText = this.option;
        result = result + (optionText == null ? 0 : optionText.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "NotificationIntentInfo(identifier=" + this.identifier + ", type=" + this.type + ", userId=" + this.userId + ", clientId=" + this.clientId + ", isEvent=" + this.isEvent + ", idCategory=" + this.idCategory + ", option=" + this.option + ")";
    }

}
