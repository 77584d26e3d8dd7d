package base;

import android.app.Activity;
import android.content.Context;

/**
 * Interfaz general para operaciones basicas en las vistas
 */
public interface BaseView {
    /**
     * Shows an alert with a title and a message.
     */
    void showAlert(String title, String msg);
    void showError(String msg);
    void finishLoading();
    /**
     * Gives access to the host activity and context for operations that need them.
     */
    Activity getActivity();
    Context getContext();
}
