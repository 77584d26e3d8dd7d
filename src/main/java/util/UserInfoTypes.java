package util;

/**
 * The user-information type codes (UserInfo.getType()) that UserProfileIntentFactory keys its
 * intent builders by; the numbers follow the order of profile.userinfo2.UserInfoType (0 other,
 * 1 phone, 2 mail, 3 Skype, 4 LinkedIn, 7 Twitter, 8 Facebook).
 */
public final class UserInfoTypes {
    public static final int NONE = 0;
    public static final int SIMPLE = 1;
    public static final int EMAIL = 2;
    public static final int CONTEXT = 3;
    public static final int WEB = 4;
    public static final int ACTIVITY = 7;
    public static final int FACEBOOK = 8;

    private UserInfoTypes() {
    }
}
