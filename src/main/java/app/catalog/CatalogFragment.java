/*
 * Hosts the catalog list screen. It inflates the binding, sets a vertical list layout and creates
 * a presenter that does the loading and filtering, then carries out what the presenter asks:
 * installing the adapter, toggling the empty view, replacing the category menu, and showing
 * loading text and errors. Category picks from the floating menu go back to the presenter's
 * filter. Product taps open a detail screen whose result can switch the host's tab, and the coin
 * balance is forwarded to the tabs activity set through setTabsActivity.
 */
package app.catalog;

import app.base.BaseActivity;
import app.base.BaseFragment;

import app.binding.CatalogBinding;

import fabmenu.CategoryFabMenuView;
import fabmenu.MenuListener;

import androidx.activity.result.ActivityResult;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.beans.ProductCatalog;
import com.valtevel.woworker.beans.ProductCatalogCategory;
import com.valtevel.woworker.ui.profile.awards.catalog_tabs.TabsCatalogActivity;
import com.valtevel.woworker.ui.profile.awards.detail_product.DetailProductActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class CatalogFragment extends BaseFragment implements CatalogScreen, MenuListener {

    private CategoryFabMenuView categoryView;
    private CatalogView presenter;
    private TabsCatalogActivity tabsActivity;
    private CatalogBinding binding;

    /**
     * The presenter reads type_list; 1001 selects the product catalog and any other value selects
     * the conversions list.
     */
    public static CatalogFragment newInstance(int typeList) {
        CatalogFragment fragment = new CatalogFragment();
        Bundle args = new Bundle();
        args.putInt("type_list", typeList);
        fragment.setArguments(args);
        return fragment;
    }
    // Result code 148 from the product detail switches the tabs screen to its exchanges tab
    private void onDetailResult(ActivityResult result) {
        if(result.getResultCode() == 148) {
            if(getActivity() instanceof TabsCatalogActivity) {
                ((TabsCatalogActivity)getActivity()).selectMyExchangesTab();
            }
        }
    }

    @Override
    public void showCategories(ArrayList loadCategories) {
        // An empty list leaves any previous menu in place; otherwise the old menu view is removed
        // first so menus do not stack in the container.
        if (loadCategories.size() > 0) {
            if (categoryView != null) {
                binding.container.removeView(categoryView);
            }

            categoryView = new CategoryFabMenuView(getContext(), loadCategories, this, getResources().getColor(R.color.order_color));
            binding.container.addView(categoryView);
        }
    }

    public void setTabsActivity(TabsCatalogActivity tabsCatalog) {
        tabsActivity = tabsCatalog;
    }

    @Override
    public void setCoinBalance(Coin coin, int totalBalance) {
        // tabsActivity must be set before the presenter reports a balance, which can already
        // happen during onCreateView when a cached response exists.
        tabsActivity.setCoinInfo(coin, totalBalance);
    }

    @Override
    public void openProductDetail(Coin coin, int totalBalance, ProductCatalog productCatalog) {
        Intent detailIntent = new Intent(getActivity(), DetailProductActivity.class);
        detailIntent.putExtra("coin", coin);
        detailIntent.putExtra("total_balance", totalBalance);
        detailIntent.putExtra("product_catalog", productCatalog);
        // launcher is inherited from the base fragment; the detail screen's result is delivered to
        // onDetailResult.
        launcher.launch(detailIntent, this::onDetailResult);
    }

    @Override
    public void setAdapter(Object adapter) {
        binding.recyclerView.setAdapter((RecyclerView.Adapter) adapter);
    }

    @Override
    public void onMenuVisibilityChanged(boolean nowIsMenuShown) {

    }

    @Override
    public void showError(String resourceMessage) {
        // Loading text also arrives here, because the presenter's startLoading routes its label to
        // this method.
        setLoadingMessage(resourceMessage);
        showLoading2();
    }

    @Override
    public void errorService(HappyException e) {
        // Errors are handed to the host activity, which must be a BaseActivity; while the fragment
        // is detached the error is dropped.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(e);
        }
    }

    @Override
    public void finishLoading() {
        hideLoading3();
    }

    @Override
    public void onItemChosen(Object itemChosen) {
        // The menu returns its items as Object; they are the categories given to showCategories,
        // so the cast holds.
        ProductCatalogCategory category = (ProductCatalogCategory) itemChosen;
        presenter.filterByCategory(category);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before the presenter is built below, since the presenter may call
        // back into this fragment from its constructor when cached data exists.
        binding = CatalogBinding.inflate(inflater, container, false);
        setHasOptionsMenu(true);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(llm);
        presenter = new CatalogPresenter(this, getArguments());
        return binding.getRoot();
    }

    @Override
    public void setEmptyState(boolean showEmpty) {
        if(showEmpty) {
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        }
        else {
            binding.emptyView.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
