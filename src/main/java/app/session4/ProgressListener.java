/*
 * Callback that receives an integer value each time progress changes.
 */
package app.session4;

public interface ProgressListener {
    void onProgressChanged(int item);
}
