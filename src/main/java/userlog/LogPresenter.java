/*
 * Presenter contract that starts the screen and restores saved state from a Bundle.
 */
package userlog;

import android.os.Bundle;

public interface LogPresenter {

    void start();
    void restoreState(Bundle savedInstanceState);

}
