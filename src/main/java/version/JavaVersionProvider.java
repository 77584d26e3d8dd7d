/*
 * Detects the running Java version once, on the first getLazyVersion call, by parsing the
 * java.version system property; later calls return the same cached JavaVersion.
 */
package version;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;

public abstract class JavaVersionProvider {
    private static final Lazy lazyVersion = LazyKt.lazy(() -> detectVersion());

    public static final JavaVersion getLazyVersion() {
        return (JavaVersion) lazyVersion.getValue();
    }
    private static final JavaVersion detectVersion() {
        JavaVersion.Companion companion = JavaVersion.Companion;
        String raw = System.getProperty("java.version");
        // A missing property throws here rather than reaching parse.
        Intrinsics.checkNotNullExpressionValue(raw, "getProperty(...)");
        return companion.parse(raw);
    }
}
