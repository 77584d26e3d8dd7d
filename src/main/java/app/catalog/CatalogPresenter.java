/*
 * Turns catalog responses into what the screen shows. At construction it attaches itself to a
 * CatalogDataSource, draws any cached response at once and then asks for fresh data; later
 * responses arrive through showCatalog or showCachedCatalog. The list type picks which half of the
 * response is used: product catalogs with a CatalogAdapter, or conversion catalogs with an
 * OrderAdapter. Each shown response rebuilds the category menu, is kept for later filtering and
 * clicks, and either creates the adapter or updates it.
 */
package app.catalog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valtevel.woworker.beans.ProductCatalog;
import com.valtevel.woworker.beans.ProductCatalogCategory;
import com.valtevel.woworker.dto.response.ResponseCatalog;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.util3.AppLogger;
import app.util3.AppSession;
import app.util3.JsonResponseParser;

import java.util.ArrayList;

class CatalogPresenter implements CatalogView {

    private final CatalogSource source;
    private ResponseCatalog response;
    private String cachedJson;
    private int listType;
    private Object adapter;
    private final CatalogScreen view;

    public CatalogPresenter(CatalogScreen screenView, Bundle args) {
        view = screenView;
        source = new CatalogDataSource(screenView.getContext());
        // The presenter is attached before any load so that service callbacks have somewhere to
        // go.
        source.attachView(this);
        // A missing type_list reads as 0, which takes the conversions branch.
        readArguments(args);
        // List type 1001 shows the product catalog, any other the conversions
        if (listType == 1001) {
            loadCachedCatalog();
            source.loadRewards();
        } else {
            loadCachedRewards();
            source.loadCatalog();
        }
    }

    /**
     * Compares by id only, so two category objects with the same id count as one.
     */
    private boolean containsCategory(ArrayList categoryList, ProductCatalogCategory targetCategory) {

        for (ProductCatalogCategory current : (ArrayList<ProductCatalogCategory>) categoryList) {
            if (current.getId() == targetCategory.getId()) {
                return true;
            }
        }
        return false;
    }

    private void showResponse(ResponseCatalog data) {

        if (listType == 1001) {
            ArrayList catEntries = extractCategories(data.getProductCatalogs());
            view.showCategories(catEntries);
            showProductAdapter(data.getProductCatalogs());
        } else {
            ArrayList catEntries = extractCategories(data.getConversionCatalogs());
            view.showCategories(catEntries);
            showOrderAdapter(data.getConversionCatalogs());
        }
    }

    private void filterProducts(Object listAdapter, ProductCatalogCategory filter, ArrayList source) {

        ArrayList displayed = new ArrayList();

        // Id -1 is the "all" category
        if (filter.getId() == -1) {
            // Here the adapter receives a new list holding every item, not the response's own
            // list.
            displayed.addAll(source);
        } else {
            for (ProductCatalog currentProduct : (ArrayList<ProductCatalog>) source) {

                if (currentProduct.getProductCatalogCategory().getId() == filter.getId()) {
                    displayed.add(currentProduct);
                }
            }
        }

        // The adapter kind follows the list type; the coin, and for orders the total conversions,
        // come from the stored response, and only the list is filtered.
        if (listAdapter instanceof CatalogAdapter) {
            ((CatalogAdapter) adapter).updateProducts(response.getCoin(), displayed);
        } else {
            ((OrderAdapter) adapter).updateOrders(response.getCoin(), response.getTotalConversions(), displayed);
        }
    }

    private ProductCatalogCategory createAllCategory() {
        ProductCatalogCategory allCat = new ProductCatalogCategory();
        allCat.setId(-1);
        allCat.setName(AppSession.getSessionString("ALL"));
        return allCat;
    }

    /**
     * Collects distinct categories in first-seen order and puts an "all" entry with id -1 in
     * front, e.g. products in categories 3, 5, 3 give all, 3, 5. An empty source gives an empty
     * list with no "all" entry, so the fragment keeps its old menu.
     */
    private ArrayList extractCategories(ArrayList source) {

        ArrayList categories = new ArrayList();

        for (ProductCatalog product : (ArrayList<ProductCatalog>) source) {

            ProductCatalogCategory current = product.getProductCatalogCategory();
            boolean found = containsCategory(categories, current);
            if (!found) {
                categories.add(current);
            }
        }

        if (categories.size() > 0) {
            categories.add(0, createAllCategory());
        }
        return categories;
    }

