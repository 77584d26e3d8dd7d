/*
 * Callback that receives a selected view together with an integer.
 */
package app.ui2;

import android.view.View;

public interface ViewSelectionListener {
    void onViewSelected(View view, int i10);
}
