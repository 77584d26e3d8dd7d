/*
 * Told once a string sync attempt ends, whether it fetched, failed or was skipped.
 */
package app.strings.sync;

public interface SyncCallback {
    void onSyncFinished();
}
