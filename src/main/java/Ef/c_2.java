/*
 * Serializable compression algorithm name, with DEF as the shared constant. Equality is
 * case-sensitive on the name, unlike g_2. F() returns the name passed through Sq.d_2.b and wrapped
 * in double quotes.
 */
package Ef;

import java.io.Serializable;

public final class c_2 implements Sq.b_2, Serializable {
    public static final c_2 n = new c_2("DEF");
    private final String i;

    public c_2(String i) {
        if (i == null) {
            throw new IllegalArgumentException("The compression algorithm name must not be null");
        }
        this.i = i;
    }

    @Override
    public String F() {
        return '\"' + Sq.d_2.b(this.i) + '\"';
    }

    @Override
    public boolean equals(Object object) {
        return object != null && (object instanceof c_2) && toString().equals(object.toString());
    }

    @Override
    public int hashCode() {
        return this.i.hashCode();
    }

    @Override
    public String toString() {
        return this.i;
    }
}
