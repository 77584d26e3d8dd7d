/*
 * Callbacks from the audio controls card; onItemSelected returns player state through its
 * callback.
 */
package app.audio.list;

import kotlin.jvm.functions.Function1;

public interface AudioActionListener {
    void onLoopToggle();

    void onMenuClick();

    void onAutoplayToggle();

    void onItemSelected(Function1 callback);
}
