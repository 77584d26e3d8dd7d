/*
 * Adapts a Processor to the IndexedCallback interface. Each index and continuation is forwarded
 * unchanged to process, and whatever it returns, including a suspension marker, is passed back.
 */
package page.loader;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

import app.callback.IndexedCallback;

import callbacks.Processor;

public final class RepositoryInvoker implements IndexedCallback {

    private final Processor repository;

    public RepositoryInvoker(final Processor repository) {
        super();
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    @Override
    public Object invoke(int index, Continuation continuation) {
        return repository.process(index, continuation);
    }
}
