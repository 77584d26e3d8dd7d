/*
 * Adapts a RemoteApi to the Processor callback: each process call forwards its id and continuation
 * to fetch and returns its result unchanged.
 */
package app.remote;

import callbacks.Processor;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

public final class RemoteDataSource implements Processor {
    private final RemoteApi remote;

    public RemoteDataSource(RemoteApi remote) {
        // A null remote fails here at construction instead of on the first process call.
        Intrinsics.checkNotNullParameter(remote, "remote");
        this.remote = remote;
    }

    @Override
    public Object process(int id, Continuation $completion) {
        return this.remote.fetch(id, $completion);
    }
}
