/*
 * Shows one catalog product, either as an item that can be exchanged or as a past exchange with
 * its status. onCreate sets up the binding and toolbar, then creates ProductDetailPresenter with
 * the intent. That presenter supplies the coin, balance and product to showProductDetail and feeds
 * the toolbar counter through getCoin and getTotalBalance. Confirming an exchange calls
 * onRedeemClicked, and closeActivity reports success, sets a result and finishes.
 */
package com.valtevel.woworker.ui.profile.awards.detail_product;

import app.base.BaseActivity;

import app.binding.ActivityDetailProductBinding;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.ProductCatalog;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.util3.AppSession;
import app.util3.ContextUtils;
import ui.datetext.DateUtils;
import app.util3.GlideUtils;
import app.util3.HtmlTagHandler;

import com.valtevel.woworker.customviews.ColorUtils;

import screen.ScreenUtils;

import ui.dialogs.DialogHelper;

public class DetailProductActivity extends BaseActivity implements ProductDetailActivityView {

    private ProductDetailView presenter;
    private ActivityDetailProductBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDetailProductBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar();

        //MVP
        presenter = new ProductDetailPresenter(this, getIntent());
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle(Html.fromHtml("<font color=\'" + AppUtils.colorToHexFromResource(this, R.color.text_white) + "\'>" + AppSession.getSessionString("DETAIL") + "</font>"));
            Drawable backArrow = this.getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp);
            backArrow.setColorFilter(ColorUtils.c(this, R.color.text_white), PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(backArrow);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);

            // The alpha byte is masked off so the background is built from a six-digit opaque
            // colour string.
            String textHexColor = String.format("#%06x", ColorUtils.c(this, R.color.cta_color) & 0xFFFFFF);
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(textHexColor)));
            setStatusBarColor(getResources().getColor(R.color.cta_color));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.coins, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        final boolean prepared = super.onPrepareOptionsMenu(menu);

        MenuItem coinsItem = menu.findItem(R.id.menu_coins);

        final LinearLayout coinButton = (LinearLayout) coinsItem.getActionView().findViewById(R.id.collapse_icon_layout);
        final ImageView coinIcon = (ImageView) coinsItem.getActionView().findViewById(R.id.collapse_icon);
        final TextView coinText = (TextView) coinsItem.getActionView().findViewById(R.id.collapse_text);

        // The counter is filled only once the presenter exists and has a coin; before that, the
        // item stays as inflated.
        if (presenter != null && presenter.getCoin() != null) {
            GlideUtils.getRequestManager(getApplicationContext())
                    .load(presenter.getCoin().getCoinIcon())
                    .into(coinIcon);

            coinText.setText(String.valueOf(NumberFormat.getNumberInstance(Locale.getDefault()).format(presenter.getTotalBalance())));

            // The click handler reads the coin from the presenter again at click time rather than
            // capturing it here.
            if (presenter.getTotalBalance() == 0) {
                coinButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        String defaultText = AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("STRIEVE_AWARDS"), presenter.getCoin().getCoinNamePlural());
                        String info = !TextUtils.isEmpty(presenter.getCoin().getCoinInfoText()) ? presenter.getCoin().getCoinInfoText() : defaultText;

                        DialogHelper.showMessageWithAction(DetailProductActivity.this,
                                AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("HOW_TO_GET_COINS"), presenter.getCoin().getCoinNamePlural()),
                                info,
                                presenter.getCoin().getCoinIcon(),
                                AppSession.getSessionString("UNDERSTOOD"),
                                getResources().getColor(R.color.cta_color), null);
                    }
                });
            } else {
                // A nonzero balance removes any handler left from an earlier zero-balance pass.
                coinButton.setOnClickListener(null);
            }

        }

        return prepared;
    }

    @Override
    public void showError(String message) {
        setLoadingMessage(message);
        showLoading3();
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    @Override
    public void finishLoading() {
        hideLoading2();
    }

    @Override
    public Context getContext() {
        return this.getApplicationContext();
    }

    @Override
    public void showProductDetail(Coin coin, int balance, ProductCatalog product) {

        // The status doubles as the mode switch: -1 renders an exchangeable catalog item, and any
        // other value renders a past exchange.
        int typeSession = product.getStatus();
        String value;
        // A value of 1 uses the singular name unformatted; any other value is grouped by locale
        // with the plural name, e.g. 2500 gives "2,500 " plus the plural name in English.
        if (product.getValue() == 1) {
            value = product.getValue() + " " + coin.getCoinName();
        } else {
            value = NumberFormat.getNumberInstance(Locale.getDefault()).format(product.getValue()) + " " + coin.getCoinNamePlural();
        }

        if (typeSession != -1) {
            binding.categoryIconContainer.setVisibility(View.GONE);
            binding.categoryIcon.setVisibility(View.GONE);

            GlideUtils.getRequestManager(getApplicationContext())
                    .load(product.getProductCatalogCategory().getImage())
                    .into(binding.exchangeCategoryIcon);

            binding.exchangeCategoryIcon.setColorFilter(ColorUtils.c(this, R.color.text_white), PorterDuff.Mode.SRC_ATOP);

            GradientDrawable gd = new GradientDrawable();
            gd.setColor(getResources().getColor(R.color.cta_color));
            gd.setShape(GradientDrawable.OVAL);
            gd.setStroke(5, ColorUtils.c(this, R.color.text_white));
            binding.exchangeCategoryIconContainer.setBackground(gd);

            // The stored date text is parsed with the first pattern and redisplayed with the
            // second.
            binding.dateText.setText(DateUtils.convertDateString(product.getDate(), "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy"));

            // Statuses 0, 1 and 2 get a label and colour; any other value except -1 leaves
            // statusText as it was.
            switch (product.getStatus()) {
                case 0:
                    binding.statusText.setText(AppSession.getSessionString("PENDING_DELIVERY").toUpperCase());
                    binding.statusText.setTextColor(getResources().getColor(R.color.yellow_pending));
                    break;
                case 1:
                    binding.statusText.setText(AppSession.getSessionString("DELIVERED").toUpperCase());
                    binding.statusText.setTextColor(getResources().getColor(R.color.cta_green));
                    break;
                case 2:
                    binding.statusText.setText(AppSession.getSessionString("ANNULLED").toUpperCase());
                    binding.statusText.setTextColor(getResources().getColor(R.color.red_delete));
                    break;
            }

            // An annulled exchange shows the plain amount. Pending and delivered ones show it with
            // a minus sign in red, e.g. "-2,500 " plus the plural name.
            if (product.getStatus() == 2) {
                binding.valueText.setText(value);
                binding.valueText.setTextColor(getResources().getColor(R.color.cta_text));
            } else {
                binding.valueText.setText("-" + value);
                binding.valueText.setTextColor(getResources().getColor(R.color.red_delete));
            }

            // Past exchanges never offer the exchange button.
            binding.exchangeButton.setVisibility(View.GONE);
        } else {
            binding.statusLayout.setVisibility(View.GONE);

            GlideUtils.getRequestManager(getApplicationContext())
                    .load(product.getProductCatalogCategory().getImage())
                    .into(binding.categoryIcon);

            binding.categoryIcon.setColorFilter(ColorUtils.c(this, R.color.text_white), PorterDuff.Mode.SRC_ATOP);

            GradientDrawable gd = new GradientDrawable();
            gd.setColor(getResources().getColor(R.color.cta_color));
            gd.setShape(GradientDrawable.OVAL);
            gd.setStroke(5, ColorUtils.c(this, R.color.text_white));
            binding.categoryIconContainer.setBackground(gd);

            binding.valueText.setText(value);

            binding.exchangeButton.setText(AppSession.getSessionString("EXCHANGE"));

            binding.exchangeButton.setColorButton(getResources().getColor(R.color.cta_color));
            binding.exchangeButton.setIconUrl(coin.getCoinIcon());
            // The click only asks for confirmation; the dialog's positive action is what calls
            // onRedeemClicked. The message fills its two placeholders with the product title and
            // the formatted value.
            binding.exchangeButton.setButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.showOkCancelDialog(DetailProductActivity.this,
                            AppSession.getSessionString("EXCHANGE"),
                            AppUtils.replaceTwoPlaceholders(AppSession.getSessionString("PERFORM_EXCHANGE"), product.getTitle(), value),
                            AppSession.getSessionString("EXCHANGE"),
                            AppSession.getSessionString("CANCEL"),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    presenter.onRedeemClicked();
                                }
                            });
                }
            });

            // The button appears only when the balance covers the price: a balance of 300 against
            // a value of 500 hides it, while 500 against 500 shows it. The larger 64dp bottom
            // padding applies only while the button is visible.
            if (balance < product.getValue()) {
                binding.contentLayout.setPadding(ContextUtils.dpToPx(12), ContextUtils.dpToPx(12), ContextUtils.dpToPx(12),
                        ContextUtils.dpToPx(12));
                binding.contentLayout.requestLayout();
                binding.exchangeButton.setVisibility(View.GONE);
            } else {
                binding.contentLayout.setPadding(ContextUtils.dpToPx(12), ContextUtils.dpToPx(12), ContextUtils.dpToPx(12),
                        ContextUtils.dpToPx(64));
                binding.contentLayout.requestLayout();
                binding.exchangeButton.setVisibility(View.VISIBLE);
            }
        }

        GlideUtils.getRequestManager(getApplicationContext())
                .load(product.getImage())
                .into(binding.productImage);

        // The width is the screen width less 40dp; the height is derived from that width with the
        // 16 and 9 ratio arguments.
        int width = ScreenUtils.getScreenWidth(this) - ContextUtils.dpToPx(40);
        int height = AppUtils.scaleProportional(width, 16, 9);

        binding.productImage.getLayoutParams().height = height;
        binding.productImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<MultimediaFile> files = new ArrayList<>();
                // The gallery opens with just this one image, its extension taken from the image
                // URL.
                files.add(new MultimediaFile(product.getImage(), AppUtils.getFileExtension(product.getImage()), true));
                FullScreenImageGalleryActivity.startWithImages(DetailProductActivity.this, files, binding.productImage, false, 0, 0);
            }
        });

        binding.categoryText.setText(product.getProductCatalogCategory().getName());
        binding.categoryText.setTextColor(getResources().getColor(R.color.cta_color));
        // mutate gives this view its own drawable state, so changing the stroke does not alter
        // other views sharing the same background resource.
        GradientDrawable gd = (GradientDrawable) binding.categoryText.getBackground().mutate();
        gd.setStroke(2, getResources().getColor(R.color.cta_color));

        GlideUtils.getRequestManager(getApplicationContext())
                .load(coin.getCoinIcon())
                .into(binding.coinIcon);

        binding.titleText.setText(product.getTitle());
        // Trailing breaks are removed before cleaning; the result is rendered with the custom tag
        // handler, and trailing whitespace is trimmed afterwards.
        String result = AppUtils.cleanHtml(AppUtils.trimTrailingBreaks(product.getDescription()));
        binding.descriptionText.setText(AppUtils.trimTrailingWhitespace(Html.fromHtml(result, null, new HtmlTagHandler())));

        // Instructions stay hidden when empty or when the status is 0. Catalog items with status
        // -1 still show them if present.
        if (!TextUtils.isEmpty(product.getInstructions()) && product.getStatus() != 0) {
            binding.instructionsLayout.setVisibility(View.VISIBLE);
            binding.instructionsText.setText(product.getInstructions());
        }
    }

    @Override
    public void closeActivity() {
        // The success dialog must be acknowledged before the activity ends; its button sets result
        // code 148 with an empty intent and finishes.
        DialogHelper.showSimpleMessageDialog(this,
                AppSession.getSessionString("EXCHANGE_SUCCESSFUL"),
                AppSession.getSessionString("EXCHANGE_SUCCESSFUL_INFO"),
                AppSession.getSessionString("UNDERSTOOD"),
                getResources().getColor(R.color.cta_color), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        DetailProductActivity.this.setResult(148, intent);
                        DetailProductActivity.this.finish();
                    }
                });
    }

}
