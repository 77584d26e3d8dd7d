/*
 * Lets Java code call Koin-registered services. Each call resolves a service by class with
 * KoinJavaComponent.get and invokes it. The two suspend-style entry points run through
 * DispatcherRunner.run, whose lambda receives the Continuation passed as the function's last
 * argument. launchWork moves onto a BackgroundExecutor first, while sendLogs calls its helper
 * directly with the callback.
 */
package app.util3;

import result.AuthCallback;
import app.functions.Function2;
import app.threading.BackgroundExecutor;
import usecases.FactoryResolver;

import com.melnenix.obbetor.domain.YdevJavaHelper;

import log.entry.ManualLog;

import org.koin.java.KoinJavaComponent;

public abstract class DependencyBridge {

    public static void launchWork(String tagUno, String tagDos) {
        ManualLog element = new ManualLog(tagUno, tagDos);
        // The ManualLog is built on the caller's thread. Only the resolution and invocation run on
        // the BackgroundExecutor.
        new BackgroundExecutor().runAndQuit(() -> registerFactory(element));
    }

    private static void registerFactory(ManualLog element) {
        DispatcherRunner.run(continuation -> resolveAndInvoke(element, (kotlin.coroutines.Continuation) continuation));
    }

    private static Object resolveAndInvoke(ManualLog element, kotlin.coroutines.Continuation continuation) {
        // Resolves whatever Function2 Koin binds and invokes it with the log entry and the raw
        // Continuation.
        return ((Function2) KoinJavaComponent.get(Function2.class)).invoke(element, continuation);
    }

    public static void registerDefault() {
        DispatcherRunner.run(continuation -> resolveDefault((kotlin.coroutines.Continuation) continuation));
    }

    private static Object resolveDefault(kotlin.coroutines.Continuation continuation) {
        // Resolves FactoryResolver and invokes it with false as its first argument and the
        // Continuation as its second.
        return ((FactoryResolver) KoinJavaComponent.get(FactoryResolver.class)).invoke(false, continuation);
    }

    public static void sendLogs(AuthCallback callback) {
        ((YdevJavaHelper) KoinJavaComponent.get(YdevJavaHelper.class)).sendYdevLogs(callback);
    }
}
