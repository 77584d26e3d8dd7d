/*
 * Shows up to three images from a URL list as one clipped grid tile. setMedia splits the list into
 * URLs and optional ImageSize entries, hides the previous tiles with resetViews, then binds up to
 * three slots in bindMedia; with more than three items the third slot becomes an image with a "+N"
 * text overlay. onMeasure picks the height, measureGrid sizes each child for the current count and
 * onLayout places them through layoutMedia, all indexing the shared mediaViews array by slot.
 * Images load through Glide in loadImage, and drawing is clipped to a rounded-rectangle path
 * rebuilt on size changes.
 */
package com.valtevel.woworker.customviews.media_view;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.DrawableImageViewTarget;

import app.base.StyleableIds;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.ImageSize;
import com.valtevel.woworker.utils.AppUtils;

import com.valtevel.woworker.customviews.ColorUtils;

import app.util3.ContextUtils;
import app.util3.GlideUtils;
import app.util3.ImageUrlUtils;

import java.util.ArrayList;
import java.util.List;

public class MediaGridView extends ViewGroup {

    private static final CharSequence CONTENT_DESCRIPTION_KEY =
        "content_description";

    private int spacing;
    int placeholderResource;
    int placeholderColor;

    /**
     * One view per slot, indexed 0 to 2; a slot holds an OverlayImageView or, for the overflow
     * tile, an ImageTextOverlayView.
     */
    private final View[] mediaViews = new View[3];

    /**
     * Number of slots used by the last bind; measure and layout read only this many slots, and 0
     * makes onMeasure report an empty size.
     */
    private int mediaCount;

    boolean clipEnabled;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    private ArrayList urls = new ArrayList<>();
    private boolean roundedTransform = false;
    private int cornerRadius = 0;

    private int singleWidth;
    private int singleHeight;

    /**
     * Replaced on every setMedia call; holds only the list entries that were ImageSize objects, in
     * their original order.
     */
    private ArrayList<ImageSize> imageSizes;

    /**
     * Eight values, an x and a y radius for each of the four corners, in the form
     * Path.addRoundRect takes; onSizeChanged reads them.
     */
    final float[] cornerRadii = new float[8];

    /**
     * True when more than three URLs were given, which turns the third slot into the "+N" tile.
     */
    private boolean hasOverflow = false;

    public MediaGridView(Context context) {
        this(context, null);
    }

