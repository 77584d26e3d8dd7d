/*
 * Serializable object type name with JOSE, JOSE+JSON and JWT constants. F() returns the name
 * passed through Sq.d_2.b and wrapped in quotes.
 */
package Ef;

import java.io.Serializable;

public final class g_2 implements Sq.b_2, Serializable {
    public static final g_2 n = new g_2("JOSE");
    public static final g_2 s = new g_2("JOSE+JSON");
    public static final g_2 w = new g_2("JWT");
    private final String i;

    public g_2(String i) {
        if (i == null) {
            throw new IllegalArgumentException("The object type must not be null");
        }
        this.i = i;
    }

    @Override
    public String F() {
        return '\"' + Sq.d_2.b(this.i) + '\"';
    }

    @Override
    public boolean equals(Object object) {
        // Compared ignoring case, so "jwt" equals JWT. instanceof is false for null, so no
        // separate null check is needed.
        return (object instanceof g_2) && this.i.toLowerCase().equals(((g_2) object).i.toLowerCase());
    }

    @Override
    public int hashCode() {
        // Lower-cased so that hashing agrees with equals.
        return this.i.toLowerCase().hashCode();
    }

    @Override
    public String toString() {
        return this.i;
    }
}
