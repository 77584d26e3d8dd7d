package country;

import androidx.compose.ui.unit.Dp;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Holds width and height as raw floats; equality, hashing and printing all go through Dp rather
 * than plain float operations.
 */
public final class FlagSize {

    private final float width;
    private final float height;

    /**
     * Public entry point that forwards to the private constructor; the marker argument is unused.
     */
    public FlagSize(float f, float f2, DefaultConstructorMarker constructorMarker) {
        this(f, f2);
    }

    public final float getHeight() {
        return this.height;
    }

    public final float getWidth() {
        return this.width;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FlagSize)) {
            return false;
        }
        FlagSize flagSize = (FlagSize) other;
        if (!Dp.m(this.width, flagSize.width)) {
            return false;
        }
        if (!Dp.m(this.height, flagSize.height)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines both sizes in the same order that equals compares them, keeping hashes
        // consistent with equality.
        return (Dp.n(this.width) * 31) + Dp.n(this.height);
    }

    public String toString() {
        return "FlagSize(width=" + Dp.o(this.width) + ", height=" + Dp.o(this.height) + ")";
    }

    private FlagSize(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
