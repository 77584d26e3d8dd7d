package favourites;

import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

/**
 * The favourites screen's presenter as its screen and its data source call it: loads, results,
 * errors and row changes.
 */
public interface FavouritesCallback {

    void showLoading();

    void showMessage(String message);

    void showFavourites(ArrayList favourites);

    void showDialogError(String queryText);

    void notifyItemChanged(int groupPosition, int childPosition);

    void errorService(HappyException exception);

    void finishLoading();

    void updateCounters(int movePosition, int parentPosition, int menuPosition);

    void showEmptyState();
}
