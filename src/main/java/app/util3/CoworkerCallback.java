/*
 * Callback that reports a chosen Coworker together with its position.
 */
package app.util3;

import com.valtevel.woworker.beans.Coworker;

public interface CoworkerCallback {
    void onCoworkerSelected(Coworker coworker, int position);
}
