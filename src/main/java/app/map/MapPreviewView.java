/*
 * Shows a compact map preview inside a card row that opens MapDialog when its right icon is
 * tapped. With a chat, or with mode 1, it loads a static map image through Glide and falls back to
 * a placeholder if the load fails. Otherwise it embeds a fixed, non-interactive osmdroid map. Both
 * constructors set their fields before init, which reads them.
 */
package app.map;

import com.bumptech.glide.request.RequestListener;

import org.osmdroid.tileprovider.tilesource.TileSourceFactory;

import app.binding.CardItemBinding3;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.engine.GlideException;
import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.utils.AppUtils;

import org.osmdroid.util.GeoPoint;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

import app.util3.ContextUtils;
import app.util3.GlideUtils;

import org.osmdroid.views.MapView;

public class MapPreviewView extends LinearLayout {
    private Context context;
    private MsgChat chat;
    private ArrayList chats;
    private String latitude, longitude, title;
    private int mode;
    private CardItemBinding3 binding;

    /**
     * The coordinates come from the chat's location event, so the chat must have one.
     */
    public MapPreviewView(Context context, MsgChat chat, ArrayList chats) {
        super(context);
        this.context = context;
        this.chat = chat;
        latitude = chat.getLocationEvent().getLatitude();
        longitude = chat.getLocationEvent().getLongitude();
        this.chats = chats;

        init();
    }

    public MapPreviewView(Context context, int mode, String title, String latitude, String longitude) {
        super(context);
        this.context = context;
        this.mode = mode;
        this.title = title;
        this.latitude = latitude;
        this.longitude = longitude;

        init();
    }

    /**
     * Builds a 140 dp osmdroid map at zoom 18 with no built-in zoom buttons. Its touch listener
     * returns true, which consumes every gesture so the map cannot be panned.
     */
    private void showStaticMap(double latitude, double longitude) {

        binding.leftIcon.setVisibility(VISIBLE);
        binding.secondaryText.setVisibility(VISIBLE);
        binding.secondaryText.setText(title);
        MapView map = new MapView(context);
        map.setTileSource(TileSourceFactory.DEFAULT_TILE_SOURCE);
        MapView.LayoutParams mapParams = new MapView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ContextUtils.dpToPx(140), null, 0, 0, 0);
        map.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        map.getController().setZoom(18);
        map.setBuiltInZoomControls(false);
        GeoPoint startPoint = new GeoPoint(latitude, longitude);
        map.getController().setCenter(startPoint);
        binding.rowLayout.addView(map, mapParams);
        // Each call moves the current first child to the end of the z-order. If the row held three
        // children before the map, three calls turn [a,b,c,map] into [map,a,b,c], so the map is
        // drawn beneath them.
        binding.rowLayout.getChildAt(0).bringToFront();
        binding.rowLayout.getChildAt(0).bringToFront();
        binding.rowLayout.getChildAt(0).bringToFront();

    }

    private void init() {
        binding = CardItemBinding3.inflate((LayoutInflater) getContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE), this, true);

        binding.leftIcon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        // Mode 1 without a chat shrinks the row to 60 dp, sets the pin icon to 25x39 dp and uses
        // 12sp text.
        if (chat != null || mode == 1) {

            if (chat == null) {
                binding.rowLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ContextUtils.dpToPx(60)));
                binding.rightIcon.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ContextUtils.dpToPx(60)));
                RelativeLayout.LayoutParams paramsIcon = (RelativeLayout.LayoutParams) binding.leftIcon.getLayoutParams();
                paramsIcon.width = ContextUtils.dpToPx(25);
                paramsIcon.height = ContextUtils.dpToPx(39);
                binding.leftIcon.setLayoutParams(paramsIcon);
                binding.primaryText.setTextSize(12);
            }

            // The handler is bound to the looper of the thread that runs init, so the fallback
            // changes in onLoadFailed are posted back to that thread.
            Handler handler = new Handler();
            String imageUrl = String.format("https://maps.example/staticmap.php?center=%s,%s&zoom=18&size=249x140&maptype=mapnik", latitude, longitude);
            if (getContext() != null) {
                GlideUtils.getRequestManager(getContext().getApplicationContext())
                        .load(imageUrl)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // On failure, the placeholder image is shown and the pin is
                                // swapped for the primary text in the app's colour.
                                handler.post(new Runnable() {
                                    public void run() {
                                        GlideUtils.getRequestManager(getContext().getApplicationContext())
                                                .load(R.drawable.empty_map)
                                                .into(binding.rightIcon);
                                        binding.leftIcon.setVisibility(View.GONE);
                                        binding.primaryText.setVisibility(View.VISIBLE);
                                        binding.primaryText.setTextColor(AppUtils.primaryColor);
                                    }
                                });
                                // Returning false in both callbacks lets Glide go on with its
                                // default handling of the target.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // On success, the pin is shown and the fallback text is hidden.
                                binding.leftIcon.setVisibility(View.VISIBLE);
                                binding.primaryText.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(binding.rightIcon);
            }
        } else {

            showStaticMap(Double.parseDouble(latitude), Double.parseDouble(longitude));

        }

        // A chats list means the preview was built from a chat, so the multi-pin dialog opens;
        // otherwise the single-point dialog opens. The context must be an Activity for the cast.
        binding.rightIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chats != null) {
                    new MapDialog((Activity) context, chat, chats).show();
                } else {
                    new MapDialog((Activity) context, title, latitude, longitude).show();
                }

            }
        });
    }


}
