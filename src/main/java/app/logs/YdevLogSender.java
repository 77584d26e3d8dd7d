/*
 * Sends DiagnosticsRecords through a suspend call whose result is an AuthResult wrapping Unit.
 */
package app.logs;

import app.diagnostics.model.DiagnosticsRecords;

import kotlin.coroutines.Continuation;

public interface YdevLogSender {
    Object sendYdevLogs(DiagnosticsRecords records, Continuation<? super result.AuthResult<kotlin.Unit>> continuation);
}
