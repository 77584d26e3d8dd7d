/*
 * Holds one Android resource id, placeholderImageRes, as a static constant.
 */
package app.profile.presentation;

public abstract class ProfileResourceIds {
    public static final int placeholderImageRes;

    static {
        placeholderImageRes = 2131231077;
    }
}
