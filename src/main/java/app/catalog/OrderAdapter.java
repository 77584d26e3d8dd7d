/*
 * Lists the user's exchanged products with delivery status, date and coin value, followed by one
 * footer row that shows the total conversions as a negative amount. Positions 0 to size-1 are
 * order rows and position size is the footer, so getItemCount, getItemViewType, onCreateViewHolder
 * and onBindViewHolder all depend on that layout. The presenter creates the adapter once and
 * refreshes coin, total and list through updateOrders. The click listener goes only on order rows,
 * and each carries its product as the root's tag.
 */
package app.catalog;

import app.binding.CardItemBinding5;
import app.binding.ImageTextItemBinding;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util3.AppSession;
import ui.datetext.DateUtils;
import app.util3.GlideUtils;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.beans.ProductCatalog;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class OrderAdapter extends RecyclerView.Adapter {

    private View.OnClickListener listener;
    private ArrayList orders;
    private final Activity activity;
    private Coin coin;
    /**
     * The total comes from the response's total conversions and is shown only in the footer.
     */
    private int amount;

    public OrderAdapter(Activity activity, Coin coin, int amount, ArrayList orders, View.OnClickListener listener) {
        this.activity = activity;
        this.coin = coin;
        this.amount = amount;
        this.orders = orders;
        this.listener = listener;
    }

    // The row after the last order shows the total balance
    private boolean isFooterPosition(int position) {
        // With 3 orders, positions 0 to 2 are orders and position 3 is the footer.
        return position == orders.size();
    }

    /**
     * Replaces coin, total and list together and redraws every row, the footer included.
     */
    public void updateOrders(Coin coin, int amount, ArrayList orders) {
        this.coin = coin;
        this.amount = amount;
        this.orders = orders;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The extra row is the footer, so an empty list still shows one row with the total.
        return orders.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooterPosition(position)) {
            // 2 marks the footer and 1 an order row; onCreateViewHolder inflates by these same
            // values.
            return 2;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof BalanceViewHolder){
            BalanceViewHolder balanceHolder = (BalanceViewHolder) holder;
            balanceHolder.container.setVisibility(View.VISIBLE);
            if (activity != null) {

                GlideUtils.getRequestManager(activity.getApplicationContext())
                        .load(coin.getCoinIcon())
                        .into(balanceHolder.coinIcon);
                // The icon and text color are applied only when an activity was given; the text
                // itself is set regardless.
                balanceHolder.balanceText.setTextColor(activity.getResources().getColor(R.color.balance_number));

            }

            // The total always gets a minus sign. Exactly 1 uses the singular name, and anything
            // else is locale-formatted with the plural, e.g. 2500 gives "-2,500" plus the plural
            // name in an English locale.
            if (amount == 1) {
                balanceHolder.balanceText.setText("-" + amount + " " + coin.getCoinName());
            } else {
                balanceHolder.balanceText.setText("-" + NumberFormat.getNumberInstance(Locale.getDefault()).format(amount) + " " + coin.getCoinNamePlural());
            }

        }
        else if(holder instanceof OrderViewHolder){

            OrderViewHolder orderHolder = (OrderViewHolder)holder;
            // Position is below orders.size() here, because the footer position gets a
            // BalanceViewHolder.
            ProductCatalog productCatalog = (ProductCatalog) orders.get(position);
            orderHolder.setTag(productCatalog);
            if (activity != null) {

                GlideUtils.getRequestManager(activity.getApplicationContext())
                        .load(productCatalog.getImage())
                        .into(orderHolder.image);

                orderHolder.titleText.setText(productCatalog.getTitle());

                // Statuses 0, 1 and 2 set pending, delivered and annulled text with a matching
                // tint on the label's background; any other value sets neither.
                switch (productCatalog.getStatus()) {
                    case 0:
                        orderHolder.statusText.setText(AppSession.getSessionString("PENDING_DELIVERY"));
                        orderHolder.statusText.getBackground().setColorFilter(activity.getResources().getColor(R.color.pending_status), PorterDuff.Mode.SRC_ATOP);
                        break;
                    case 1:
                        orderHolder.statusText.setText(AppSession.getSessionString("DELIVERED"));
                        orderHolder.statusText.getBackground().setColorFilter(activity.getResources().getColor(R.color.delivered_status), PorterDuff.Mode.SRC_ATOP);
                        break;
                    case 2:
                        orderHolder.statusText.setText(AppSession.getSessionString("ANNULLED"));
                        orderHolder.statusText.getBackground().setColorFilter(activity.getResources().getColor(R.color.balance_number), PorterDuff.Mode.SRC_ATOP);
                        break;
                }
                // Converts the stored timestamp format to a day, short month name and year for
                // display.
                orderHolder.dateText.setText(DateUtils.convertDateString(productCatalog.getDate(), "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy"));

                GlideUtils.getRequestManager(activity.getApplicationContext())
                        .load(coin.getCoinIcon())
                        .into(orderHolder.coinIcon);

                // An annulled order (status 2) shows its value without a minus in the refunded
                // color; every other status shows it as a negative amount in the balance color.
                if (productCatalog.getStatus() == 2) {
                    if (productCatalog.getValue() == 1) {
                        orderHolder.priceText.setText(productCatalog.getValue() + " " + coin.getCoinName());
                    } else {
                        orderHolder.priceText.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(productCatalog.getValue()) + " " + coin.getCoinNamePlural());
                    }
                    orderHolder.priceText.setTextColor(activity.getResources().getColor(R.color.coin_text_refunded));
                } else {

                    if (productCatalog.getValue() == 1) {
                        orderHolder.priceText.setText("-" + productCatalog.getValue() + " " + coin.getCoinName());
                    } else {
                        orderHolder.priceText.setText("-" + NumberFormat.getNumberInstance(Locale.getDefault()).format(productCatalog.getValue()) + " " + coin.getCoinNamePlural());
                    }
                    orderHolder.priceText.setTextColor(activity.getResources().getColor(R.color.balance_number));
                }
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Footer rows get no click listener, so only order rows open a detail screen.
        if (viewType == 2) {
            ImageTextItemBinding itemBinding = ImageTextItemBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            return new BalanceViewHolder(itemBinding);
        }
        CardItemBinding5 cardItemBinding = CardItemBinding5.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        // Every order row shares this one listener, which identifies the product from the tag set
        // in onBindViewHolder.
        cardItemBinding.getRoot().setOnClickListener(listener);
        return new OrderViewHolder(cardItemBinding);
    }

    public static class OrderViewHolder extends RecyclerView.ViewHolder {
        TextView priceText;
        TextView titleText;
        TextView statusText;
        ImageView coinIcon;
        TextView dateText;
        LinearLayout container;
        ImageView image;
        private final View root;

        /**
         * Keeps the row's views once per holder; the holder fields are assigned from binding views
         * with different names.
         */
        public OrderViewHolder(CardItemBinding5 itemBinding) {
            super(itemBinding.getRoot());
            root = itemBinding.getRoot();
            image = itemBinding.thumbImage;
            titleText = itemBinding.statusText;
            statusText = itemBinding.dateText;
            dateText = itemBinding.valueText;
            container = itemBinding.infoLayout;
            coinIcon = itemBinding.iconImage;
            priceText = itemBinding.labelText;

        }

        public void setTag(Object tag) {
            root.setTag(tag);
        }
    }

    public static class BalanceViewHolder extends RecyclerView.ViewHolder {
        TextView balanceText;
        ImageView coinIcon;
        LinearLayout container;
        private final View root;

        /**
         * The footer holder keeps the container, coin icon and total text for onBindViewHolder.
         */
        public BalanceViewHolder(ImageTextItemBinding itemBinding) {
            super(itemBinding.getRoot());
            root = itemBinding.getRoot();
            container = itemBinding.itemLayout;
            coinIcon = itemBinding.iconImage;
            balanceText = itemBinding.labelText;
        }
    }
}
