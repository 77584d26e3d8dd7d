package app.favourites;

import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

/**
 * Presenter callback interface for Favourites events.
 */
public interface FavouritesCallback {

    /**
     * Show loading indicator.
     */
    void showLoading();

    /**
     * Hide loading indicator.
     */
    void finishLoading();

    /**
     * Show a message to the user.
     */
    void showMessage(String message);

    /**
     * Show a dialog message to the user.
     */
    void showDialogError(String message);

    /**
     * Notify adapter that an item has changed.
     */
    void notifyItemChanged(int groupPosition, int childPosition);

    /**
     * Handle service error.
     */
    void errorService(HappyException error);

    /**
     * Update counters display.
     */
    void updateCounters(int groupCount, int favCount, int themeCount);

    /**
     * Show favourites list.
     */
    void showFavourites(ArrayList favourites);

    /**
     * Show empty state when no favourites.
     */
    void showEmptyState();
}
