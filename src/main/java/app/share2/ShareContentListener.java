/*
 * Callback that is handed a ShareContent instance.
 */
package app.share2;

public interface ShareContentListener {
    void onShareContentReady(ShareContent content);
}
