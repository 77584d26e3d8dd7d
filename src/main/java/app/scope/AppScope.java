package app.scope;

import Jp.M;
import Jp.N_2;
import Jp.T0_2;

public final class AppScope {
    public static final AppScope INSTANCE = new AppScope();
    /**
     * Built once when the class loads, so every caller of getScope shares this single instance.
     */
    private static final M scope = N_2.a(
            T0_2.b(null, 1, null)
    );
    private AppScope(){}

    public final M getScope() {
        return scope;
    }
}
