/*
 * Operations the presenter asks of the catalog screen: category menu, coin balance, detail
 * navigation, adapter, errors and empty view. Context and activity come from BaseView, and the
 * presenter uses both.
 */
package app.catalog;

import base.BaseView;

import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.beans.ProductCatalog;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface CatalogScreen extends BaseView {

    void showCategories(ArrayList categoryList);

    void setCoinBalance(Coin coinData, int balance);

    void openProductDetail(Coin coinData, int balance, ProductCatalog productData);

    void setAdapter(Object listAdapter);

    void errorService(HappyException ex);

    void setEmptyState(boolean isEmpty);
}
