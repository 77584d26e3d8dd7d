package app.favourites;

import com.valtevel.woworker.dto.response.ResponseLogin;

/**
 * Presenter interface for Favourites.
 */
public interface FavouritesPresenter {

    /**
     * Load favourites list.
     */
    void loadFavourites();

    /**
     * Remove a favourite from the list.
     */
    void removeFavourite(String favouriteId, int createdAt);

    /**
     * Get current user data.
     */
    ResponseLogin getUserData();

    /**
     * Set callback for presenter events.
     */
    void setCallback(FavouritesCallback callback);
}
