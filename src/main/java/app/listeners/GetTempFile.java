/*
 * Callback contract taking a file name and a Kotlin continuation that receives a File.
 */
package app.listeners;

import java.io.File;

import kotlin.coroutines.Continuation;

public interface GetTempFile {
    Object invoke(String fileName, Continuation<? super File> continuation);
}
