/*
 * Gives the app one logging entry point: a singleton Koin component whose Logger2 is fetched from
 * Koin on first use and cached in a Lazy, with each logging method forwarding its tag, message or
 * throwable to it. The $default variants fill omitted arguments from a bit mask before delegating,
 * so callers may leave out the tag and, for error2, also the message and throwable.
 */
package app.logging3;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.qualifier.Qualifier;
import org.koin.mp.KoinPlatformTools;

public final class AppLogger implements KoinComponent {
    public static final AppLogger INSTANCE = new AppLogger();
    /**
     * Resolved once, on the first log call, with Koin's default lazy mode for the platform, so
     * Koin has to be running by then.
     */
    private static final Lazy loggerLazy = LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(), new LoggerResolver(INSTANCE, null, null));

    /** Looks up the {@link Logger2} in the component's own scope, or in the root scope. */
    public static final class LoggerResolver implements Function0 {
        final KoinComponent component;
        final Qualifier qualifier;
        final Function0 callback;

        public LoggerResolver(KoinComponent koinComponent, Qualifier qualifier, Function0 parameters) {
            this.component = koinComponent;
            this.qualifier = qualifier;
            this.callback = parameters;
        }

        @Override
        public final Object invoke() {
            KoinComponent koinComponent = this.component;
            // A KoinScopeComponent resolves in its own scope and other components use the root
            // scope; AppLogger passes itself with no qualifier and no parameters, so the root
            // scope is used.
            return (koinComponent instanceof KoinScopeComponent ? ((KoinScopeComponent) koinComponent).getScope() : koinComponent.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(Logger2.class), this.qualifier, this.callback);
        }
    }

    private AppLogger() {
    }

    private final Logger2 logger() {
        return (Logger2) loggerLazy.getValue();
    }

    /**
     * Only the message is null-checked here and in the next two methods; tag may be null.
     */
    public final void debug2(String tag, String message) {
        Intrinsics.checkNotNullParameter(message, "msg");
        logger().debug(tag, message);
    }

    public final void info2(String tag, String message) {
        Intrinsics.checkNotNullParameter(message, "msg");
        logger().info(tag, message);
    }

    public final void warn2(String tag, String message) {
        Intrinsics.checkNotNullParameter(message, "msg");
        logger().warn(tag, message);
    }

    /**
     * Bit 1 of mask drops the tag to null before delegating.
     */
    public static void warn2$default(AppLogger appLogger, String tag, String message, int mask, Object obj) {
        if ((mask & 1) != 0) {
            tag = null;
        }
        appLogger.warn2(tag, message);
    }

    public final void warnThrowable(String tag, Throwable throwable) {
        // The throwable goes straight to Logger2's throwable overload of warn.
        logger().warn(tag, throwable);
    }

    public static void warnThrowable$default(AppLogger appLogger, String tag, Throwable throwable, int mask, Object obj) {
        if ((mask & 1) != 0) {
            tag = null;
        }
        appLogger.warnThrowable(tag, throwable);
    }

    public final void error2(String tag, String message, Throwable throwable) {
        logger().error(tag, message, throwable);
    }

    /**
     * Bit 1 sets the tag to null, bit 2 replaces the message with an empty string, bit 4 drops the
     * throwable; mask 5 keeps only the message.
     */
    public static void error2$default(AppLogger appLogger, String tag, String message, Throwable throwable, int mask, Object obj) {
        if ((mask & 1) != 0) {
            tag = null;
        }
        if ((mask & 2) != 0) {
            message = "";
        }
        if ((mask & 4) != 0) {
            throwable = null;
        }
        appLogger.error2(tag, message, throwable);
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
