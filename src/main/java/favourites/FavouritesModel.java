package favourites;

import com.valtevel.woworker.dto.response.ResponseLogin;

/**
 * Loads and removes the user's saved posts, documents and surveys, reporting to its callback.
 */
public interface FavouritesModel {

    void setCallback(FavouritesCallback presenter);

    void loadFavourites();

    ResponseLogin getUserData();

    void removeFavourite(String destinationId, int type);
}
