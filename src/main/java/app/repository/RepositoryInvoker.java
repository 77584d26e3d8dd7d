/*
 * Adapts a Repository to the RemoveTempFile callback by holding a non-null repository.
 */
package app.repository;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

import app.listeners.RemoveTempFile;

import repositories.Repository;

public final class RepositoryInvoker implements RemoveTempFile {
    private final Repository repository;

    public RepositoryInvoker(Repository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    /**
     * Forwards the url and continuation to removeTempFile and returns its result as is.
     */
    @Override
    public Object invoke(String url, Continuation continuation) {
        return repository.removeTempFile(url, continuation);
    }

}
