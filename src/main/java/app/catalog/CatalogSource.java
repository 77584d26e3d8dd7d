/*
 * Cache reads and network loads for both lists, reporting to an attached view.
 */
package app.catalog;

public interface CatalogSource {

    void loadCatalog();

    String getCachedCatalog();

    void attachView(CatalogView view);

    String getCachedRewards();

    void loadRewards();
}
