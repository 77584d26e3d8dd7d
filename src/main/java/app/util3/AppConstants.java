package app.util3;

/**
 * Codes the screens compare against. The numbered ones are user-information types, by the order
 * of profile.userinfo2.UserInfoType: 1 phone, 2 mail, 3 Skype, 4 LinkedIn, 7 Twitter, 8 Facebook;
 * the faculty and career rows are its delegation and role types.
 */
public final class AppConstants {

    public static final int ONE = 1;
    public static final int TWO = 2;
    public static final int THREE = 3;
    public static final int FOUR = 4;
    public static final int SEVEN = 7;
    public static final int EIGHT = 8;

    public static final Integer PHONE_TYPE = ONE;
    public static final int USER_INFO_CAREER = 5;
    public static final int USER_INFO_FACULTY = 6;

    /** The id the chat gives the audio player view it adds, to find it again. */
    public static final int REQUEST_CODE_2 = 2;

    private AppConstants() {
    }
}
