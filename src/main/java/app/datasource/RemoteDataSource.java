/*
 * Suspending loaders of a String for a key. One of them also takes a Language2.
 */
package app.datasource;

import app.language.Language2;

import kotlin.coroutines.Continuation;

public interface RemoteDataSource {
    Object loadData(String key, Continuation<? super String> continuation);

    Object loadDataWith(String key, Language2 language, Continuation<? super String> continuation);
}
