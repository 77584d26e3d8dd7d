package app.api2;

import br.C_2;
import hs.d_2;
import ks.a_2;
import ks.o_2;

/**
 * Endpoint contract for favourites; each call posts one params body.
 */
public interface FavouriteApi {
    @o_2("/api/favourites/favourites")
    d_2<String> getFavourites(@a_2 C_2 params);

    @o_2("/api/favourites/add_favourite")
    d_2<String> addFavourite(@a_2 C_2 params);

    /**
     * The path ends in a trailing space, which becomes part of the requested URL.
     */
    @o_2("/api/favourites/remove_favourite ")
    d_2<String> removeFavourite(@a_2 C_2 params);
}
