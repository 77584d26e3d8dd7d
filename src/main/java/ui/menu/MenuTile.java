/*
 * Displays one menu tile, a title, an icon and a gradient background, built from a TileOption. The
 * constructor stores its arguments and calls initView, which inflates the layout, sets the tile id
 * as the view id, attaches the click listener to the content layout and applies the option.
 * setTypeOption lets MenuGrid re-apply a new option to an existing tile without touching its id or
 * listener.
 */
package ui.menu;

import app.binding.PhotoItemBinding2;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.util3.ImageUrlUtils;

import com.valtevel.woworker.R;

import com.androidquery.AQuery;

public class MenuTile extends LinearLayout{

    private PhotoItemBinding2 binding;

    private Context context;
    private int tileId;
    private TileOption option;
    private OnClickListener clickListener;

    public MenuTile(Context context, int id, TileOption option, OnClickListener clickListener){
        super(context);

        this.context = context;
        this.tileId = id;
        this.option = option;
        this.clickListener = clickListener;

        initView();
    }

    /**
     * colors[0] tints the frame background and the whole array becomes a bottom-left to top-right
     * gradient with 8 px corners, so the array must hold at least one color; every caller passes
     * two.
     */
    private void applyOption(TileOption option){
        binding.titleText.setText(option.getTitle());

        loadIcon(binding.image, option.getIcon());
        binding.frameLayout.getBackground().setColorFilter(option.getColors()[0], PorterDuff.Mode.SRC_ATOP);

        // mutate gives this tile its own drawable state, so changing the gradient here does not
        // alter other views that use the same background resource.
        GradientDrawable drawable = (GradientDrawable) binding.contentLayout.getBackground().mutate();
        drawable.setOrientation(GradientDrawable.Orientation.BL_TR);
        drawable.setColors(option.getColors());
        drawable.setCornerRadius(8);

    }

    private void initView() {

        binding = PhotoItemBinding2.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), this, true);

        // The view id lets MenuGrid.findTile locate this tile on a later rebuild.
        setId(tileId);
        // The listener goes on contentLayout, so clicks hand that layout, not the tile itself, to
        // the listener.
        binding.contentLayout.setOnClickListener(clickListener);
        setTypeOption(option);

    }

    // The icon is either a drawable resource id or an image url
    private void loadIcon(ImageView imageView, String url){
        // A string that parses as an int is used as a drawable resource id with any tint cleared;
        // anything else is treated as a URL, passed through replaceStorageUrl with "72x72", loaded
        // with AQuery and tinted with colorPrimary.
        try {
            int iconId = Integer.parseInt(url);
            imageView.clearColorFilter();
            imageView.setImageDrawable(getContext().getResources().getDrawable(iconId));
        }catch(NumberFormatException e) {
            AQuery imageLoader = new AQuery(context);
            String newUrl = ImageUrlUtils.replaceStorageUrl(url, "72x72");
            imageLoader.id(imageView).image(newUrl);
            int colorFilter = getResources().getColor(R.color.colorPrimary);
            imageView.setColorFilter(colorFilter, PorterDuff.Mode.SRC_ATOP);
        }
    }

    public void setTypeOption(TileOption option){
        applyOption(option);
    }

    /**
     * Holder for a tile's title, icon string and gradient colors; the colors array is kept by
     * reference, not copied.
     */
    public static class TileOption{

        private final String title;
        private final String icon;
        private final int[] colors;


        public TileOption(String title, String icon, int[] colors) {
            this.title = title;
            this.icon = icon;
            this.colors = colors;
        }

        public int[] getColors() {
            return this.colors;
        }

        public String getIcon() {
            return this.icon;
        }

        public String getTitle() {
            return this.title;
        }

    }

}
