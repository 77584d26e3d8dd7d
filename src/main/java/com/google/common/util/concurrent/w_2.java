/*
 * Gives public access to the inherited B, C and D methods, each of which only delegates to super;
 * instances come only from the static factory F.
 */
package com.google.common.util.concurrent;

public final class w_2 extends a_2.j_2 {
    private w_2() {
    }

    public static w_2 F() {
        return new w_2();
    }

    @Override
    public boolean B(Object obj) {
        return super.B(obj);
    }

    @Override
    public boolean C(Throwable th) {
        return super.C(th);
    }

    @Override
    public boolean D(p_2 future) {
        return super.D(future);
    }
}