    public MediaGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // In the layout editor no attributes are read, so spacing and the placeholder fields stay
        // 0.
        if (!isInEditMode()) {
            readAttributes(attrs, defStyle);
        }
    }

    private void readAttributes(AttributeSet attrs, int defStyle) {
        final DisplayMetrics dm = getContext().getResources().getDisplayMetrics();

        final TypedArray typedArray = getContext().getTheme()
            .obtainStyledAttributes(attrs, StyleableIds.attrSet117, defStyle, 0);

        try {
            // Default spacing is 2dp rounded to pixels; at density 3.0 that is (int)(6 + 0.5) = 6.
            int defSpacing = (int) (2 * dm.density + 0.5f);
            spacing = typedArray.getDimensionPixelSize(2, defSpacing);
            placeholderResource = typedArray.getResourceId(3, R.drawable.ic_image_on_background_24dp);
            placeholderColor = typedArray.getColor(0, ColorUtils.getColor(getContext(), R.color.color_LineColor));
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Views are hidden, not removed, so later binds reuse them by slot index; a slot's view is
     * removed only when a new one takes its place.
     */
    void resetViews() {
        for (int index = 0; index < mediaViews.length; index++) {

            View view = mediaViews[index];
            if (view != null) {
                view.setVisibility(GONE);
            }
        }
        // With no slots counted, onMeasure reports an empty size and onLayout does nothing until
        // bindMedia sets a new count.
        mediaCount = 0;
    }

    OverlayImageView getOrCreateImageView(int index) {
        // A slot that held the "+N" tile gets a new image view.
        OverlayImageView imageView = mediaViews[index] instanceof OverlayImageView ? (OverlayImageView) mediaViews[index] : null;

        if (imageView == null) {
            imageView = new OverlayImageView(getContext());
            final LayoutParams layoutParams = generateDefaultLayoutParams();
            imageView.setLayoutParams(layoutParams);

            removeView(mediaViews[index]);
            mediaViews[index] = imageView;
            // Inserting at the slot index keeps child order equal to slot order when slots are
            // filled from 0 upward.
            addView(imageView, index);
        } else {
            // A reused view is collapsed to zero size and bounds here; the next measure and layout
            // pass give it its slot's size.
            measureChild(index, 0, 0);
            layoutChild(index, 0, 0, 0, 0);
        }
        imageView.setVisibility(VISIBLE);
        // The placeholder colour shows behind the image until Glide draws into the view.
        imageView.setBackgroundColor(placeholderColor);
        return imageView;
    }

    void bindMedia(List urls, boolean isVertical) {
        // Only three slots exist, so longer lists are cut to three.
        mediaCount = Math.min(3, urls.size());
        for (int i = 0; i < mediaCount; i++) {
            // The last slot shows how many more items there are
            if (hasOverflow && i >= 2)
            {
                ImageTextOverlayView overlay = new ImageTextOverlayView(getContext());
                String overflow = "+";
                // The count includes the item shown under the overlay: five URLs give "+3" over
                // the third image.
                overlay.setText(overflow + (String.valueOf(urls.size() - 2)));

                String url = (String) urls.get(i);

                loadImage(overlay.getImageView(), url, isVertical);

                // A new overlay is built on each bind and replaces whatever view held this slot,
                // keeping mediaViews and the children in step.
                removeView(mediaViews[i]);
                addView(overlay, i);
                mediaViews[i] = overlay;
            }
            else {
                OverlayImageView imageView = getOrCreateImageView(i);

                String url = (String) urls.get(i);
                setDescription(imageView, "media");
                loadImage(imageView, url, isVertical);
                setOverlayImage(imageView);
            }
        }
    }

    public void setOnMediaClickListener(OnMediaClickListener listener) {}

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (clipEnabled) {
            // Saving and restoring the canvas keeps the clip from applying to anything drawn after
            // the children.
            final int saveCount = canvas.save();
            canvas.clipPath(clipPath);
            super.dispatchDraw(canvas);
            canvas.restoreToCount(saveCount);
        } else {
            super.dispatchDraw(canvas);
        }
    }

    void layoutChild(int index, int l, int t, int r, int b) {
        View view = mediaViews[index];
        // A child whose bounds already match is left alone, so no layout call is made for it.
        if (view.getLeft() == l && view.getTop() == t && view.getRight() == r && view.getBottom() == b) {
            return;
        }

        view.layout(l, t, r, b);
    }

    void layoutMedia() {
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();

        final int childWidth = (width - spacing) / 2;
        final int childHeight = (height - spacing) / 2;

        // The main image takes two thirds of the width and the side column the rest after spacing.
        // Example: width 300, spacing 6 and height 169 give secondaryWidth 200, a side column from
        // 206 to 300 and childHeight 81, so the third tile spans 87 to 169.
        final int secondaryWidth = width / 3 * 2;
        final int tertiaryWidth = secondaryWidth + spacing;
        switch (mediaCount) {
            case 1: {
                layoutChild(0, 0, 0, width, height);
                break;
            }
            case 2: {
                layoutChild(0, 0, 0, secondaryWidth, height);
                layoutChild(1, tertiaryWidth, 0, width, height);
                break;
            }
            case 3: {
                layoutChild(0, 0, 0, secondaryWidth, height);
                layoutChild(1, tertiaryWidth, 0, width, childHeight);
                layoutChild(2, tertiaryWidth, childHeight + spacing, width, height);
                break;
            }
            case 4: {
                layoutChild(0, 0, 0, childWidth, childHeight);
                layoutChild(2, 0, childHeight + spacing, childWidth, height);

                layoutChild(1, tertiaryWidth, 0, width, childHeight);
                layoutChild(3, tertiaryWidth, childHeight + spacing, width, height);
                break;
            }
        }
    }

    void measureChild(int index, int w, int h) {
        mediaViews[index].measure(
                MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
    }


    public ImageView getImageView() {
        return (ImageView) mediaViews[0];
    }

    MeasuredSize measureGrid(int w, int h) {
        // onMeasure passes h as a plain pixel count rather than a spec; getSize returns such a
        // count unchanged because its mode bits are zero.
        final int availableWidth = MeasureSpec.getSize(w);
        final int availableHeight = MeasureSpec.getSize(h);

        final int childWidth = (availableWidth - spacing) / 2;
        final int childHeight = (availableHeight - spacing) / 2;

        final int secondaryWidth = availableWidth / 3 * 2;

        switch (mediaCount) {
            case 1: {
                measureChild(0, availableWidth, availableHeight);
                break;
            }
            case 2: {
                measureChild(0, secondaryWidth, availableHeight);
                // The second tile takes the remaining third of the width; width 300 gives 200 and
                // 100.
                measureChild(1, availableWidth / 3, availableHeight);
                break;
            }
            case 3: {
                measureChild(0, secondaryWidth, availableHeight);
                measureChild(1, availableWidth / 3, childHeight);
                measureChild(2, availableWidth / 3, childHeight);
                break;
            }
            case 4: {
                measureChild(0, childWidth, childHeight);
                measureChild(1, childWidth, childHeight);
                measureChild(2, childWidth, childHeight);
                measureChild(3, childWidth, childHeight);
                break;
            }
        }
        // The grid's own size is the available width and the chosen height, with negatives clamped
        // by MeasuredSize.of.
        return MeasuredSize.of(availableWidth, availableHeight);
    }

    void setDescription(ImageView imageView, String description) {
        // An empty or null description falls back to the constant key text.
        if (!TextUtils.isEmpty(description)) {
            imageView.setContentDescription(description);
        } else {
            imageView.setContentDescription(CONTENT_DESCRIPTION_KEY);
        }
    }

    void loadImage(ImageView imageView, String url, boolean isVertical) {
        // Nothing loads for an empty URL or a missing context, so the view keeps only its
        // placeholder colour.
        if (!TextUtils.isEmpty(url)) {
            if (getContext() != null) {

                String multicolor_extension = "gif";
                String size = isVertical ? "800x1422" : "800x450";

                // The extension is the text after the last dot, lowercased; a URL with no dot
                // yields the whole URL, which then never matches "gif".
                String extension = url.substring(url.lastIndexOf(".") + 1).toLowerCase();

                // GIFs load from the unchanged URL, without the crop, rounding or size rewrite
                // applied below.
                if (extension.equals(multicolor_extension)) {
                    DrawableImageViewTarget gifTarget = new DrawableImageViewTarget(imageView);

                    GlideUtils.getRequestManager(getContext().getApplicationContext())
                            .load(url)
                            .apply(new RequestOptions().placeholder(R.drawable.bg_image_placeholder))
                            .into(gifTarget);
                } else {

                    RequestOptions requestOptions = new RequestOptions();

                    // cornerRadius is in dp and converted to pixels; rounding is applied after the
                    // centre crop, so the corners sit on the cropped image.
                    if (roundedTransform) {
                        requestOptions = requestOptions.transform(
                                new CenterCrop(),
                                new RoundedCorners(ContextUtils.dpToPx(cornerRadius)));
                    } else {
                        requestOptions = requestOptions.transform(
                                new CenterCrop());
                    }

                    requestOptions = requestOptions
                            .placeholder(R.drawable.bg_image_placeholder);

                    // The URL is rewritten by ImageUrlUtils.replaceStorageUrl with the size
                    // string; the same placeholder drawable is shown while loading and on error.
                    com.bumptech.glide.RequestBuilder request = (com.bumptech.glide.RequestBuilder) GlideUtils.getRequestManager(getContext().getApplicationContext())
                            .load(ImageUrlUtils.replaceStorageUrl(url, size))
                            .apply(requestOptions).error(getResources().getDrawable(R.drawable.bg_image_placeholder));

                    request.into(imageView);

                }


                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }
    }

    public void setMedia(ArrayList multimediaURLs, boolean roundedTransform, int cornerRadius, boolean isVertical) {

        imageSizes = new ArrayList<>();

        urls.clear();

        // Elements must be ImageSize or String: an ImageSize gives its URL and is also kept for
        // sizing, and any other type fails the String cast.
        for (Object o : multimediaURLs) {
            if (o instanceof ImageSize) {
                urls.add(((ImageSize) o).getUrl());
                imageSizes.add((ImageSize) o);
            } else {
                urls.add((String) o);
            }
        }
        this.roundedTransform = roundedTransform;
        this.cornerRadius = cornerRadius;

        hasOverflow = urls.size() > 3;
        // The stored size is used for measuring only when there is exactly one item and it came as
        // an ImageSize.
        if (urls.size() == 1 && imageSizes.size() > 0) {
            singleWidth = imageSizes.get(0).getWidth();
            singleHeight = imageSizes.get(0).getHeight();
        }

        // All corner radii are set to 0; the clip path built from them is rebuilt only in
        // onSizeChanged.
        setRoundedCornersRadii(0);

        // Old tiles are hidden before binding, so slots beyond the new count stay hidden.
        resetViews();
        bindMedia(this.urls, isVertical);

        // Clipping starts only after the first setMedia call.
        clipEnabled = true;
        requestLayout();
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Layout is skipped when no media is bound, leaving hidden children where they were.
        if (mediaCount > 0) {
            layoutMedia();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        final MeasuredSize measuredSize;

        if (mediaCount == 1) {
            // For one image with a known size, the height comes from AppUtils.clampScaledSize
            // given the available width and that image's stored width and height.
            if (imageSizes.size() > 0) {
                measuredSize = measureGrid(widthMeasureSpec,
                        AppUtils.clampScaledSize(MeasureSpec.getSize(widthMeasureSpec), singleWidth, singleHeight));

            } else {
                final int width = MeasureSpec.getSize(widthMeasureSpec);
                // Without a known size the height is 9/16 of the width; width 400 gives 225.
                final int height = Math.round(width * 0.5625f);
                measuredSize = measureGrid(widthMeasureSpec, height);
            }
        } else if (mediaCount > 1) {
            final int width = MeasureSpec.getSize(widthMeasureSpec);
            // Several items share the same 16:9 box; width 360 gives 202.5, rounded to 203.
            final int height = Math.round(width * 0.5625f);
            measuredSize = measureGrid(widthMeasureSpec, height);

        } else {
            measuredSize = MeasuredSize.EMPTY;
        }

        setMeasuredDimension(measuredSize.width, measuredSize.height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The path is rebuilt from the current cornerRadii for the new size; with all radii at 0
        // it is a plain rectangle covering the view.
        clipPath.reset();
        rect.set(0, 0, w, h);
        clipPath.addRoundRect(rect, cornerRadii, Path.Direction.CW);
        clipPath.close();
    }

    @SuppressLint("PrivateResource")
    void setOverlayImage(OverlayImageView imageView) {
        Drawable overlayDrawable = null;
        // Passing null clears any overlay drawable on each bound image view.
        imageView.setOverlayDrawable(overlayDrawable);
    }

    /**
     * Sets the same radius on all four corners and requests layout; the clip path picks it up the
     * next time onSizeChanged runs.
     */
    public void setRoundedCornersRadii(int cornerRadius) {
        cornerRadii[0] = cornerRadius;
        cornerRadii[1] = cornerRadius;
        cornerRadii[2] = cornerRadius;
        cornerRadii[3] = cornerRadius;
        cornerRadii[4] = cornerRadius;
        cornerRadii[5] = cornerRadius;
        cornerRadii[6] = cornerRadius;
        cornerRadii[7] = cornerRadius;
        requestLayout();
    }


    /**
     * Immutable width and height pair returned by measureGrid and applied by onMeasure.
     */
    private static class MeasuredSize {
        static final MeasuredSize EMPTY = new MeasuredSize();

        final int width;
        final int height;

        private MeasuredSize() {
            this(0, 0);
        }

        static MeasuredSize of(int w, int h) {
            // Negative sizes become 0, and a 0 by 0 result returns the shared EMPTY instance
            // instead of a new object.
            final int width = Math.max(w, 0);
            final int height = Math.max(h, 0);

            if (width == 0 && height == 0) {
                return EMPTY;
            }
            return new MeasuredSize(width, height);
        }

        private MeasuredSize(int w, int h) {
            this.width = w;
            this.height = h;
        }
    }

    public interface OnMediaClickListener {}
}
