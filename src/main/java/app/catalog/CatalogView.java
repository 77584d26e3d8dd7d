/*
 * Callbacks into the presenter: the data source delivers responses, loading state and errors
 * through them, and the fragment delivers category choices.
 */
package app.catalog;

import com.valtevel.woworker.beans.ProductCatalogCategory;
import com.valtevel.woworker.dto.response.ResponseCatalog;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface CatalogView {

    void showCatalog(ResponseCatalog response);

    void showCachedCatalog(ResponseCatalog response);

    void filterByCategory(ProductCatalogCategory category);

    void errorService(HappyException ex);

    void finishLoading();

    void startLoading(String label, boolean showDialog);
}
