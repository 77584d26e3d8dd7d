package app.favourites;

import base.BaseView;

import android.content.DialogInterface;

import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * View interface for Favourites.
 */
public interface FavouritesView extends BaseView {

    /**
     * Show confirmation dialog.
     */
    void showConfirmDialog(String title, String message, DialogInterface.OnClickListener positiveListener);

    /**
     * Show info dialog.
     */
    void showInfoDialog(String title, String message);

    /**
     * Show alert dialog.
     */
    void showAlertDialog(String title, String message);

    /**
     * Show toast message.
     */
    void showToast(String message);

    /**
     * Handle service error.
     */
    void errorService(HappyException error);

    /**
     * Set adapter for expandable list.
     */
    void setAdapter(FavouritesAdapter adapter);

    /**
     * Open a content detail.
     */
    void openDetail(String id, boolean isComment);

    /**
     * Hide keyboard.
     */
    void hideKeyboard();

    /**
     * Show refresh indicator.
     */
    void showRefresh();

    /**
     * Hide refresh indicator.
     */
    void hideRefresh();

    /**
     * Set toolbar title.
     */
    void setTitleRes(int titleRes);

    /**
     * Clear search filter.
     */
    void clearSearch();
}
