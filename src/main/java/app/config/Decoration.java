/*
 * Immutable value holding three non-null strings for the menu, background and splash, plus an
 * integer splash duration, with equals, hashCode and toString based on all four.
 */
package app.config;

import kotlin.jvm.internal.Intrinsics;

public final class Decoration {
    private final String menuApp ;
    private final String backgroudApp;
    private final String splashApp;
    private final int splashAppDuration;

    /**
     * Rejects a null for any of the three strings before assigning anything; the duration may be
     * any int, including zero or negative.
     */
    public Decoration(String menuApp,String backgroudApp,String splashApp,int splashAppDuration) {
        Intrinsics.checkNotNullParameter(menuApp, "menuApp");
        Intrinsics.checkNotNullParameter(backgroudApp, "backgroudApp");
        Intrinsics.checkNotNullParameter(splashApp, "splashApp");
        this.menuApp = menuApp;
        this.backgroudApp = backgroudApp;
        this.splashApp = splashApp;
        this.splashAppDuration = splashAppDuration;
    }

    public final String getBackgroudApp() {
        return this.backgroudApp;
    }

    public final String getMenuApp() {
        return this.menuApp;
    }

    public final String getSplashApp() {
        return this.splashApp;
    }

    public final int getSplashAppDuration() {
        return this.splashAppDuration;
    }

    /**
     * Equal only to another Decoration whose three strings and duration all match; a null argument
     * fails instanceof and returns false.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Decoration)) {
            return false;
        } else {
            Decoration decoration = (Decoration)other;
            if (!Intrinsics.areEqual(this.menuApp, decoration.menuApp)) {
                return false;
            } else if (!Intrinsics.areEqual(this.backgroudApp, decoration.backgroudApp)) {
                return false;
            } else if (!Intrinsics.areEqual(this.splashApp, decoration.splashApp)) {
                return false;
            } else {
                return this.splashAppDuration == decoration.splashAppDuration;
            }
        }
    }

    /**
     * Combines menuApp, backgroudApp, splashApp and the duration in that order as h * 31 + next,
     * so the order matters; the strings need no null guard because the constructor forbids null.
     */
    public int hashCode() {
        return ((this.menuApp.hashCode() * 31 + this.backgroudApp.hashCode()) * 31 + this.splashApp.hashCode()) * 31 + Integer.hashCode(this.splashAppDuration);
    }

    public String toString() {
        return "Decoration(menuApp=" + this.menuApp + ", backgroudApp=" + this.backgroudApp + ", splashApp=" + this.splashApp + ", splashAppDuration=" + this.splashAppDuration + ")";
    }
}
