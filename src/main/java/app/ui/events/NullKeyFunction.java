/*
 * A one-argument function that ignores its input and returns null. It is shared as a singleton and
 * used as the content-type selector.
 */
package app.ui.events;

import kotlin.jvm.internal.Lambda;

public final class NullKeyFunction extends Lambda implements kotlin.jvm.functions.Function1 {
    public static final NullKeyFunction INSTANCE = new NullKeyFunction();

    public NullKeyFunction() {
        super(1);
    }

    @Override
    public final Void invoke(Object obj) {
        return null;
    }
}
