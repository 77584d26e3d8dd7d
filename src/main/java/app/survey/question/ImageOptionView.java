/*
 * A selectable survey option card that shows an optional text label and an optional image, with a
 * check icon that marks selection. The constructor inflates the layout into this view and fills it
 * from the QuestionOption. GIF images load unchanged, while other images load from a rewritten URL
 * and are resized to the parent's width once ready. setChecked keeps the checked flag and the
 * check icon in step, and setOptionBackground tints the card by a score code.
 */
package app.survey.question;

import app.binding.RoundedImageItemBinding;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.GlideException;
import com.valtevel.woworker.beans.QuestionOption;
import com.valtevel.woworker.utils.AppUtils;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import androidx.core.content.res.ResourcesCompat;

import app.util3.GlideUtils;
import app.util3.ImageUrlUtils;

public class ImageOptionView extends RelativeLayout {
    private final QuestionOption option;
    /**
     * Starts false and is changed only through setChecked, which also updates the check icon.
     */
    private boolean checked;
    private ImageOptionHolder holder;

    public ImageOptionView(Context context, QuestionOption option) {
        super(context);
        checked = false;
        this.option = option;
        setupViews();
    }

    public void setupViews() {
        // Inflating with attach set to true places the layout inside this RelativeLayout.
        RoundedImageItemBinding binding = RoundedImageItemBinding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), this, true);
        holder = new ImageOptionHolder(binding);
        holder.check.setColorFilter(AppUtils.primaryColor, android.graphics.PorterDuff.Mode.SRC_ATOP);
        // The tinted check icon stays hidden until setChecked(true).
        holder.check.setVisibility(ImageView.INVISIBLE);

        String url = option.getImage();
        String text = option.getText();

        // A missing label is GONE and takes no space, while a missing image below is INVISIBLE and
        // keeps its space.
        if (TextUtils.isEmpty(text)) {
            holder.text.setVisibility(TextView.GONE);
        } else {
            holder.text.setText(text);
        }
        if (TextUtils.isEmpty(url)) {
            holder.image.setVisibility(ImageView.INVISIBLE);
        } else {
            if (getContext() != null) {
                // The extension is the text after the last dot, compared in lower case, so "x.GIF"
                // counts as a GIF; a URL with no dot yields the whole URL.
                String fileExtension = url.substring(url.lastIndexOf(".") + 1);
                if (fileExtension.toLowerCase().equals("gif")) {
                    // GIFs load from the original URL through a DrawableImageViewTarget, skipping
                    // the URL rewrite and the resize listener.
                    DrawableImageViewTarget imageViewTarget = new DrawableImageViewTarget(holder.image);
                    GlideUtils.getRequestManager(getContext().getApplicationContext())
                            .load(url)
                            .into(imageViewTarget);
                } else {
                    // Non-GIF images load from the URL as rewritten by
                    // ImageUrlUtils.replaceStorageUrl with "800x450".
                    GlideUtils.getRequestManager(getContext().getApplicationContext())
                            .load(ImageUrlUtils.replaceStorageUrl(url, "800x450"))
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    // Returning false lets Glide go on with its normal failure
                                    // handling on the target.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    View parent = (View) holder.image.getParent();
                                    if (parent != null) {
                                        // The image takes the parent's current width, and its
                                        // height comes from AppUtils.scaleProportional with 16 and
                                        // 9; a parent not yet laid out gives width 0.
                                        holder.image.setLayoutParams(new LinearLayout.LayoutParams(parent.getWidth(),
                                                AppUtils.scaleProportional(parent.getWidth(), 16, 9)));
                                    }
                                    // Returning false lets Glide still place the drawable into the
                                    // image view.
                                    return false;
                                }
                            }).into(holder.image);
                }
            }
            // The tag holds the original URL, not the rewritten one.
            holder.image.setTag(url);
        }
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isCorrect() { return this.option.isCorrect(); }

    public String getScore() { return this.option.getScore(); }

    public void setChecked(boolean checked) {
        this.checked = checked;
        holder.check.setVisibility(checked ? ImageView.VISIBLE : ImageView.INVISIBLE);
    }

    /**
     * Score 1 and score 2 each tint the background with their own color at 0.3 alpha; any other
     * score uses a third color at full alpha. When the drawable cannot be loaded, nothing changes.
     */
    public void setOptionBackground(int score) {
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), 2131230903, null);
        if (drawable != null) {
            if (score == 1) {
                drawable.setColorFilter(AppUtils.withAlpha(getResources().getColor(2131099832), .3f), PorterDuff.Mode.SRC_ATOP);

            } else if (score == 2) {
                drawable.setColorFilter(AppUtils.withAlpha(getResources().getColor(2131100612), .3f), PorterDuff.Mode.SRC_ATOP);

            } else {
                drawable.setColorFilter(AppUtils.withAlpha(getResources().getColor(2131100627), 1.0f), PorterDuff.Mode.SRC_ATOP);

            }
            holder.container.setBackground(drawable);
        }
    }

    /**
     * Holds the inflated views: the photo, the title, the check icon and the root used as the
     * tinted container.
     */
    public static class ImageOptionHolder {
        public ImageOptionHolder(RoundedImageItemBinding binding) {
            image = binding.roundedPhoto;
            text = binding.title;
            check = binding.icon;
            container = binding.getRoot();
        }

        ImageView image;
        RelativeLayout container;
        TextView text;
        ImageView check;
    }
}
