/*
 * Custom grid view that shows photos as square cells. setData clears the grid and adds one
 * PhotoItemView per Photo, requesting a 200x200 variant of each URL and turning the badge count
 * into text. Each cell's side is derived from the current screen width.
 */
package gallery;

import databinding.PhotoGridBinding;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.GridLayout;

import java.util.ArrayList;

import app.util3.ContextUtils;
import app.util3.ImageUrlUtils;

public class PhotoGrid extends GridLayout {
    /**
     * Immutable holder for one cell's image URL, badge count and highlight flag.
     */
    public static class Photo {
        private final int badgeCount;
        private final boolean highlighted;
        private final String url;

        public Photo(String url, int badgeCount, boolean highlighted) {
            this.url = url;
            this.badgeCount = badgeCount;
            this.highlighted = highlighted;
        }

        public String getUrl() {
            return this.url;
        }

        public int getBadgeCount() {
            return this.badgeCount;
        }

        public boolean isHighlighted() {
            return this.highlighted;
        }
    }

    public PhotoGrid(Context context) {
        super(context);
        initLayout();
    }

    private void initLayout() {
        // Inflates the grid layout with this view as parent and attaches it immediately.
        PhotoGridBinding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), this, true);
        setColumnCount(4);
        setRowCount(2);
    }

    private int getScreenWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public void setData(ArrayList<Photo> photos) {
        removeAllViews();
        for (Photo photo : photos) {
            PhotoItemView photoView = new PhotoItemView(getContext());
            int screenWidth = getScreenWidth();
            // A count of zero or less becomes an empty string, which PhotoItemView treats as no
            // badge.
            String badge = photo.getBadgeCount() > 0 ? String.valueOf(photo.getBadgeCount()) : "";
            photoView.bindPhoto(ImageUrlUtils.withSize(photo.getUrl(), "200x200"), badge, photo.isHighlighted());
            // Each cell is a square of (screen width minus 50 dp in pixels) / 4 with integer
            // division; on a 1080 px screen where 50 dp is 150 px, that is 930 / 4 = 232 px.
            photoView.setLayoutParams(new ViewGroup.LayoutParams((screenWidth - ContextUtils.dpToPx(50)) / 4, (screenWidth - ContextUtils.dpToPx(50)) / 4));
            addView(photoView);
        }
    }
}
