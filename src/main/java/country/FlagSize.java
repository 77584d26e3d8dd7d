/*
 * Width and height pair built only through the private constructor or the marker-taking one that
 * delegates to it. Equality, hashing and text all go through DpCalls helpers rather than plain
 * float operations.
 */
package country;

import app.compose.DpCalls;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FlagSize {

    private final float width;
    private final float height;

    /**
     * The marker argument is ignored. Its only effect is to make this constructor distinct from
     * the private one it calls.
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
        // Width and height are compared with DpCalls.areEqual rather than ==, and both must match.
        if (!DpCalls.areEqual(this.width, flagSize.width)) {
            return false;
        }
        if (!DpCalls.areEqual(this.height, flagSize.height)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Hashes each side with DpCalls.hash, so the hash follows the same helpers that equals
        // uses.
        return (DpCalls.hash(this.width) * 31) + DpCalls.hash(this.height);
    }

    public String toString() {
        return "FlagSize(width=" + DpCalls.text(this.width) + ", height=" + DpCalls.text(this.height) + ")";
    }

    private FlagSize(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
