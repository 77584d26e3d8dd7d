/*
 * Immutable value object describing one user-info entry to insert or update: an optional
 * userInfoId, a type, an integer type id, a text value and a hidden flag. It behaves like a data
 * class, with equality, hashing and toString built from all five fields.
 */
package userinfo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import profile.userinfo2.UserInfoType;

public final class UpsertUserInfo {

    private final Integer userInfoId;
    private final UserInfoType type;
    private final int idTypeUserInfo;
    private final String value;
    private final boolean hidden;

    /**
     * A null type or value throws at once. userInfoId may be null.
     */
    public UpsertUserInfo(Integer userInfoId, UserInfoType type, int idTypeUserInfo, String value, boolean hidden) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(value, "value");
        this.userInfoId = userInfoId;
        this.type = type;
        this.idTypeUserInfo = idTypeUserInfo;
        this.value = value;
        this.hidden = hidden;
    }

    /**
     * Defaulting constructor: when bit 0 of mask is set the supplied userInfoId is ignored and
     * userInfoId becomes null, so callers can omit it.
     */
    public UpsertUserInfo(Integer userInfoId, UserInfoType type, int idTypeUserInfo, String value, boolean hidden, int mask, DefaultConstructorMarker marker) {
        // Only bit 0 of mask is read. Mask 1 gives a null userInfoId, while mask 0 or 2 keeps the
        // id passed in. The marker argument is never read.
        this((mask & 1) != 0 ? null : userInfoId, type, idTypeUserInfo, value, hidden);
    }

    public final boolean isHidden() {
        return this.hidden;
    }

    public final int getIdTypeUserInfo() {
        return this.idTypeUserInfo;
    }

    public final UserInfoType getType() {
        return this.type;
    }

    public final Integer getUserInfoId() {
        return this.userInfoId;
    }

    public final String getValue() {
        return this.value;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UpsertUserInfo)) return false;
        UpsertUserInfo other = (UpsertUserInfo) o;
        if (!Intrinsics.areEqual(this.userInfoId, other.userInfoId)) return false;
        // type is compared with !=, that is by reference. userInfoId and value go through
        // areEqual, which accepts nulls.
        if (this.type != other.type) return false;
        if (this.idTypeUserInfo != other.idTypeUserInfo) return false;
        if (!Intrinsics.areEqual(this.value, other.value)) return false;
        return this.hidden == other.hidden;
    }

    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, and a null userInfoId counts
        // as 0. For example, with a null id and every other field hashing to 1, the steps are 1,
        // 32, 993, 30784.
        return ((((((((this.userInfoId == null ? 0 : this.userInfoId.hashCode()) * 31) + this.type.hashCode()) * 31) + Integer.hashCode(this.idTypeUserInfo)) * 31) + this.value.hashCode()) * 31) + Boolean.hashCode(this.hidden);
    }

    public String toString() {
        return "UpsertUserInfo(userInfoId=" + this.userInfoId + ", type=" + this.type + ", idTypeUserInfo=" + this.idTypeUserInfo + ", value=" + this.value + ", hidden=" + this.hidden + ")";
    }
}
