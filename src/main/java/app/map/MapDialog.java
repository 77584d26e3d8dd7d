/*
 * Shows a location on an osmdroid map inside an alert dialog, in one of two modes: around a chat
 * message, with a pin for each nearby chat, or around a single titled point. The constructors
 * store the mode's data and then call initViews, which asks for location permission, places the
 * pins and centres the map. Location fixes arrive through the LocationListener callbacks and
 * rebuild the pins so their distance labels stay current. Dismissing or cancelling the dialog
 * stops the map and the location updates.
 */
package app.map;

import app.base.BaseActivity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.customviews.ButtonViewCF;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.AppUtils;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.mylocation.GpsMyLocationProvider;
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay;
import org.osmdroid.views.overlay.Marker;
import com.gun0912.tedpermission.PermissionListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.util3.AppSession;
import app.util3.ColorPaletteProvider;
import app.util3.ContextUtils;
import ui.datetext.DateUtils;
import com.valtevel.woworker.customviews.ColorUtils;
import screen.ScreenUtils;
import ui.dialogs.DialogHelper;
import media.ListItemWrapper;
import app.view.DefaultWrappers;
import app.view.DefaultWrappers.WrapperView;

import org.osmdroid.views.CustomZoomButtonsController;
import org.osmdroid.views.MapView;

public class MapDialog extends AlertDialog.Builder implements LocationListener {

    private final Context context;
    private MsgChat chat;
    /**
     * Holds every pin this dialog has added to the map, so clearMarkers can take them off before
     * the pins are rebuilt.
     */
    private final List markers;
    private ArrayList chats;
    MapView mapView;
    private String title, latitude, longitude;
    /**
     * Latest location fix, or null until the first one arrives; while null, the pin labels show no
     * distance.
     */
    private Location lastLocation;
    private ColorPaletteProvider helper;
    private boolean permissionGranted = false;
    private MyLocationNewOverlay myLocationOverlay;
    private RelativeLayout infoLayout;
    private ImageView openMapsButton;
    private ButtonViewCF mapsButton;
    private TextViewCF titleText;
    ImageView markerIcon;
    private AlertDialog dialog;

    public MapDialog(Context context, MsgChat chat, ArrayList chats) {
        super(context);
        this.context = context;
        this.chat = chat;
        markers = new ArrayList<>();
        this.chats = chats;
        helper = new ColorPaletteProvider();

        initViews();
    }

