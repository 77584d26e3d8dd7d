/*
 * Immutable parent group for a profile entry, made of an id, a name and an order; both strings are
 * required to be non-null. Two parents are equal when all three values match.
 */
package profile.userinfo2;

import kotlin.jvm.internal.Intrinsics;

public final class UserInfoParent2 {
    private final String parentId;
    private final String parentName;
    private final int parentOrder;

    /**
     * A null id or name makes checkNotNullParameter throw before anything is stored.
     */
    public UserInfoParent2(String parentId, String parentName, int parentOrder) {
        Intrinsics.checkNotNullParameter(parentId, "parentId");
        Intrinsics.checkNotNullParameter(parentName, "parentName");
        this.parentId = parentId;
        this.parentName = parentName;
        this.parentOrder = parentOrder;
    }

    public final String getParentId() {
        return this.parentId;
    }

    public final String getParentName() {
        return this.parentName;
    }

    public final int getParentOrder() {
        return this.parentOrder;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserInfoParent2)) {
            return false;
        }
        UserInfoParent2 userInfoParent = (UserInfoParent2) other;
        if (!Intrinsics.areEqual(this.parentId, userInfoParent.parentId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.parentName, userInfoParent.parentName)) {
            return false;
        }
        return this.parentOrder == userInfoParent.parentOrder;
    }

    public int hashCode() {
        // For id hash a, name hash b and order c, the result is (a*31 + b)*31 + c. For example,
        // a=1, b=2 and c=3 give 33*31 + 3 = 1026.
        return (((this.parentId.hashCode() * 31) + this.parentName.hashCode()) * 31) + Integer.hashCode(this.parentOrder);
    }

    public String toString() {
        return "UserInfoParent(parentId=" + this.parentId + ", parentName=" + this.parentName + ", parentOrder=" + this.parentOrder + ")";
    }
}
