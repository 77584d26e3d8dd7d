/*
 * isEnabled always returns false, so every caller sees the flag as off.
 */
package feature.flags;

abstract class FeatureFlags {

    public static boolean isEnabled() {
        return false;
    }
}