    private void showProductAdapter(ArrayList products) {

        if (products.size() > 0) {

            view.setEmptyState(false);
            // The adapter is created and installed once, and later responses only update it. The
            // click listener reads response when tapped, so it uses the latest coin and balance.
            if (adapter == null) {
                adapter = new CatalogAdapter(view.getActivity(), response.getCoin(), products, new View.OnClickListener() {

                    @Override
                    public void onClick(View itemView) {
                        ProductCatalog clickedItem = (ProductCatalog) itemView.getTag();
                        view.openProductDetail(response.getCoin(), response.getTotalBalance(), clickedItem);
                    }
                });
                view.setAdapter(adapter);
            } else {
                ((CatalogAdapter) adapter).updateProducts(response.getCoin(), products);
            }
        } else {
            // An empty list shows the empty view and leaves any existing adapter holding its
            // previous rows.
            view.setEmptyState(true);
        }
    }

    private void loadCachedCatalog() {

        cachedJson = source.getCachedCatalog();
        if (!TextUtils.isEmpty(cachedJson)) {

            ResponseCatalog parsedResp = new ResponseCatalog();
            try {
                // On a parse failure the exception is logged and the freshly constructed object is
                // checked instead; only status 1 is drawn and kept as the response.
                parsedResp = JsonResponseParser.parseCatalog(cachedJson);
            } catch (HappyException ex) {
                AppLogger.logException("ListCatalogPresenter", "json parse", ex);
            }
            if (parsedResp.getStatus() == 1) {
                response = parsedResp;
                view.setCoinBalance(parsedResp.getCoin(), parsedResp.getTotalBalance());
                showResponse(parsedResp);
            }
        }
    }

    private void loadCachedRewards() {

        // Same steps as loadCachedCatalog, applied to the conversions copy.
        cachedJson = source.getCachedRewards();
        if (!TextUtils.isEmpty(cachedJson)) {

            ResponseCatalog parsedResp = new ResponseCatalog();
            try {
                parsedResp = JsonResponseParser.parseCatalog(cachedJson);
            } catch (HappyException ex) {
                AppLogger.logException("ListCatalogPresenter", "json parse", ex);
            }
            if (parsedResp.getStatus() == 1) {
                response = parsedResp;
                view.setCoinBalance(parsedResp.getCoin(), parsedResp.getTotalBalance());
                showResponse(parsedResp);
            }
        }
    }

    private void showOrderAdapter(ArrayList orderItems) {

        if (orderItems.size() > 0) {

            view.setEmptyState(false);
            if (adapter == null) {
                // The order adapter also receives the total conversions, which it shows in its
                // footer row.
                adapter = new OrderAdapter(view.getActivity(), response.getCoin(), response.getTotalConversions(), orderItems, new View.OnClickListener() {

                    @Override
                    public void onClick(View itemView) {
                        ProductCatalog clickedItem = (ProductCatalog) itemView.getTag();
                        view.openProductDetail(response.getCoin(), response.getTotalBalance(), clickedItem);
                    }
                });
                view.setAdapter(adapter);
            } else {
                ((OrderAdapter) adapter).updateOrders(response.getCoin(), response.getTotalConversions(), orderItems);
            }
        } else {
            view.setEmptyState(true);
        }
    }

    private void readArguments(Bundle bundle) {
        listType = bundle.getInt("type_list", 0);
    }

    @Override
    public void showCatalog(ResponseCatalog response) {
        this.response = response;
        // The response is stored first so later filters and clicks can use it; the balance reaches
        // the screen before the list is rebuilt.
        view.setCoinBalance(response.getCoin(), response.getTotalBalance());
        showResponse(response);
    }

    @Override
    public void showCachedCatalog(ResponseCatalog response) {
        this.response = response;
        view.setCoinBalance(response.getCoin(), response.getTotalBalance());
        showResponse(response);
    }

    @Override
    public void filterByCategory(ProductCatalogCategory category) {

        // A response must already have been shown, because the source lists and the coin come from
        // the stored response.
        if (listType == 1001) {
            filterProducts((CatalogAdapter) adapter, category, response.getProductCatalogs());
        } else {
            filterProducts((OrderAdapter) adapter, category, response.getConversionCatalogs());
        }
    }

    @Override
    public void errorService(HappyException ex) {
        view.errorService(ex);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void startLoading(String label, boolean showDialog) {
        // The loading label is shown through the screen's showError, and the dialog flag plays no
        // part.
        view.showError(label);
    }
}
