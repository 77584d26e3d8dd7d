/*
 * Binds a list of catalog products into card rows of a RecyclerView with a single view type. Each
 * row shows the product image sized from the screen width, the price in the current coin, the
 * title and a category badge in the order color. The presenter builds the adapter once and later
 * swaps coin and list through updateProducts. The click listener passed in goes on every row root,
 * and each bind stores the row's product as that root's tag so the listener can tell which product
 * was tapped.
 */
package app.catalog;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.FeedItemBinding;

import app.util3.ContextUtils;
import app.util3.GlideUtils;

import com.valtevel.woworker.customviews.ColorUtils;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.beans.ProductCatalog;
import com.valtevel.woworker.utils.AppUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import screen.ScreenUtils;

public class CatalogAdapter extends RecyclerView.Adapter {

    private final LayoutInflater inflater;
    private View.OnClickListener listener;
    /**
     * Raw list whose elements are cast to ProductCatalog on bind; it must not be null, because
     * getItemCount reads its size.
     */
    private ArrayList products;
    private final Activity activity;
    private Coin coin;

    public CatalogAdapter(Activity activity, Coin coin, ArrayList products, View.OnClickListener listener) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.coin = coin;
        this.products = products;
        this.listener = listener;
    }

    /**
     * Replaces coin and list together and redraws every row, so prices always use the coin sent
     * with the same response; the presenter calls it for fresh responses and for category filters.
     */
    public void updateProducts(Coin coin, ArrayList products) {
        this.coin = coin;
        this.products = products;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductViewHolder productHolder = (ProductViewHolder) holder;
        ProductCatalog productCatalog = (ProductCatalog) products.get(position);
        // The shared click listener holds no position, so it reads this product back from the
        // clicked view's tag.
        productHolder.setTag(productCatalog);
        if (activity != null) {
            GlideUtils.getRequestManager(activity.getApplicationContext())
                    .load(productCatalog.getImage())
                    .into(productHolder.image);

            // Image keeps a 16:9 ratio of the screen width minus the margins
            int widthCalculation = ScreenUtils.getScreenWidth(activity) - ContextUtils.dpToPx(40);
            int imageHeight = AppUtils.scaleProportional(widthCalculation, 16, 9);
            productHolder.image.getLayoutParams().height = imageHeight;

            GlideUtils.getRequestManager(activity.getApplicationContext())
                    .load(coin.getCoinIcon())
                    .into(productHolder.coinIcon);

            // Exactly 1 uses the singular coin name unformatted; any other value, zero included,
            // is locale-formatted with the plural name, e.g. 1500 becomes "1,500" plus the plural
            // name in an English locale.
            if (productCatalog.getValue() == 1) {
                productHolder.priceText.setText(productCatalog.getValue() + " " + coin.getCoinName());
            } else {
                productHolder.priceText.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(productCatalog.getValue()) + " " + coin.getCoinNamePlural());
            }

            productHolder.titleText.setText(productCatalog.getTitle());
            productHolder.categoryText.setText(productCatalog.getProductCatalogCategory().getName());
            productHolder.categoryText.setTextColor(activity.getResources().getColor(R.color.order_color));

            ((GradientDrawable) productHolder.categoryText.getBackground().mutate()).setStroke(2, activity.getResources().getColor(R.color.order_color));

            if (activity != null) {
                GlideUtils.getRequestManager(activity.getApplicationContext())
                        .load(productCatalog.getProductCatalogCategory().getImage())
                        .into(productHolder.categoryIcon);
            }
            // SRC_ATOP paints white over the icon's opaque pixels, so any category image shows as
            // a white silhouette on the colored oval.
            productHolder.categoryIcon.setColorFilter(ColorUtils.getColor(productHolder.categoryIcon.getContext(), R.color.white), PorterDuff.Mode.SRC_ATOP);

            // A new oval is built on every bind, filled with the order color and ringed by a
            // 5-pixel white stroke.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(activity.getResources().getColor(R.color.order_color));
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setStroke(5, ColorUtils.getColor(activity, R.color.white));
            productHolder.categoryContainer.setBackground(drawable);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        FeedItemBinding binding = FeedItemBinding.inflate(inflater, parent, false);
        // One listener instance serves all rows and identifies the product through the tag set on
        // bind.
        binding.getRoot().setOnClickListener(listener);
        return new ProductViewHolder(binding);
    }

    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView priceText;
        TextView titleText;
        ImageView coinIcon;
        TextView categoryText;
        LinearLayout container;
        FrameLayout categoryContainer;
        ImageView categoryIcon;
        ImageView image;
        private final View root;

        /**
         * Keeps the binding's views so each bind reuses them without lookups.
         */
        public ProductViewHolder(FeedItemBinding itemBinding) {
            super(itemBinding.getRoot());
            root = itemBinding.getRoot();
            image = itemBinding.badgeImage;
            container = itemBinding.infoLayout;
            coinIcon = itemBinding.iconImage;
            priceText = itemBinding.subtitleText;
            titleText = itemBinding.countText;
            categoryContainer = itemBinding.imageContainer;
            categoryIcon = itemBinding.thumbnail;
            categoryText = itemBinding.titleText;
        }

        public void setTag(Object tag) {
            root.setTag(tag);
        }
    }
}
