/*
 * Fills one banner card's views from a Banner. Each image, the HTML text and the dismiss overlay
 * is shown only when its data is present, and the footer and image corners then follow from what
 * stayed visible. Images take one of three routes: Glide by URL for GIFs, Glide with a drawable
 * looked up by name for custom banners, or AQuery with a size-rewritten storage URL for the rest.
 * Tapping the overlay first records the banner id as shown in preferences, then calls the
 * listener's onDismiss.
 */
package app.stories.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Banner;
import com.valtevel.woworker.utils.AppUtils;

import app.preferences.AppPreferences;
import app.util3.ContextUtils;
import app.util3.GlideUtils;
import app.util3.HtmlTagHandler;
import app.util3.ImageUrlUtils;
import com.bumptech.glide.request.target.DrawableImageViewTarget;

public class BannerViewBinder {

    private final StoriesAdapter.BannerViewHolder binding;
    private final com.androidquery.AQuery imageLoader;
    private final Banner banner;
    private final StoryActionListener listener;
    private final Activity activity;

    public BannerViewBinder(Activity activity, Banner banner, StoriesAdapter.BannerViewHolder binding, com.androidquery.AQuery imageLoader, StoryActionListener listener) {
        this.activity = activity;
        this.banner = banner;
        this.imageLoader = imageLoader;
        this.binding = binding;
        this.listener = listener;
    }

    /**
     * The GIF check runs before the custom-banner check, so a custom banner whose name is a GIF
     * goes to Glide as a URL rather than being looked up as a drawable. With a null activity, both
     * Glide routes load nothing, but the view is still made visible.
     */
    private void loadImage(String url, ImageView imageView, String imageSize) {
        imageView.setVisibility(View.VISIBLE);

        if (AppUtils.isGifFile(url)) {
            if (activity != null)
                GlideUtils.getRequestManager(activity.getApplicationContext()).load(url).into(imageView);
        } else {
            if (banner.isCustomBanner()) {
                // Custom banners name a bundled drawable instead of a remote image
                DrawableImageViewTarget target = new DrawableImageViewTarget(imageView);

                if (activity != null) {
                    // getIdentifier returns 0 when no drawable of that name exists in the package,
                    // and that 0 is passed to Glide as is.
                    int id = activity.getResources().getIdentifier(url, "drawable", activity.getPackageName());
                    GlideUtils.getRequestManager(activity.getApplicationContext()).load(id).into(target);
                }

            } else {
                // The two true flags are AQuery's memory-cache and file-cache switches.
                imageLoader
                        .id(imageView)
                        .image(ImageUrlUtils.replaceStorageUrl(url, imageSize), true, true);
            }
        }
    }

    public void bind() {
        if (!TextUtils.isEmpty(banner.getImageBig())) {
            binding.bannerImage.setVisibility(View.VISIBLE);
            // Both images ask for the same 800x450 size from replaceStorageUrl.
            loadImage(banner.getImageBig(), binding.bannerImage, "800x450");
        } else binding.bannerImage.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(banner.getImageSmall())) {
            binding.icon.setVisibility(View.VISIBLE);
            loadImage(banner.getImageSmall(), binding.icon, "800x450");
        } else binding.icon.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(banner.getText())) {
            binding.titleText.setVisibility(View.VISIBLE);
            // Trailing breaks are trimmed before cleaning and parsing, and trailing whitespace is
            // trimmed again on the Spanned, because Html.fromHtml can append newlines after block
            // tags.
            String message = AppUtils.trimTrailingBreaks(banner.getText());
            message = AppUtils.cleanHtml(message);
            binding.titleText.setText(AppUtils.trimTrailingWhitespace(Html.fromHtml(message, null, new HtmlTagHandler())));
        } else
            binding.titleText.setVisibility(View.GONE);

        if (banner.isDismissable()) {
            binding.overlay.setVisibility(View.VISIBLE);
            binding.overlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The id is saved before the listener runs, so the dismissal is recorded even
                    // if the listener removes this card.
                    AppPreferences.setBannerShown(banner.getId());
                    listener.onDismiss();
                }
            });
        } else
            binding.overlay.setVisibility(View.GONE);


        // This reads the visibilities set above, so it has to stay after the icon and text blocks.
        // With no footer, all four radii are 4dp; with a footer, the last two are 0.
        if (binding.icon.getVisibility() == View.GONE && binding.titleText.getVisibility() == View.GONE) {
            binding.footer.setVisibility(View.GONE);
            binding.bannerImage.setRadii(ContextUtils.dpToPx(4), ContextUtils.dpToPx(4), ContextUtils.dpToPx(4), ContextUtils.dpToPx(4));
        } else {
            binding.footer.setVisibility(View.VISIBLE);
            binding.bannerImage.setRadii(ContextUtils.dpToPx(4), ContextUtils.dpToPx(4), 0, 0);
        }

        // Color.parseColor throws IllegalArgumentException for a string it can't read, such as
        // "#12". SRC_ATOP tints the background drawable while keeping its own alpha, so a shaped
        // background keeps its outline.
        int color = TextUtils.isEmpty(banner.getColor()) ? androidx.core.content.ContextCompat.getColor(activity, 2131100627) : Color.parseColor(banner.getColor());
        binding.container.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

        // The title color depends only on the banner kind, not on the background color chosen
        // above.
        if (banner.isCustomBanner()) {
            int colorWhite = androidx.core.content.ContextCompat.getColor(activity, 2131100627);
            binding.titleText.setTextColor(colorWhite);
        } else {
            int colorTitleBlack = activity.getResources().getColor(R.color.m_brownish_grey);
            binding.titleText.setTextColor(colorTitleBlack);
        }
    }
}
