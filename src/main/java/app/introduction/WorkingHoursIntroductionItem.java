/*
 * Pager adapter that turns a list of working-hour cards into swipeable pages, each showing the
 * card's image and text. instantiateItem builds and adds one page view and returns that view as
 * the page key. isViewFromObject matches a view to its key by identity, and destroyItem removes
 * the view again. Tapping an image opens a full-screen gallery holding just that image.
 */
package app.introduction;

import app.binding.CardScrollBinding;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.request.RequestOptions;

import app.util3.GlideUtils;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.WorkingHourCard;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

public class WorkingHoursIntroductionItem extends PagerAdapter {
    private final Context context;
    /**
     * Raw list; its size is the page count, and each element is cast to WorkingHourCard when its
     * page is built.
     */
    private final ArrayList items;

    public WorkingHoursIntroductionItem(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CardScrollBinding root = CardScrollBinding.inflate(LayoutInflater.from(container.getContext()), null, false);
        WorkingHourCard card = (WorkingHourCard) items.get(position);

        // With a null context no image request is made, but the text is still set and the page
        // still works.
        if (context != null) {
            GlideUtils.getRequestManager(context.getApplicationContext())
                    .load(card.getImageUrl())
                    .apply(new RequestOptions().placeholder(R.drawable.bg_hour_introduction))
                    .into(root.image);
        }

        root.image.setOnClickListener(v -> openFullScreenImage(card, root, v));

        root.textView.setText(card.getText());
        // The page is inserted at index 0 of the container; the returned root view is the key the
        // pager later hands to isViewFromObject and destroyItem.
        container.addView(root.getRoot(),0);

        return root.getRoot();
    }

    private void openFullScreenImage(WorkingHourCard card, CardScrollBinding root, View v) {
        // Builds a one-item gallery from the card's image URL and its extension, then starts the
        // viewer from the tapped image view; context must be an Activity for the cast to succeed.
        ArrayList<MultimediaFile> images = new ArrayList<>();
        images.add(new MultimediaFile(card.getImageUrl(), AppUtils.getFileExtension(card.getImageUrl()), true));
        FullScreenImageGalleryActivity.startWithImages((Activity) context, images, root.image, false, 0, 0);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
