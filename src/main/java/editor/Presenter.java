/*
 * Calls a presenter answers: lifecycle hooks, state restore, reset and position.
 */
package editor;

import android.os.Bundle;

public interface Presenter {

    void onStart();
    void onStop();
    void restoreState(Bundle output);
    void onDestroy();
    void reset();
    int getPosition();
}