    /**
     * Hides the permission notice once access is granted; this is called only from the grant
     * callback.
     */
    private void updateInfoVisibility() {
        if (permissionGranted) {
            infoLayout.setVisibility(View.GONE);
        } else {
            infoLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a navigation URI from the chat's coordinates, or from the stored strings when there
     * is no chat. The intent is started only if an installed activity can resolve it, so a missing
     * maps app just does nothing.
     */
    private void openNavigation() {
        Uri gmmIntentUri;
        if (chat != null) {
            gmmIntentUri = Uri.parse("google.navigation:q=" + chat.getLocationEvent().getLatitude() + "," + chat.getLocationEvent().getLongitude());
        } else {
            gmmIntentUri = Uri.parse("google.navigation:q=" + latitude + "," + longitude);
        }
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        if (mapIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(mapIntent);
        }
    }

    /**
     * Removes each recorded pin from the map overlays, leaving the my-location overlay in place.
     */
    private void clearMarkers() {
        for (Marker marker : (List<Marker>) markers) {
            mapView.getOverlays().remove(marker);
        }
    }

    /**
     * The try block absorbs any failure from removeUpdates, including the case where
     * locationManager was never set because updates never started.
     */
    private void stopLocationUpdates() {
        mapView.onPause();
        try {
            locationManager.removeUpdates(this);
        } catch (Exception ignored) {
        }
        myLocationOverlay.disableMyLocation();
    }

    /**
     * Rebuilds the chat pins from the chats list, whose items must be ListItemWrapper instances
     * wrapping MsgChat. Chats without a location event are skipped, and so are chats outside the
     * 12-hour window around this dialog's chat.
     */
    private void addChatMarkers() {
        clearMarkers();
        for (ListItemWrapper itemW : (ArrayList<ListItemWrapper>) chats) {
            final MsgChat chat = (MsgChat) itemW.getItem();

            if (chat.getLocationEvent() != null) {
                if (isRecent(chat.getDate())) {
                    addChatMarker(chat);
                }
            }
        }
    }

    // True when the given date is less than 12 hours away from this chat's date.
    private boolean isRecent(String chatDate) {
        Date date1 = DateUtils.parseDate(chat.getDate());
        Date date2 = DateUtils.parseDate(chatDate);
        long tw = TimeUnit.HOURS.toMillis(12);
        // Example: dialog chat at 10:00 and other at 21:59 gives 11h59m, which is recent; at 22:00
        // the gap is exactly 12h, which is not below tw, so it is false; identical dates pass
        // through equals.
        boolean isRecent = (date1.after(date2) && date1.getTime() - date2.getTime() < tw) ||
                (date1.before(date2) && date2.getTime() - date1.getTime() < tw) || date1.equals(date2);
        return isRecent;
    }

    /**
     * The label lines are the sender's name, the date formatted as dd/MM/yyyy HH:mm, and the
     * distance from the last fix, which stays empty until a fix exists.
     */
    private void addChatMarker(final MsgChat chat) {
        GeoPoint currentLocation = new GeoPoint(Double.parseDouble(chat.getLocationEvent().getLatitude()), Double.parseDouble(chat.getLocationEvent().getLongitude()));
        String distance = "";
        if (lastLocation != null) {
            distance = AppUtils.formatDistance(lastLocation.getLatitude(),
                    lastLocation.getLongitude(),
                    Double.parseDouble(chat.getLocationEvent().getLatitude()),
                    Double.parseDouble(chat.getLocationEvent().getLongitude()));
        }

        Marker startMarker = new LabelMarker(mapView, chat.getUser().getName(), DateUtils.formatStringDate(chat.getDate(), "dd/MM/yyyy HH:mm"), distance);
        startMarker.setPosition(currentLocation);
        // An anchor of (0.5, 1.0) puts the pin's bottom centre on the coordinate, so the tip
        // points at the spot and the labels drawn below it start there.
        startMarker.setAnchor(0.5f, 1.0f);
        startMarker.setIcon(context.getResources().getDrawable(R.drawable.user_pin));
        // Tints the pin drawable with the app's primary colour.
        startMarker.getIcon().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        startMarker.setOnMarkerClickListener((marker, mapView) -> {
            return onChatMarkerTap(marker, mapView);
        });

        mapView.getOverlays().add(startMarker);
        markers.add(startMarker);
    }

    /**
     * Returning false reports the tap as unhandled to osmdroid.
     */
    private static boolean onChatMarkerTap(Marker marker, MapView mapView) {
        return false;
    }

    /**
     * Single-point mode: one pin whose lines are the title and the distance, with an empty third
     * line. The stored latitude and longitude strings must parse as doubles.
     */
    private void addCurrentMarker() {
        clearMarkers();
        GeoPoint currentLocation = new GeoPoint(Double.parseDouble(latitude), Double.parseDouble(longitude));
        String distance = "";
        if (lastLocation != null) {
            distance = AppUtils.formatDistance(lastLocation.getLatitude(),
                    lastLocation.getLongitude(),
                    Double.parseDouble(latitude),
                    Double.parseDouble(longitude));
        }
        Marker startMarker = new LabelMarker(mapView, title, distance, "");
        startMarker.setPosition(currentLocation);
        startMarker.setAnchor(0.5f, 1.0f);
        startMarker.setIcon(context.getResources().getDrawable(R.drawable.user_pin));
        startMarker.getIcon().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        startMarker.setOnMarkerClickListener((marker, mapView) -> {
            return onCurrentMarkerTap(marker, mapView);
        });
        mapView.getOverlays().add(startMarker);
        markers.add(startMarker);
    }

    private static boolean onCurrentMarkerTap(Marker marker, MapView mapView) {
        return false;
    }

    /**
     * Uses zoom 18 with pinch zoom, hides the zoom buttons and centres on the point. This method
     * also creates myLocationOverlay, which startLocationUpdates and stopLocationUpdates use, so
     * it must run before either of them.
     */
    private void setupMap(double latitude, double longitude) {
        mapView.getZoomController().setVisibility(CustomZoomButtonsController.Visibility.NEVER);
        mapView.setMultiTouchControls(true);
        mapView.getController().setZoom(18.0);

        GeoPoint startPoint = new GeoPoint(latitude, longitude);
        mapView.getController().setCenter(startPoint);

        myLocationOverlay = new MyLocationNewOverlay(new GpsMyLocationProvider(context), mapView);
        myLocationOverlay.enableMyLocation();
        mapView.getOverlays().add(myLocationOverlay);
    }

    /**
     * Order matters: the views must be found before markers or the map use them. Pins are added
     * before setupMap so the centre point is set last, and startLocationUpdates is called only
     * after setupMap has created the overlay.
     */
    private void initViews() {
        View mapLayout = LayoutInflater.from(context).inflate(R.layout.dialog_map, null);
        setView(mapLayout);

        mapView = (MapView) mapLayout.findViewById(R.id.map_view);
        markerIcon = (ImageView) mapLayout.findViewById(R.id.marker_icon);
        openMapsButton = (ImageView) mapLayout.findViewById(R.id.open_maps_button);
        infoLayout = (RelativeLayout) mapLayout.findViewById(R.id.info_layout);
        titleText = (TextViewCF) mapLayout.findViewById(R.id.title_text);
        mapsButton = (ButtonViewCF) mapLayout.findViewById(R.id.maps_button);

        requestLocationPermission();

        openMapsButton.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        openMapsButton.setOnClickListener(view -> {
            onOpenMapsClick(view);
        });

        titleText.setTextColor(AppUtils.primaryColor);
        mapsButton.setTextColor(AppUtils.primaryColor);
        mapsButton.setOnClickListener(view -> {
            onSettingsClick(view);
        });


        // The chat path needs the chat's location event. The other path needs latitude and
        // longitude from the second constructor.
        if (chat != null) {
            addChatMarkers();
            setupMap(Double.parseDouble(chat.getLocationEvent().getLatitude()),
                    Double.parseDouble(chat.getLocationEvent().getLongitude()));

        } else {
            markerIcon.setColorFilter(context.getResources().getColor(R.color.salmon_pink), PorterDuff.Mode.SRC_ATOP);
            addCurrentMarker();
            setupMap(Double.parseDouble(latitude), Double.parseDouble(longitude));

        }
        if (permissionGranted) {
            startLocationUpdates();
        }

        setOnDismissListener(dialogInterface -> {
            onDismiss(dialogInterface);
        });
        setOnCancelListener(dialogInterface -> {
            onCancel(dialogInterface);
        });
    }

    /**
     * Asks for coarse and fine location, with prompts taken from session strings. A grant sets the
     * flag, starts updates and hides the notice. A denial leaves the flag false and the notice as
     * laid out.
     */
    private void requestLocationPermission() {
        ((WrapperView) ((WrapperView) ((WrapperView) ((WrapperView) ((WrapperView) DefaultWrappers.newWrapper().setPermissionListener(new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                permissionGranted = true;
                startLocationUpdates();
                updateInfoVisibility();
            }

            @Override
            public void onPermissionDenied(List mDeniedPermissions) {

            }
        })).setRationaleMessage(AppSession.getSessionString("LOCATION_PERMISSIONS_USAGE"))).setDeniedCloseButtonText(AppSession.getSessionString("CLOSE"))).setGotoSettingButtonText(AppSession.getSessionString("SETTINGS"))).setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)).check();
    }

    private void onOpenMapsClick(View view) {
        showOpenMapsDialog();
    }

    private void onSettingsClick(View view) {
        openAppSettings();
    }

    private void onDismiss(DialogInterface dialogInterface) {
        stopLocationUpdates();
    }

    private void onCancel(DialogInterface dialogInterface) {
        stopLocationUpdates();
    }

    private void onOpenMapsConfirm(DialogInterface di, int i) {
        openNavigation();
    }

    /**
     * A marker that draws three centred text lines under its icon. Line widths are measured once
     * in the constructor, so a line changed later would be centred with its old width.
     */
    public class LabelMarker extends Marker {
        private final int maxLength = 50;

        public LabelMarker(MapView mapView, String title, String body, String subDescription) {
            super(mapView);
            this.line1 = title;
            this.line2 = body;
            this.line3 = subDescription;
            paint = new Paint();
            paint.setColor(ColorUtils.getColor(getContext(), R.color.dark_blue_navy));
            paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            paint.setTextSize(ScreenUtils.dpToPx(context, 12));
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.LEFT);
            // Cuts the title to its first 50 characters before measuring it.
            if (this.line1.length() > maxLength) {
                this.line1 = this.line1.substring(0, maxLength);
            }
            line1Width = paint.measureText(line1);
            line2Width = paint.measureText(line2);
            line3Width = paint.measureText(line3);
        }

        Paint paint = null;
        String line1, line2, line3;
        private float line1Width, line2Width, line3Width;

        public void drawLabels(Canvas canvas, MapView mapView) {
            // The base draw runs first so the icon sits under the text and mPositionPixels holds
            // the marker's screen position for this frame.
            super.draw(canvas, mapView, false);
            canvas.drawText(line1, (mPositionPixels.x - (line1Width / 2)), (float) (mPositionPixels.y + ContextUtils.dpToPx(15)), paint);
            canvas.drawText(line2, (mPositionPixels.x - (line2Width / 2)), (float) (mPositionPixels.y + ContextUtils.dpToPx(30)), paint);
            canvas.drawText(line3, (mPositionPixels.x - (line3Width / 2)), (float) (mPositionPixels.y + ContextUtils.dpToPx(45)), paint);
        }

        @Override
        public void draw(Canvas canvas, org.osmdroid.views.MapView mapView, boolean b) {
            drawLabels(canvas, mapView);
        }
    }

    /**
     * Asks for confirmation before leaving the app for navigation. The context must be a
     * BaseActivity for the cast.
     */
    protected void showOpenMapsDialog() {
        DialogHelper.showOkCancelDialog((BaseActivity) context,
                AppSession.getSessionString("OPEN_MAPS_TITLE"),
                AppSession.getSessionString("OPEN_MAPS_MSG"),
                AppSession.getSessionString("OPEN"),
                AppSession.getSessionString("CANCEL"),
                (dialog, which) -> onOpenMapsConfirm(dialog, which));
    }

    /**
     * Each fix rebuilds the pins so their distance labels use the new position.
     */
    @Override
    public void onLocationChanged(Location location) {
        lastLocation = location;
        if (chat != null) {
            addChatMarkers();
        } else {
            addCurrentMarker();
        }
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    private LocationManager locationManager;

    /**
     * Requests GPS and network updates with a 0 ms interval and 0 m distance, so every change is
     * delivered. Each provider has its own try block, so a failure with one does not stop the
     * other.
     */
    public void startLocationUpdates() {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        try {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
        } catch (Exception ignored) {
        }

        try {
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
        } catch (Exception ignored) {
        }

        myLocationOverlay.enableMyLocation();
    }


    /**
     * Styling is applied after super.show because the window exists only once the dialog is shown.
     * The dialog gets 20px rounded corners and 80% of the screen in each direction: a screen
     * 1080px wide gives 864.
     */
    @Override
    public AlertDialog show() {
        dialog = super.show();
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadius(20);
        dialog.getWindow().setBackgroundDrawable(shape);

        int width = ScreenUtils.getScreenWidth(context) * 80 / 100;
        int height = ScreenUtils.getScreenHeight(context) * 80 / 100;
        dialog.getWindow().setLayout(width, height);

        return dialog;
    }

    /**
     * Opens this app's system details page, where the user can grant location access after a
     * denial.
     */
    protected void openAppSettings() {
        Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(i);
    }

    /**
     * Single-point mode: the fields are set before initViews because addCurrentMarker and setupMap
     * parse latitude and longitude.
     */
    public MapDialog(Context context, String title, String latitude, String longitude) {
        super(context);
        this.context = context;
        this.title = title;
        this.latitude = latitude;
        this.longitude = longitude;
        markers = new ArrayList<>();
        helper = new ColorPaletteProvider();

        initViews();
    }
}
