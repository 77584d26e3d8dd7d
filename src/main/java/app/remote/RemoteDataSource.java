package app.remote;

import callbacks.Processor;

import continuation.Continuation;

import io.Intrinsics;

public final class RemoteDataSource implements Processor {
    private final RemoteApi remote;

    public RemoteDataSource(RemoteApi remote) {
        // Fails at construction when remote is null, not at the first call.
        Intrinsics.g(remote, "remote");
        this.remote = remote;
    }

    @Override
    public Object process(int id, Continuation $completion) {
        return this.remote.fetch(id, $completion);
    }
}
