/*
 * Notified when ShareView learns from ShareActivity that a share succeeded.
 */
package app.share;

public interface ShareDoneListener {

    void onShared();
}
