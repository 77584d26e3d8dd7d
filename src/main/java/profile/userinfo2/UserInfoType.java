/*
 * Lists the kinds of profile entry and groups them. The contact set holds phone, mail and four
 * network types, and the date set holds birthday, birthday date and anniversary. The Companion's
 * predicates test membership in these sets, and the static isPhone, isDate and isOther methods
 * forward to it.
 */
package profile.userinfo2;

import kotlin.collections.SetsKt;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

public enum UserInfoType {
    USER_INFO_OTHER,
    USER_INFO_PHONE,
    USER_INFO_MAIL,
    USER_INFO_SKYPE,
    USER_INFO_LINKEDIN,
    USER_INFO_ROLE,
    USER_INFO_DELEGATION,
    USER_INFO_TWITTER,
    USER_INFO_FACEBOOK,
    USER_INFO_EXTERNAL_TOKEN,
    USER_INFO_BIRTHDAY_DATE,
    USER_INFO_BIRTHDAY,
    USER_INFO_12,
    USER_INFO_13,
    USER_INFO_14,
    USER_INFO_ANNIVERSARY;

    private static final EnumEntries $ENTRIES;
    public static final Companion Companion;
    /**
     * Filled in the static block, after the enum constants exist.
     */
    private static final Set DATE_TYPES;
    /**
     * Initialized with its declaration, which also runs after the constants are created, so every
     * element is non-null.
     */
    private static final Set CONTACT_TYPES = SetsKt.setOf(new UserInfoType[]{USER_INFO_PHONE, USER_INFO_MAIL, USER_INFO_SKYPE, USER_INFO_LINKEDIN, USER_INFO_TWITTER, USER_INFO_FACEBOOK});

    static {
        Set h = SetsKt.setOf(new UserInfoType[]{USER_INFO_BIRTHDAY, USER_INFO_BIRTHDAY_DATE, USER_INFO_ANNIVERSARY});
        DATE_TYPES = h;
        // Keeps the constants in declaration order, so reordering them changes both their ordinals
        // and this list.
        $ENTRIES = EnumEntriesKt.enumEntries(values());
        // Assigned last during class initialization. The static forwarders depend on it, and it is
        // set once the class has finished loading.
        Companion = new Companion(null);
    }

    public static final Set getContactTypes() {
        return CONTACT_TYPES;
    }

    public static final Set getDateTypes() {
        return DATE_TYPES;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    /** The Companion's predicates, in the static form Kotlin callers use. */
    public static boolean isPhone(UserInfoType userInfoType) {
        // A null argument throws from the Companion's check.
        return Companion.isPhone(userInfoType);
    }

    public static boolean isDate(UserInfoType userInfoType) {
        return Companion.isDate(userInfoType);
    }

    public static boolean isOther(UserInfoType userInfoType) {
        return Companion.isOther(userInfoType);
    }

    public static final class Companion {
        /**
         * Public entry used by the static block, which passes null; the marker is ignored and the
         * private constructor runs.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Throws on null, then returns true for the six contact types. For example, USER_INFO_MAIL
         * gives true and USER_INFO_ROLE gives false.
         */
        public final boolean isContact(UserInfoType userInfoType) {
            Intrinsics.checkNotNullParameter(userInfoType, "<this>");
            return UserInfoType.getContactTypes().contains(userInfoType);
        }

        public final boolean isPhone(UserInfoType userInfoType) {
            Intrinsics.checkNotNullParameter(userInfoType, "<this>");
            return userInfoType == UserInfoType.USER_INFO_PHONE;
        }

        public final boolean isDate(UserInfoType userInfoType) {
            Intrinsics.checkNotNullParameter(userInfoType, "<this>");
            return UserInfoType.getDateTypes().contains(userInfoType);
        }

        public final boolean isOther(UserInfoType userInfoType) {
            Intrinsics.checkNotNullParameter(userInfoType, "<this>");
            // True when the type is neither a contact type nor the phone type. For example,
            // USER_INFO_ROLE and USER_INFO_BIRTHDAY give true, while USER_INFO_SKYPE gives false.
            return (isContact(userInfoType) || isPhone(userInfoType)) ? false : true;
        }

        /**
         * Outside edit mode, a contact row (phone, mail and the networks) opens the viewer's app
         * when tapped, and the list marks it with the info icon.
         */
        public final boolean showsInfoIcon(UserInfoType userInfoType) {
            Intrinsics.checkNotNullParameter(userInfoType, "<this>");
            return isContact(userInfoType);
        }

        private Companion() {
        }
    }
}
