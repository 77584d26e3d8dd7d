/*
 * Serializable named algorithm value. The name is required and the s_2 value is optional. equals
 * and hashCode use only the name, so instances that differ only in s_2 are equal. F() returns the
 * name passed through Sq.d_2.b and wrapped in double quotes.
 */
package Ef;

import java.io.Serializable;

public class a_2 implements Sq.b_2, Serializable {
    private final String i;
    private final s_2 n;
    public static final a_2 s = new a_2("none", s_2.REQUIRED);

    public a_2(String i, s_2 n) {
        if (i == null) {
            throw new IllegalArgumentException("The algorithm name must not be null");
        }
        this.i = i;
        this.n = n;
    }

    @Override
    public final String F() {
        return '\"' + Sq.d_2.b(this.i) + '\"';
    }

    @Override
    public boolean equals(Object object) {
        return object != null && (object instanceof a_2) && toString().equals(object.toString());
    }

    public final String getName() {
        return this.i;
    }

    @Override
    public final int hashCode() {
        return this.i.hashCode();
    }

    @Override
    public final String toString() {
        return this.i;
    }

    /**
     * Leaves n null.
     */
    public a_2(String name) {
        this(name, null);
    }
}
